/*
 * Covers one horse's tracker screens: the tracker list, the details screen with its history, and
 * the add, edit and history-record screens reached from them. Tests seed a horse and its history
 * through data() and open screens with openTrackerList or openDetails. Shown dates are compared
 * with ETDateFormatter output for the same Date, so date formatting stays out of the expected
 * strings. Row helpers read the RecyclerView's children as a plain ViewGroup, and fillTint pulls
 * the color filter from a row's progress bar to check the color used for the due state.
 */
package ca.alderex.equitracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.ui.activities.addtracker.AddTrackerActivity;
import ca.alderex.equitracker.ui.activities.edittracker.EditTrackerActivity;
import ca.alderex.equitracker.ui.activities.trackerdetails.TrackerDetailsActivity;
import ca.alderex.equitracker.ui.activities.trackerhistoryitemdetails.TrackerHistoryItemDetailsActivity;
import ca.alderex.equitracker.ui.activities.trackerlist.TrackerListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackerScreensTest extends AppTestCase {

    /**
     * Rows are read as the RecyclerView's child views, so a position is a child index rather than
     * an adapter position.
     */
    private static ViewGroup rows(Activity trackerList) {
        return trackerList.findViewById(R.id.trackersRecyclerView);
    }

    private static String rowText(ViewGroup rows, int position, int viewId) {
        return ((TextView) rows.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    /**
     * Searches the rows in order for the name text and fails the test with an AssertionError when
     * none matches, instead of returning -1.
     */
    private static int rowOf(ViewGroup rows, String trackerName) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rowText(rows, i, R.id.trackerName).equals(trackerName)) {
                return i;
            }
        }
        throw new AssertionError(trackerName + " not listed");
    }

    /** Chooses a date in the date picker dialog on screen and taps its OK button. */
    private static void pickDialogDate(Calendar date) {
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        tapDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Opens the details of a tracker from the horse's tracker list. */
    private TrackerDetailsActivity openDetails(Horse horse, String trackerName) {
        TrackerListActivity list = openTrackerList(horse);
        ViewGroup rows = rows(list);
        rows.getChildAt(rowOf(rows, trackerName)).performClick();
        return follow(list, TrackerDetailsActivity.class);
    }

    /** The theme's bar draws its fill as a nine-patch inside the progress layer; this is its tint. */
    private static ColorFilter fillTint(View row) {
        ProgressBar bar = row.findViewById(R.id.trackerProgressBar);
        // The progress layer of the bar's LayerDrawable is a DrawableWrapper whose inner drawable
        // is cast to NinePatchDrawable, so a different kind of drawable would throw
        // ClassCastException here.
        Drawable fill = ((DrawableWrapper) ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)).getDrawable();
        // PorterDuffColorFilter compares by color and mode, which lets the tests assertEquals
        // against a newly built filter.
        return ((NinePatchDrawable) fill).getPaint().getColorFilter();
    }

    private static ListView history(Activity details) {
        // populateItems builds the history rows so getChildAt can reach them; call this again
        // after the history changes.
        ListView history = details.findViewById(R.id.historyListView);
        shadowOf(history).populateItems();
        return history;
    }

    @Test
    public void trackerListShowsDefaultTrackersNeverDoneAndOpensDetails() {
        Horse belle = addHorse("Belle");
        TrackerListActivity list = openTrackerList(belle);
        assertEquals("Belle", list.getActionBar().getTitle());
        ViewGroup rows = rows(list);
        // Each of the seven default trackers gets one row.
        assertEquals(7, rows.getChildCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_list_text_view).getVisibility());
        int hoofTrim = rowOf(rows, "Hoof Trim");
        // A tracker that was never done shows Never, a dash for the next date, and a dark gray
        // bar.
        assertEquals("Never", rowText(rows, hoofTrim, R.id.lastDateTextView));
        // trim allows for spaces around the dash in the next-date text.
        assertEquals("-", rowText(rows, hoofTrim, R.id.nextDateTextView).trim());
        assertEquals(new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN), fillTint(rows.getChildAt(hoofTrim)));

        rows.getChildAt(hoofTrim).performClick();
        TrackerDetailsActivity details = follow(list, TrackerDetailsActivity.class);
        assertEquals("Hoof Trim", text(details, R.id.trackerNameTextView_detail));
        assertEquals("Never", text(details, R.id.lastDateTextView_detail));
        assertEquals("Tap \"Mark Done\" to begin tracking", text(details, R.id.daysRemainingTextView_detail));
    }

    @Test
    public void detailsOpenedWithoutATrackerShowTheErrorAndClose() {
        // The intent carries no extras, so the details screen shows an error dialog and finishes
        // once OK is tapped.
        TrackerDetailsActivity details = launch(TrackerDetailsActivity.class, new Intent(app, TrackerDetailsActivity.class));
        assertEquals("An error occurred", shadowOf(latestDialog()).getTitle().toString());
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
    }

    @Test
    public void horseWithoutTrackersShowsTheEmptyText() {
        // A horse stored directly through data() has no trackers, so the empty text shows and the
        // rows are hidden.
        Horse horse = data().saveHorse(new Horse("Duke", 0, "Morgan", "Gelding"));
        TrackerListActivity list = openTrackerList(horse);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list_text_view).getVisibility());
        assertEquals(View.GONE, rows(list).getVisibility());
    }

    @Test
    public void addTrackerValidatesAndSavesWithItsFirstHistoryRecord() {
        Horse belle = addHorse("Belle");
        TrackerListActivity list = openTrackerList(belle);
        clickMenu(list, R.id.action_new);
        AddTrackerActivity add = follow(list, AddTrackerActivity.class);

        // The checks fire in order: a blank name, then a duplicate name, then a frequency that is
        // not a whole number. Each leaves a toast and keeps the screen open.
        clickMenu(add, R.id.action_save);
        assertEquals("You must enter a name for the item to track.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nameEditText, "Dental");
        clickMenu(add, R.id.action_save);
        assertEquals("A tracker named Dental already exists.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nameEditText, "Chiropractor");
        type(add, R.id.freqEditText, "often");
        clickMenu(add, R.id.action_save);
        assertEquals("You must enter how often the item should be done. Enter a whole number.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.freqEditText, "8");
        // Last done 14 days ago with an 8-week frequency, so the next date is 8 weeks after that;
        // 14 of 56 days gives a progress of 25, tinted green.
        Calendar lastDone = daysAgo(14);
        pickDate(add, R.id.datePicker, lastDone);
        clickMenu(add, R.id.action_save);
        assertTrue(add.isFinishing());

        resume(list);
        ViewGroup rows = rows(list);
        assertEquals(8, rows.getChildCount());
        int row = rowOf(rows, "Chiropractor");
        assertEquals(ETDateFormatter.format(lastDone.getTime()), rowText(rows, row, R.id.lastDateTextView));
        Calendar due = (Calendar) lastDone.clone();
        due.add(Calendar.WEEK_OF_YEAR, 8);
        assertEquals(ETDateFormatter.format(due.getTime()), rowText(rows, row, R.id.nextDateTextView));
        ProgressBar bar = rows.getChildAt(row).findViewById(R.id.trackerProgressBar);
        assertEquals(25, bar.getProgress());
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), fillTint(rows.getChildAt(row)));
    }

    @Test
    public void markDoneRefusesFutureAndEarlierDatesAndRecordsToday() {
        Horse belle = addHorse("Belle");
        Tracker hoofTrim = data().getTracker(belle, "Hoof Trim");
        // There are two records, 70 and 10 days back, and the more recent one becomes the last
        // date.
        data().addHistoryRecord(belle, hoofTrim, daysAgo(70).getTime());
        data().addHistoryRecord(belle, hoofTrim, daysAgo(10).getTime());

        TrackerDetailsActivity details = openDetails(belle, "Hoof Trim");
        assertEquals("Every 8 weeks", text(details, R.id.frequencyTextView));
        assertEquals(ETDateFormatter.format(daysAgo(10).getTime()), text(details, R.id.lastDateTextView_detail));
        // 56 days minus the 10 elapsed is 46, shown as 47; after today is marked the count reads
        // 57 rather than 56, so the shown days run one above the plain difference.
        assertEquals("Due in 47 days", text(details, R.id.daysRemainingTextView_detail));
        ListView history = history(details);
        assertEquals(2, history.getAdapter().getCount());
        // The history lists the newest record first.
        assertEquals(ETDateFormatter.format(daysAgo(10).getTime()),
                ((TextView) history.getChildAt(0).findViewById(R.id.eventTextView)).getText().toString());

        clickMenu(details, R.id.action_mark_done);
        // A date of tomorrow is refused with a dialog, and so is one 20 days back, before the
        // latest record; the store still holds two records.
        Calendar tomorrow = daysAgo(-1);
        pickDialogDate(tomorrow);
        assertEquals("Future Date Entered", shadowOf(latestDialog()).getTitle().toString());
        clickMenu(details, R.id.action_mark_done);
        pickDialogDate(daysAgo(20));
        assertEquals("Date Too Far in Past", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(2, data().getTrackerHistory(belle, hoofTrim).size());

        clickMenu(details, R.id.action_mark_done);
        // Today is accepted, with a toast and a third history row.
        pickDialogDate(Calendar.getInstance());
        assertEquals("Event recorded", ShadowToast.getTextOfLatestToast());
        assertEquals(3, history(details).getAdapter().getCount());
        assertEquals("Due in 57 days", text(details, R.id.daysRemainingTextView_detail));
    }

    @Test
    public void removeTrackerAfterConfirmation() {
        Horse belle = addHorse("Belle");
        TrackerDetailsActivity details = openDetails(belle, "Dental");
        clickMenu(details, R.id.action_remove_tracker);
        assertEquals("Delete Dental?", shadowOf(latestDialog()).getTitle().toString());
        // Cancelling keeps the details open; confirming closes them and leaves six of the seven
        // default trackers.
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(details.isFinishing());
        clickMenu(details, R.id.action_remove_tracker);
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
        assertEquals(6, data().getAllTrackersForHorse(belle).size());
    }

    @Test
    public void editTrackerValidatesRenamesKeepingHistoryAndChangesWeeks() {
        Horse belle = addHorse("Belle");
        Tracker dental = data().getTracker(belle, "Dental");
        data().addHistoryRecord(belle, dental, daysAgo(30).getTime());
        TrackerDetailsActivity details = openDetails(belle, "Dental");

        clickMenu(details, R.id.action_edit_tracker);
        EditTrackerActivity edit = launch(EditTrackerActivity.class, shadowOf(details).peekNextStartedActivityForResult().intent);
        // The edit screen opens with Dental's 52 weeks filled in.
        assertEquals("52", text(edit, R.id.freqEditText));
        // A blank name and then a frequency of 0 are each refused with a toast before the valid
        // save.
        type(edit, R.id.trackerNameEditText, "");
        clickMenu(edit, R.id.action_save);
        assertEquals("Name cannot be empty.", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.trackerNameEditText, "Teeth Floating");
        type(edit, R.id.freqEditText, "0");
        clickMenu(edit, R.id.action_save);
        assertEquals("Invalid frequency. Enter a value greater than 0.", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.freqEditText, "26");
        clickMenu(edit, R.id.action_save);
        returnResult(details, edit);

        assertEquals("Teeth Floating", text(details, R.id.trackerNameTextView_detail));
        assertEquals("Every 26 weeks", text(details, R.id.frequencyTextView));
        // The rename keeps the tracker's history: the one record moves with the new name, and no
        // tracker named Dental remains.
        assertEquals(1, history(details).getAdapter().getCount());
        assertNull(findTracker(belle, "Dental"));
        Tracker renamed = findTracker(belle, "Teeth Floating");
        assertEquals(26, renamed.getFrequency());
        assertEquals(1, data().getTrackerHistory(belle, renamed).size());
    }

    /**
     * Returns null when no tracker of the horse has that exact name.
     */
    private Tracker findTracker(Horse horse, String name) {
        for (Tracker tracker : data().getAllTrackersForHorse(horse)) {
            if (tracker.getName().equals(name)) {
                return tracker;
            }
        }
        return null;
    }

    @Test
    public void historyRecordChangesItsDateAndIsDeletedAfterConfirmation() {
        Horse belle = addHorse("Belle");
        Tracker deworming = data().getTracker(belle, "Deworming");
        data().addHistoryRecord(belle, deworming, daysAgo(30).getTime());
        TrackerDetailsActivity details = openDetails(belle, "Deworming");

        // Each history row has its own edit button, which opens that record's details screen.
        history(details).getChildAt(0).findViewById(R.id.historyEditBtn).performClick();
        TrackerHistoryItemDetailsActivity record = follow(details, TrackerHistoryItemDetailsActivity.class);
        assertEquals("Belle", text(record, R.id.horseNameTextView));
        assertEquals("Deworming", text(record, R.id.trackerNameTextView));
        assertEquals(ETDateFormatter.format(daysAgo(30).getTime()), text(record, R.id.dateTextView));

        record.findViewById(R.id.editDateButton).performClick();
        // Picking a new date changes both the screen and the stored record right away, with no
        // separate save step.
        pickDialogDate(daysAgo(5));
        assertEquals(ETDateFormatter.format(daysAgo(5).getTime()), text(record, R.id.dateTextView));
        List<TrackerHistoryItem> stored = data().getTrackerHistory(belle, deworming);
        assertEquals(1, stored.size());
        assertEquals(ETDateFormatter.format(daysAgo(5).getTime()), ETDateFormatter.format(stored.get(0).getDate()));

        // Delete asks for confirmation naming the tracker and the formatted date; confirming
        // removes the record and closes the screen.
        record.findViewById(R.id.deleteDateButton).performClick();
        assertEquals("Are you sure you want to delete the record for Deworming on "
                + ETDateFormatter.format(daysAgo(5).getTime()) + "?", latestDialogMessage());
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(record.isFinishing());
        assertTrue(data().getTrackerHistory(belle, deworming).isEmpty());

        // After being resumed, the details show no history rows and Never as the last date.
        resume(details);
        assertEquals(0, history(details).getAdapter().getCount());
        assertEquals("Never", text(details, R.id.lastDateTextView_detail));
    }
}
