package ca.alderex.equitracker.ui.activities.addtracker;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityAddTrackerBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.presenters.addtracker.AddTrackerContract;
import ca.alderex.equitracker.presenters.addtracker.AddTrackerPresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds a tracker to the horse passed in the "horse" extra: its name, how many weeks apart it is
 * done and when it was last done.
 */
public class AddTrackerActivity extends ETBaseActivity implements AddTrackerContract.View {
    private final String TAG = "Add Tracker";
    private AddTrackerContract.UserActionsListener mUserActionsListener;
    private ActivityAddTrackerBinding binding;
    private Horse horse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddTrackerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        horse = (Horse) getIntent().getSerializableExtra("horse");
        getActionBar().setTitle(horse.getName());
        mUserActionsListener = new AddTrackerPresenter(this, ETApplication.getHorseDataManager(this));
        binding.datePicker.setMaxDate(new Date().getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tracker_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveTracker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTracker() {
        Calendar c = Calendar.getInstance();
        c.set(binding.datePicker.getYear(), binding.datePicker.getMonth(), binding.datePicker.getDayOfMonth());
        mUserActionsListener.onSaveTrackerButtonClick(horse, binding.nameEditText.getText().toString(),
                c.getTimeInMillis(), binding.freqEditText.getText().toString());
    }

    @Override
    public void trackerValidationFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void trackerAlreadyExists(String name) {
        Toast.makeText(this, getString(R.string.tracker_exists, name), Toast.LENGTH_LONG).show();
    }

    @Override
    public void doneAddingTracker(Tracker newTracker) {
        application.sendGAEvent("Tracker Added", "horse: " + horse.getName() + " tracker: " + newTracker);
        finish();
    }
}
