/*
 * Shows one tracker history entry and lets the user move its date or delete it, handing both
 * actions to the presenter and applying what comes back. onCreate reads the horse, tracker and
 * entry from the intent extras, builds the presenter over the app's data manager with this screen
 * as its view, and fills the labels. The remaining public methods are the contract's view side:
 * the date picker, the update of the shown date, the delete confirmation and the close after a
 * delete. The historyItem field is the shared state: the picker starts from it and an update
 * replaces it, so later edits and deletes act on the newest entry.
 */
package ca.alderex.equitracker.ui.activities.trackerhistoryitemdetails;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityTrackerHistoryItemDetailsBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.presenters.trackerhistoryitemdetails.TrackerHistoryItemDetailsContract;
import ca.alderex.equitracker.presenters.trackerhistoryitemdetails.TrackerHistoryItemDetailsPresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

import java.util.Calendar;

/**
 * One date in a tracker's history, from the "horse", "tracker" and "historyItem" extras: change
 * its date or delete it.
 */
public class TrackerHistoryItemDetailsActivity extends ETBaseActivity implements TrackerHistoryItemDetailsContract.View {
    /**
     * Screen name sent as the screen view each time the screen resumes.
     */
    private final String TAG = "History Item Details";
    private TrackerHistoryItemDetailsContract.UserActionsListener mUserActionsListener;
    private ActivityTrackerHistoryItemDetailsBinding binding;
    private Horse horse;
    private Tracker tracker;
    private TrackerHistoryItem historyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackerHistoryItemDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        // All three extras must be present with these types, because the labels below read from
        // them at once.
        horse = (Horse) getIntent().getSerializableExtra("horse");
        tracker = (Tracker) getIntent().getSerializableExtra("tracker");
        historyItem = (TrackerHistoryItem) getIntent().getSerializableExtra("historyItem");
        mUserActionsListener = new TrackerHistoryItemDetailsPresenter(this, ETApplication.getHorseDataManager(this));

        binding.horseNameTextView.setText(horse.getName());
        binding.trackerNameTextView.setText(tracker.getName());
        binding.dateTextView.setText(ETDateFormatter.format(historyItem.getDate()));
        binding.editDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserActionsListener.onEditHistoryItemButtonClick();
            }
        });
        binding.deleteDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so after a date change the delete acts on the
                // updated entry.
                mUserActionsListener.onDeleteHistoryItemButtonClick(horse, tracker, historyItem);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application field is set here rather than in onCreate, so the event-sending
        // callbacks below rely on the screen having resumed first.
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }

    @Override
    public void showEditHistoryDatePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        // Seeds the picker from the entry's date. Calendar months are zero-based like the
        // picker's, so 15 March opens with month 2 and round-trips unchanged.
        calendar.setTime(historyItem.getDate());
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are set, so the original time of day stays: an entry at
                // 14:30 on 3 May moved to 10 May is still 14:30.
                calendar.set(year, month, dayOfMonth);
                mUserActionsListener.onNewDateSelected(horse, tracker, historyItem, calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void historyItemUpdated(TrackerHistoryItem updatedItem) {
        // Replacing the field makes the next picker open on the new date and the delete button
        // send the new entry.
        historyItem = updatedItem;
        binding.dateTextView.setText(ETDateFormatter.format(historyItem.getDate()));
        // The event label is the tracker name followed by the entry's string form.
        application.sendGAEvent("History Item Updated", tracker.getName() + " " + historyItem);
    }

    @Override
    public void confirmDeleteHistoryItem(final Horse horse, final Tracker tracker, final TrackerHistoryItem item, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.drawable.ic_action_warning);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The yes button uses the parameters captured here, not the activity's fields.
                mUserActionsListener.deleteHistoryItem(horse, tracker, item);
            }
        });
        // A null listener on no just closes the dialog, and nothing is deleted.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (DialogInterface.OnClickListener) null);
        alertDialog.show();
    }

    @Override
    public void historyItemDeleted(Horse horse, Tracker tracker) {
        application.sendGAEvent("History Item Deleted", tracker.getName());
        // Closing returns to the screen that opened this one, since the entry no longer exists.
        finish();
    }
}
