/*
 * Shows one vet visit of a horse, with an options menu to edit or delete it. onCreate only reads
 * the horse and visit from the extras. onResume reads the visit back from the data source by horse
 * and by the held visit's date, then fills the labels, so changes saved in the edit screen show
 * when the user comes back. The visit field holds the copy last read, and both menu actions pass
 * it on.
 */
package ca.alderex.equitracker.ui.activities.vetvisitdetails;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityVetVisitDetailsBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;
import ca.alderex.equitracker.ui.activities.editvetvisit.EditVetVisitActivity;

/**
 * One vet visit, from the "horse" and "visit" extras, read back from storage on every resume so
 * that edits show.
 */
public class VetVisitDetailsActivity extends ETBaseActivity {
    private final String TAG = "Vet Visit Details";
    private ActivityVetVisitDetailsBinding binding;
    private ETDataSource hdm;
    private Horse horse;
    private VetVisit visit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVetVisitDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        hdm = ETApplication.getHorseDataManager(this);
        horse = (Horse) getIntent().getSerializableExtra("horse");
        visit = (VetVisit) getIntent().getSerializableExtra("visit");
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);

        // Replaces the extra's copy with the stored one, so the edit and delete actions below use
        // the latest saved values.
        visit = hdm.getVetVisitForHorse(horse, visit.getDate());
        binding.horseNameTextView.setText(horse.getName());
        binding.dateTextView.setText(ETDateFormatter.format(visit.getDate()));
        binding.purposeTextView.setText(visit.getPurpose());
        binding.vetNameTextView.setText(visit.getVet());
        binding.notesTextView.setText(visit.getNote());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vet_visit_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit_visit:
                Intent intent = new Intent(this, EditVetVisitActivity.class);
                intent.putExtra("horse", horse);
                intent.putExtra("visit", visit);
                // No result is awaited; the re-read in onResume picks up any edit when this screen
                // comes back.
                startActivity(intent);
                return true;
            case R.id.action_delete_visit:
                // Deletes at once, with no confirmation, then sends the event and closes. The
                // event label uses the horse's name and the visit's string form.
                hdm.deleteVetVisit(horse, visit);
                application.sendGAEvent("Delete Vet Visit", "horse: " + horse.getName() + " visit: " + visit);
                finish();
                return true;
        }
        // Items not handled here, such as the home button, go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
