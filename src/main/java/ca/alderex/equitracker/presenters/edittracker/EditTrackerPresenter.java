/*
 * Checks a tracker's edited name and interval in weeks, writes the change through the data source
 * and returns the tracker to the view. The interval is put on the tracker before the update call.
 * The new name is applied only afterwards.
 */
package ca.alderex.equitracker.presenters.edittracker;

import android.util.Log;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

public class EditTrackerPresenter implements EditTrackerContract.UserActionsListener {

    private ETDataSource dataSource;
    private EditTrackerContract.View mView;

    public EditTrackerPresenter(EditTrackerContract.View view, ETDataSource dataSource) {
        this.dataSource = dataSource;
        this.mView = view;
    }

    @Override
    public void onSaveTrackerClick(Horse horse, Tracker tracker, String updatedName, String updatedWeeks) {
        // Only an empty name is rejected, since the check counts characters and a single space has
        // length 1.
        if (updatedName.length() < 1) {
            mView.trackerValidationFailed("Name cannot be empty.");
            return;
        }

        int parsedInterval;
        try {
            parsedInterval = parseFrequencyValue(updatedWeeks);
        } catch (NumberFormatException e) {
            Log.e("EditTrackerPresenter",
                    "NumberFormatException thrown in parsing frequency, "
                            + e.getMessage());
            mView.trackerValidationFailed("Invalid frequency. Enter a value greater than 0.");
            return;
        }

        // The interval is set before either update call, so both paths write the new value.
        tracker.setInterval(parsedInterval);
        // When the name changed, the three-argument update receives the new name while the tracker
        // still holds the old one, because setName runs after the update.
        if (!updatedName.equals(tracker.getName())) {
            dataSource.updateTracker(horse, tracker, updatedName);
        } else {
            dataSource.updateTracker(horse, tracker);
        }
        tracker.setName(updatedName);
        mView.editTrackerCompleted(tracker);
    }

    /**
     * Non-numeric and non-positive input both end as NumberFormatException, so the caller needs
     * one catch: "abc" fails to parse, "0" parses to 0 and fails the check, "3" returns 3.
     */
    private int parseFrequencyValue(String frequency) {
        int weeks = Integer.parseInt(frequency);
        if (weeks < 1) {
            throw new NumberFormatException("Invalid value for weeks: " + weeks);
        }
        return weeks;
    }
}
