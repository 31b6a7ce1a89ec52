/*
 * Edits an existing vet visit's purpose, vet name and notes for a horse. onCreate reads the
 * "horse" and "visit" extras and fills the form. The visit's date is shown read-only in a text
 * view. Save checks the fields in turn and shows a warning dialog for the first empty one. When
 * all three are filled, it writes them onto the visit, stores it through the data source, sends an
 * analytics event and closes. No result is set, so the caller gets RESULT_CANCELED even after a
 * successful save.
 */
package ca.alderex.equitracker.ui.activities.editvetvisit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityEditVetVisitBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

public class EditVetVisitActivity extends ETBaseActivity {
    private final String name = "Edit Vet Visit Screen";
    private final String TAG = "EditVetVisitActivity";

    private ActivityEditVetVisitBinding binding;
    private ETDataSource hdm;

    private Horse horse;
    private VetVisit visit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditVetVisitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        hdm = ETApplication.getHorseDataManager(getApplicationContext());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        Intent intent = getIntent();
        horse = (Horse) intent.getSerializableExtra("horse");
        visit = (VetVisit) intent.getSerializableExtra("visit");

        binding.dateTextView.setText(ETDateFormatter.format(visit.getDate()));
        binding.purposeEditText.setText(visit.getPurpose());
        binding.vetNameEditText.setText(visit.getVet());
        binding.notesEditText.setText(visit.getNote());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The application field is assigned here, not in onCreate. onResume runs before any menu
        // click can reach saveVetVisit, so it is ready when the analytics event is sent.
        application = (ETApplication) getApplication();
        application.sendGAScreenView(name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_vet_visit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_save) {
            saveVetVisit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveVetVisit() {
        String purpose = binding.purposeEditText.getText().toString();
        String note = binding.notesEditText.getText().toString();
        String vet = binding.vetNameEditText.getText().toString();

        // Only the first empty field is reported, in the order purpose, note, vet. For example, if
        // both purpose and vet are blank, only the purpose dialog appears.
        if (purpose.length() < 1) {
            showErrorDialog(getString(R.string.no_reason), getString(R.string.no_reason_entry));
        } else if (note.length() < 1) {
            showErrorDialog(getString(R.string.no_note), getString(R.string.note_empty_visit));
        } else if (vet.length() < 1) {
            // The message wraps the horse's name between two string resources.
            showErrorDialog(getString(R.string.no_vet), getString(R.string.no_vet_detail) + horse.getName() + getString(R.string.no_vet_detail_2));
        } else {
            // The visit received from the intent is changed in place before it is stored.
            visit.setPurpose(purpose);
            visit.setNote(note);
            visit.setVet(vet);

            // The update result is only logged, and the screen finishes whether or not the update
            // succeeded.
            boolean success = hdm.updateVetVist(horse, visit);
            Log.i(TAG, "saveVetVisit: vet visit updated?" + success);
            Log.i(TAG, "saveVetVisit: edited visit " + visit);
            application.sendGAEvent("EditVetVisit", "horse: " + horse.getName() + " visit: " + visit.toString());
            finish();
        }
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.drawable.ic_action_warning);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The empty listener means the button only closes the dialog, leaving the form open for
        // the user to correct.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.try_again), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }
}
