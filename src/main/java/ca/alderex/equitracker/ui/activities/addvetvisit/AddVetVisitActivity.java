/*
 * Collects a vet visit for the horse passed in the launching intent and hands it to a presenter,
 * which answers through the two View callbacks. onCreate wires up the view binding and builds the
 * presenter from the horse data source and a string repository over the app resources. The save
 * action in the options menu reads the date picker and the three text fields and passes them on
 * with the horse. On success the activity sends an analytics event and finishes. On a validation
 * failure it shows a dialog, and the user stays on the form.
 */
package ca.alderex.equitracker.ui.activities.addvetvisit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityAddVetVisitBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETStringRepository;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.presenters.addvetvisit.AddVetVisitContract;
import ca.alderex.equitracker.presenters.addvetvisit.AddVetVisitPresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

import java.util.Calendar;

public class AddVetVisitActivity extends ETBaseActivity implements AddVetVisitContract.View {
    private final String TAG = "Add Vet Visit Screen";
    private AddVetVisitContract.UserActionsListener presenter;
    private ActivityAddVetVisitBinding binding;
    private Horse horse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddVetVisitBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        ETStringRepository repository = new ETStringRepository(getResources());
        ETDataSource dataSource = ETApplication.getHorseDataManager(this);
        presenter = new AddVetVisitPresenter(this, dataSource, repository);
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));
        // This horse is passed to the presenter on save and named in the success analytics event.
        horse = (Horse) getIntent().getSerializableExtra("horse");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The application field set here is the one vetVisitSaveSuccessful later uses to send its
        // analytics event.
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_vet_visit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case R.id.action_save:
                saveVetVisit();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveVetVisit() {
        DatePicker visitDate = findViewById(R.id.visitDateDatePicker);
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set, so the saved date keeps the current time of day.
        // DatePicker months are zero-based like Calendar's, so 3 March gives getMonth() 2, which
        // equals Calendar.MARCH.
        c.set(visitDate.getYear(), visitDate.getMonth(), visitDate.getDayOfMonth());
        String purpose = ((EditText) findViewById(R.id.purposeEditText)).getText().toString();
        String notes = ((EditText) findViewById(R.id.notesEditText)).getText().toString();
        String vet = ((EditText) findViewById(R.id.vetNameEditText)).getText().toString();

        // The presenter replies with either vetVisitSaveSuccessful or vetVisitValidationFailed.
        presenter.onVetVisitSaveClick(horse, c.getTime(), purpose, notes, vet);

    }

    private void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.drawable.ic_action_warning);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The listener does nothing; pressing an AlertDialog button dismisses it, so the user
        // returns to the form with the entered values intact.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void vetVisitSaveSuccessful(VetVisit visit) {
        Log.i(TAG, "saveVetVisit: added visit " + visit);
        application.sendGAEvent("Add Vet Visit",
                "horse: " + horse.getName() +
                        " visit: " + visit.toString());
        // No result is set before finishing; the caller simply sees this screen close.
        finish();
    }

    @Override
    public void vetVisitValidationFailed(String validationFailedTitle, String validationFailedText) {
        showErrorDialog(validationFailedTitle, validationFailedText);
    }
}
