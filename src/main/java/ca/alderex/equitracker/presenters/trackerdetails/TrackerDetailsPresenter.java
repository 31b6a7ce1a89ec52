/*
 * Turns a tracker's status from TrackerStatusManager into text and a progress value for the
 * details screen, and handles marking it done and removing it. onViewTrackerDetails loads the
 * history, sorts it, builds a TrackerDetailsViewState from four helpers and passes both to the
 * view. Each helper reads the last-done time again and treats a value below 1 as never done, which
 * gives placeholder text. A new done date is checked against the last-done time and then the
 * current time before a history record is added.
 */
package ca.alderex.equitracker.presenters.trackerdetails;

import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class TrackerDetailsPresenter implements TrackerDetailsContract.UserActionsListener {

    private ETDataSource dataSource;
    private TrackerDetailsContract.View mView;
    private TrackerStatusManager tsm;

    private final String FUTURE_DATE_MSG = "You've entered a date that hasn't happened yet. Please choose a date in the past, or today.";
    /**
     * The tracker's name goes between this text and DATE_BEFORE_LAST_2 to build one message.
     */
    private final String DATE_BEFORE_LAST = "That date is before the date ";
    private final String DATE_BEFORE_LAST_2 = " was last done.";

    public TrackerDetailsPresenter(TrackerDetailsContract.View view, ETDataSource dataSource,
                                   TrackerStatusManager trackerStatusManager) {
        this.mView = view;
        this.dataSource = dataSource;
        this.tsm = trackerStatusManager;
    }

    @Override
    public void onViewTrackerDetails(Horse horse, Tracker tracker) {
        ArrayList<TrackerHistoryItem> history = dataSource.getTrackerHistory(horse, tracker);
        // With no history the view is never called, so the screen keeps whatever it showed before.
        if (history == null) {
            return;
        }

        // Collections.reverseOrder reverses the items' own compareTo order, so the sort direction
        // depends on TrackerHistoryItem.
        Collections.sort(history, Collections.reverseOrder());

        String lastDoneDateText = getLastDoneText(horse, tracker);

        String nextDueDateText = getDueNextText(horse, tracker);

        int progress = getProgressToDueNext(horse, tracker);

        String daysRemainingText = getRemainingTimeText(horse, tracker);

        TrackerDetailsViewState state = new TrackerDetailsViewState(lastDoneDateText, nextDueDateText,
                progress, daysRemainingText);

        mView.showTrackerDetails(horse, tracker, history, state);
    }

    /**
     * The never-done check comes first, so a day count is ignored until a last-done date exists.
     * Otherwise a value of -3 gives "Overdue by 3 days", 0 gives "Due today!" and 5 gives "Due in
     * 5 days".
     */
    private String getRemainingTimeText(Horse horse, Tracker tracker) {
        String remainingTime;
        int daysRemaining = tsm.getDaysRemainingForTracker(horse, tracker);

        if (tsm.getTrackerLastDoneDate(horse, tracker) < 1L) {
            remainingTime = "Tap \"Mark Done\" to begin tracking";
        } else if (daysRemaining < 0) {
            remainingTime = String.format(Locale.getDefault(), "Overdue by %d days",
                    Math.abs(daysRemaining));
        } else if (daysRemaining == 0) {
            remainingTime = "Due today!";
        } else {
            remainingTime = String.format(Locale.getDefault(), "Due in %d days",
                    Math.abs(daysRemaining));
        }
        return remainingTime;
    }

    /**
     * Progress is fixed at 0 until a last-done date exists, and only then does calcTrackerProgress
     * run.
     */
    private int getProgressToDueNext(Horse horse, Tracker tracker) {
        int progress;
        if (tsm.getTrackerLastDoneDate(horse, tracker) < 1L) {
            progress = 0;
        } else {
            progress = tsm.calcTrackerProgress(horse, tracker);
        }
        return progress;
    }

    private String getDueNextText(Horse horse, Tracker tracker) {
        String nextDueDateText;
        // The due date is read and wrapped in a Date even when it will not be shown, because the
        // never-done case still displays "  -  ".
        long dueDate = tsm.getTrackerDueNextDate(horse, tracker);
        long lastDoneDate = tsm.getTrackerLastDoneDate(horse, tracker);
        Date nextDueDate = new Date(dueDate);

        if (lastDoneDate < 1L) {
            nextDueDateText = "  -  ";
        } else {
            nextDueDateText = ETDateFormatter.format(nextDueDate);
        }
        return nextDueDateText;
    }

    private String getLastDoneText(Horse horse, Tracker tracker) {
        String lastDoneDateText;
        long lastDone = tsm.getTrackerLastDoneDate(horse, tracker);

        // A last-done time of 0 or less shows "Never" rather than a formatted date.
        if (lastDone < 1L) {
            lastDoneDateText = "Never";
        } else {
            lastDoneDateText = ETDateFormatter.format(new Date(lastDone));
        }
        return lastDoneDateText;
    }

    @Override
    public void onNewDoneDateSelected(Horse horse, Tracker tracker, Date selectedDate) {
        long lastDone = tsm.getTrackerLastDoneDate(horse, tracker);
        // Both checks compare milliseconds. A date equal to the last-done time passes, and when no
        // last-done date exists, any non-negative time passes the first check.
        if (selectedDate.getTime() < lastDone) {
            String msg = DATE_BEFORE_LAST + tracker.getName() + DATE_BEFORE_LAST_2;
            mView.showNewDoneDateValidationFailedDialog("Date Too Far in Past", msg);
            return;
        } else if (selectedDate.getTime() > new Date().getTime()) {
            mView.showNewDoneDateValidationFailedDialog("Future Date Entered",
                    FUTURE_DATE_MSG);
            return;
        }
        dataSource.addHistoryRecord(horse, tracker, selectedDate);
        mView.trackerLastDoneUpdated();
    }

    @Override
    public void onRemoveTrackerSelected(Horse horse, Tracker tracker) {
        mView.showConfirmDeleteTrackerDialog(horse, tracker);
    }

    @Override
    public void onRemoveTrackerConfirmed(Horse horse, Tracker tracker) {
        // The tracker is deleted before its history, and the view is told only after both calls
        // return.
        dataSource.deleteTracker(horse, tracker);
        dataSource.deleteHistoryForTracker(horse, tracker);
        mView.trackerDeletedReturnToList();
    }
}
