/*
 * Lets the user edit a tracker's name and frequency, then returns the edited tracker to the
 * caller. onCreate reads the "tracker" and "horse" extras and fills the two text fields. Pressing
 * Save hands the raw field text to EditTrackerPresenter, which answers through one of two View
 * callbacks. On success, editTrackerCompleted logs and reports the change, returns the new tracker
 * under the "tracker" extra with RESULT_OK, and closes the screen. On failure,
 * trackerValidationFailed shows the message in a long toast and the form stays open.
 */
package ca.alderex.equitracker.ui.activities.edittracker;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityEditTrackerBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.presenters.edittracker.EditTrackerContract;
import ca.alderex.equitracker.presenters.edittracker.EditTrackerPresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

public class EditTrackerActivity extends ETBaseActivity implements EditTrackerContract.View {
    private final String TAG = "EditTrackerActivity";
    /**
     * The instance received in the launching intent; it is passed to the presenter and later
     * logged as the "before" state.
     */
    private Tracker tracker;
    private Horse horse;

    private EditTrackerContract.UserActionsListener mUserActionsListener;

    private ActivityEditTrackerBinding binding;

    private String name = "Edit Tracker";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditTrackerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));
        }

        // The presenter gets this activity as its View and the shared data source, so saving and
        // validation happen outside this class.
        ETDataSource hdm = ETApplication.getHorseDataManager(this);
        mUserActionsListener = new EditTrackerPresenter(this, hdm);
        // The inherited application field must be set here, because editTrackerCompleted uses it
        // to send the analytics event.
        application = (ETApplication) getApplication();
        application.sendGAScreenView(name);

        Intent intent = getIntent();
        tracker = (Tracker) intent.getSerializableExtra("tracker");
        horse = (Horse) intent.getSerializableExtra("horse");

        if (actionBar != null) {
            // The title is the edit_blank string with the tracker's name appended directly after
            // it.
            actionBar.setTitle(getString(R.string.edit_blank) + tracker.getName());
        }

        binding.trackerNameEditText.setText(tracker.getName());
        // Concatenating with an empty string turns the numeric frequency into text, e.g. 3 becomes
        // "3".
        binding.freqEditText.setText("" + tracker.getFrequency());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tracker_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_save) {
            saveTracker();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveTracker() {
        String nameStr = binding.trackerNameEditText.getText().toString();
        String freqStr = binding.freqEditText.getText().toString();

        // The text is passed unparsed and unchecked, so turning the frequency text into a number
        // and rejecting bad input is left to the presenter.
        mUserActionsListener.onSaveTrackerClick(horse, tracker, nameStr, freqStr);
    }

    @Override
    public void editTrackerCompleted(Tracker tracker) {
        // Concatenating with an empty string means a null tracker logs as "null" instead of
        // throwing.
        String before = "" + this.tracker;
        String after = "" + tracker;
        Log.i(TAG, "before: " + before);
        Log.i(TAG, "after: " + after);

        application.sendGAEvent("Tracker Updated", "OLD: " + before + " NEW: " + after);

        // The caller finds the updated tracker under the same "tracker" key that this screen read
        // its input from.
        Intent intentResult = new Intent();
        intentResult.putExtra("tracker", tracker);
        setResult(Activity.RESULT_OK, intentResult);

        finish();
    }

    @Override
    public void trackerValidationFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
