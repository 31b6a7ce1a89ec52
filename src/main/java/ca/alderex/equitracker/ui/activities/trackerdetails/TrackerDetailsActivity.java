/*
 * Displays one tracker of a horse, showing last and next dates, a progress bar, its frequency and
 * its history list, as the view side of TrackerDetailsPresenter. The horse and tracker arrive as
 * serializable extras. Each onResume asks the presenter for details, and the presenter answers
 * through showTrackerDetails with a prepared view state. Menu actions go through the presenter,
 * which calls back trackerLastDoneUpdated, showNewDoneDateValidationFailedDialog,
 * showConfirmDeleteTrackerDialog or trackerDeletedReturnToList. The horse and tracker fields are
 * replaced by each presenter callback and by a successful edit result, and all later actions use
 * whatever those fields currently hold.
 */
package ca.alderex.equitracker.ui.activities.trackerdetails;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityTrackerDetailsBinding;
import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.presenters.trackerdetails.TrackerDetailsContract;
import ca.alderex.equitracker.presenters.trackerdetails.TrackerDetailsPresenter;
import ca.alderex.equitracker.presenters.trackerdetails.TrackerDetailsViewState;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;
import ca.alderex.equitracker.ui.activities.edittracker.EditTrackerActivity;
import ca.alderex.equitracker.ui.activities.trackerhistoryitemdetails.TrackerHistoryItemDetailsActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TrackerDetailsActivity extends ETBaseActivity implements TrackerDetailsContract.View {

    private final String TAG = "View Tracker Details";
	/**
	 * Request code for EditTrackerActivity; onActivityResult acts only on this value.
	 */
	private final int TRACKER_EDIT = 1;

    private Tracker tracker;
	private Horse horse;
	/**
	 * Backing list for the history adapter. It is replaced on every showTrackerDetails call.
	 */
	private ArrayList<TrackerHistoryItem> history;

	private TrackerDetailsContract.UserActionsListener mUserActionsListener;
	/**
	 * Kept as a field so that the validation-failure dialog can show this same picker again.
	 */
	private DatePickerDialog doneDatePickerDialog;
	private ActivityTrackerDetailsBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityTrackerDetailsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));
		// The presenter receives this activity as its view, and its results arrive in the contract
		// methods below.
		mUserActionsListener = new TrackerDetailsPresenter(this,
				ETApplication.getHorseDataManager(this),
				TrackerStatusManager.getInstance(this));
		Intent intent = getIntent();
		horse = (Horse) intent.getSerializableExtra("horse");
		tracker = (Tracker) intent.getSerializableExtra("tracker");

		// A missing tracker or horse shows an error dialog whose only button closes the screen.
		if(tracker == null || horse == null) {
			FirebaseCrashlytics.getInstance().log(this.getClass().getName() + "showNoTrackerError");
			showNoTrackerError();
		}
	}

	@Override
    protected void onResume() {
        super.onResume();

        // The application field is assigned here, so trackerLastDoneUpdated and
        // trackerDeletedReturnToList depend on onResume having run first.
        application = (ETApplication) getApplication();
		application.sendGAScreenView(TAG);

		// onResume still runs under the dialog from onCreate, so it stops here without them.
		if(tracker == null || horse == null) {
			return;
		}
		getActionBar().setTitle(horse.getName());

        // This also runs on every return from the history item screen, which refreshes the dates
        // and list.
        mUserActionsListener.onViewTrackerDetails(horse, tracker);
        Log.i(TAG, "On Resume");
		application.sendGAEvent(TAG, "Horse: " + horse.getName() + " Tracker: " + tracker.toString());
    }

    private void showNoTrackerError() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(R.drawable.ic_action_warning);
		alertDialog.setTitle("An error occurred");
		alertDialog.setMessage("Please try restarting the app and loading the tracker again. " +
				"If you continue to see this message, please let the developer know. Error ID: TD-1 ");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Try Again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.show();
	}

	@Override
    public void showTrackerDetails(Horse horse, Tracker tracker, List<? extends TrackerHistoryItem> history, TrackerDetailsViewState viewState) {
		// The fields take the presenter's copies, so later menu actions and edits work on the
		// refreshed objects.
		this.horse = horse;
		this.tracker = tracker;
		Log.i(TAG, tracker.toString());
        binding.trackerNameTextViewDetail.setText(tracker.getName());
        binding.lastDateTextViewDetail.setText(viewState.getLastDoneText());
        binding.nextDateTextViewDetail.setText(viewState.getDueNextDateText());
        setTrackerProgressBarState(viewState.getProgress());
        binding.daysRemainingTextViewDetail.setText(viewState.getRemainingTimeText());

		long frequency = tracker.getFrequency();
		// For example, a frequency of 4 gives "Every 4 weeks", with digits formatted for the
		// default locale.
		String frequencyText = String.format(Locale.getDefault(), "Every %d weeks", frequency);
		binding.frequencyTextView.setText(frequencyText);

		// The cast only succeeds when the presenter passes an ArrayList.
		this.history = (ArrayList<TrackerHistoryItem>) history;
		// A new adapter is built on every refresh, wrapping the list that was just stored.
		HistoryListAdapter historyListAdapter = new HistoryListAdapter();
		binding.historyListView.setAdapter(historyListAdapter);
		historyListAdapter.notifyDataSetChanged();
	}

	/**
	 * Bands for the bar colour: for example, 45 is green, 95 is yellow, and 100 or above is red. A
	 * value of 0 tints the indeterminate drawable dark grey instead, and negative values take the
	 * green branch.
	 */
	private void setTrackerProgressBarState(int progress) {
		binding.trackerProgressBarDetail.setProgress(progress);
		if(progress == 0) {
			binding.trackerProgressBarDetail.getIndeterminateDrawable().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
		} else if(progress >= 100) {
			binding.trackerProgressBarDetail.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
		} else if(progress >= 90) {
			binding.trackerProgressBarDetail.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
		} else if(progress < 90) {
			binding.trackerProgressBarDetail.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_tracker_details, menu);
		return true;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        
        case R.id.action_mark_done:
			// This case breaks instead of returning true, so control also reaches the super call
			// below.
			showNewDoneDateDialog();
        	break;
        	
        case R.id.action_edit_tracker:
        	editTracker();
        	return true;
        	
        case R.id.action_remove_tracker:
			mUserActionsListener.onRemoveTrackerSelected(horse, tracker);
			return true;
        }
        
        return super.onOptionsItemSelected(item);
    }

	private void showNewDoneDateDialog() {
		final String dialogTitle = getString(R.string.date_of_last_blank)
				+ tracker.getName();
		// The calendar starts at now and is reused in the listener. Set with only year, month and
		// day, it keeps the current time of day, so picking the 3rd keeps today's hour and minute.
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
		int day = calendar.get(Calendar.DATE);

		doneDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonthOfYear, int selectedDayOfMonth) {
				calendar.set(selectedYear, selectedMonthOfYear, selectedDayOfMonth);
				mUserActionsListener.onNewDoneDateSelected(horse, tracker, calendar.getTime());
			}
		}, year, month, day) {
			// Both overrides reapply the title after the superclass call, so the dialog keeps
			// showing the tracker name while the date changes.
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setTitle(dialogTitle);
			}

			@Override
			public void onDateChanged(DatePicker view, int selectedYear, int selectedMonthOfYear, int selectedDayOfMonth) {
				super.onDateChanged(view, selectedYear, selectedMonthOfYear, selectedDayOfMonth);
				setTitle(dialogTitle);
			}
		};
		doneDatePickerDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled edits and other codes leave the current tracker as it is. On success, the
		// edited tracker replaces it and the details are reloaded.
		if(requestCode == TRACKER_EDIT && resultCode == RESULT_OK) {
			tracker = (Tracker) data.getSerializableExtra("tracker");
			Log.i(TAG, "tracker updated: " + tracker);
			mUserActionsListener.onViewTrackerDetails(horse, tracker);
		}
	}

	private void editTracker() {
		Intent intent = new Intent(this, EditTrackerActivity.class);
        intent.putExtra("tracker", tracker);
        intent.putExtra("horse", horse);
        startActivityForResult(intent, TRACKER_EDIT);
    }

	@Override
	public void showNewDoneDateValidationFailedDialog(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(R.drawable.ic_action_warning);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// This reopens the same picker instance rather than building a new one.
				doneDatePickerDialog.show();
			}
		});
		alertDialog.show();
	}

	@Override
	public void trackerLastDoneUpdated() {
		// The presenter calls this after recording a done date. The toast confirms the save, then
		// the details are reloaded to show the new dates.
		Toast toast = Toast.makeText(getBaseContext(), R.string.event_recorded, Toast.LENGTH_SHORT);
		toast.show();
		application.sendGAEvent("Tracker Marked Done", tracker.toString());
		mUserActionsListener.onViewTrackerDetails(horse, tracker);
	}

	@Override
	public void showConfirmDeleteTrackerDialog(final Horse horse, final Tracker tracker) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(R.drawable.ic_action_warning);
		alertDialog.setTitle("Delete " + tracker.getName() + "?");
		alertDialog.setMessage(getString(R.string.confirm_tracker_remove));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Removal is delegated to the presenter, which finishes the flow through
				// trackerDeletedReturnToList.
				mUserActionsListener.onRemoveTrackerConfirmed(horse, tracker);
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//no action required
			}
		});
		alertDialog.show();
	}

	@Override
	public void trackerDeletedReturnToList() {
		// This logs the activity's tracker field, not the tracker passed to the confirm dialog.
		application.sendGAEvent("Tracker Removed", tracker.toString());
		finish();
	}

	/**
	 * As an inner class, the adapter reads history, horse and tracker from the activity fields
	 * each time a row is bound.
	 */
	private class HistoryListAdapter extends ArrayAdapter<TrackerHistoryItem> {

        public HistoryListAdapter() {
            // Giving the activity's list to ArrayAdapter makes the row count follow that list's
            // size.
            super(getBaseContext(), R.layout.history_view, history);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View holder = view;
            // A recycled row is reused, so only its text and listener are rebound.
            if (holder == null) {
                LayoutInflater inflater = getLayoutInflater();
                holder = inflater.inflate(R.layout.history_view, parent, false);
            }

            TextView eventTextView = holder.findViewById(R.id.eventTextView);
            final TrackerHistoryItem event = history.get(position);

            if(history.size() == 0){
                eventTextView.setText(R.string.never_done);
            }
            else {
                eventTextView.setText(ETDateFormatter.format(event.getDate()));
            }
            ImageView editButton = holder.findViewById(R.id.historyEditBtn);

            // The listener is set again on every bind, so a recycled row opens the item at its
            // current position.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This starts without a result request. Edits made there show up through the
                    // reload in onResume.
                    Intent intent = new Intent(getBaseContext(), TrackerHistoryItemDetailsActivity.class);
                    intent.putExtra("tracker", tracker);
                    intent.putExtra("horse", horse);
                    intent.putExtra("historyItem", event);
                    startActivity(intent);
                    Log.i(TAG, "onClick: " + event);
                }
            });

            return holder;
        }
    }

}
