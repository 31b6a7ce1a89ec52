/*
 * Handles the add-tracker form for one horse. It checks the name, rejects a name the horse already
 * has, and parses and checks the frequency. It then saves the tracker and a first history entry
 * for its last-done date before telling the view.
 */
package ca.alderex.equitracker.presenters.addtracker;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.validation.TrackerValidator;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import java.util.ArrayList;
import java.util.Date;

public class AddTrackerPresenter implements AddTrackerContract.UserActionsListener {

    private ETDataSource etDataSource;
    private TrackerValidator validator;
    private AddTrackerContract.View mView;

    public AddTrackerPresenter(AddTrackerContract.View view,
                               ETDataSource dataSource) {
        this.mView = view;
        this.etDataSource = dataSource;
        this.validator = new TrackerValidator();
    }

    /**
     * Exact, case-sensitive match on tracker name among this horse's trackers; the scan stops at
     * the first hit.
     */
    private boolean trackerWithNameAlreadyExists(Horse horse, String name ){
        boolean result = false;
        ArrayList<Tracker> trackers = etDataSource.getAllTrackersForHorse(horse);
        for( Tracker tracker : trackers ){
            if( tracker.getName().equals( name ) ){
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onSaveTrackerButtonClick(Horse horse, String name, long lastDone, String frequency) {

        if( !validator.isTrackerNameValid(name) ) {
            String errorMsg = "You must enter a name for the item to track.";
            mView.trackerValidationFailed( errorMsg );
            return;
        }

        if( trackerWithNameAlreadyExists( horse, name ) ) {
            mView.trackerAlreadyExists( name );
            return;
        }

        // The validator parses the frequency text first, and the validity check sees only the
        // parsed number.
        int frequencyParsed = validator.parseTrackerFrequencyValue(frequency);
        if( !validator.isTrackerFrequencyValid(frequencyParsed) ) {
            String errorMsg = "You must enter how often the item should be done. Enter a whole number.";
            mView.trackerValidationFailed( errorMsg );
            return;
        }

        Tracker newTracker = new Tracker( name, frequencyParsed );
        // lastDone is epoch milliseconds and becomes the tracker's first history date.
        Date lastDoneDate = new Date(lastDone);

        // The tracker is saved before its history record is added, and neither boolean result is
        // checked before the view is told.
        etDataSource.saveTracker( horse, newTracker );
        etDataSource.addHistoryRecord( horse, newTracker, lastDoneDate );

        mView.doneAddingTracker( newTracker );
    }
}
