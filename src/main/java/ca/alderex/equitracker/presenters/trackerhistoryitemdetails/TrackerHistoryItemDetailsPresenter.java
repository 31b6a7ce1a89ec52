/*
 * Runs the screen for a single history record. Deleting first asks the view to confirm with a
 * message naming the tracker and the record's date, and only the confirmed call removes it.
 * Editing opens a date picker, and the chosen date replaces the record's date in the data source.
 */
package ca.alderex.equitracker.presenters.trackerhistoryitemdetails;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import java.util.Calendar;
import java.util.Date;

public class TrackerHistoryItemDetailsPresenter implements TrackerHistoryItemDetailsContract.UserActionsListener{

    private ETDataSource dataSource;
    private TrackerHistoryItemDetailsContract.View mView;

    public TrackerHistoryItemDetailsPresenter(TrackerHistoryItemDetailsContract.View view, ETDataSource dataSource) {
        this.dataSource = dataSource;
        this.mView = view;
    }

    @Override
    public void onDeleteHistoryItemButtonClick(Horse horse, Tracker tracker, TrackerHistoryItem item) {
        String formatString = "Are you sure you want to delete the record for %s on %s?";
        // The first %s takes the tracker name and the second the record's date as formatted by
        // ETDateFormatter.
        String message = String.format(formatString, tracker.getName(), ETDateFormatter.format(item.getDate()));
        mView.confirmDeleteHistoryItem(horse, tracker, item, message);
    }

    @Override
    public void deleteHistoryItem(Horse horse, Tracker tracker, TrackerHistoryItem item) {
        // The record is removed before the view is notified, so the view can reload the list for
        // the same horse and tracker.
        dataSource.deleteHistoryItem(horse, tracker, item);
        mView.historyItemDeleted(horse, tracker);
    }

    @Override
    public void onEditHistoryItemButtonClick() {
        mView.showEditHistoryDatePickerDialog();
    }

    @Override
    public void onNewDateSelected(Horse horse, Tracker tracker, TrackerHistoryItem item, Calendar calendar) {
        // The item itself is left unchanged. The data source gets both the original and the chosen
        // date, and the view receives a new TrackerHistoryItem built from the calendar's
        // milliseconds.
        Date originalDate = item.getDate();
        dataSource.updateHistoryRecord(horse, tracker, originalDate, calendar.getTime());
        TrackerHistoryItem updatedItem = new TrackerHistoryItem(calendar.getTimeInMillis());
        mView.historyItemUpdated(updatedItem);
    }
}
