/*
 * Lists a horse's vet visits under a header with its name, age, breed, gender and photo. The
 * header is set once in onCreate from the "horse" extra. The list is rebuilt from the data source
 * in every onResume, so visits added, edited or deleted in the screens opened from here show on
 * return. Tapping a row opens the details screen for that visit, and the new item in the menu
 * opens the add screen for the horse.
 */
package ca.alderex.equitracker.ui.activities.vetvisits;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityVetVisitsBinding;
import ca.alderex.equitracker.databinding.VetVisitViewBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.ETImageHelper;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;
import ca.alderex.equitracker.ui.activities.addvetvisit.AddVetVisitActivity;
import ca.alderex.equitracker.ui.activities.vetvisitdetails.VetVisitDetailsActivity;

import java.util.List;

/**
 * The vet visits of the horse passed in the "horse" extra, under a header showing the horse.
 */
public class VetVisitsActivity extends ETBaseActivity {
    private final String TAG = "Vet Visits";
    private ActivityVetVisitsBinding binding;
    private Horse horse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVetVisitsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        horse = (Horse) getIntent().getSerializableExtra("horse");
        binding.horseNameTextView.setText(horse.getName());
        // For a 6-year-old Arabian mare this reads "6 year old Arabian Mare".
        binding.horseAgeBreedGenderTextView.setText(horse.getAge() + " year old " + horse.getBreed() + " " + horse.getGender());
        ETImageHelper imageHelper = new ETImageHelper();
        // Falls back to the placeholder image when the helper rejects the stored path, including a
        // horse saved without a photo.
        if (imageHelper.isImagePathValid(horse.getImagePath())) {
            imageHelper.loadImageFromPath(this, binding.horseImageView, horse.getImagePath());
        } else {
            binding.horseImageView.setImageResource(R.drawable.img_placeholder);
        }

        binding.vetVisitsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VetVisitsActivity.this, VetVisitDetailsActivity.class);
                intent.putExtra("horse", horse);
                // The list's item at the tapped position is the adapter's VetVisit, so it can be
                // sent on as the details screen's extra.
                intent.putExtra("visit", (VetVisit) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);

        // Queried on every resume, and a fresh adapter replaces the old one, so the list never
        // shows stale rows.
        List<VetVisit> visits = ETApplication.getHorseDataManager(this).getAllVetVistsForHorse(horse);
        binding.vetVisitsListView.setAdapter(new VetVisitListAdapter(visits));
        // Exactly one of the two views is visible: an empty list shows the empty-list text and
        // hides the list.
        binding.emptyListTextView.setVisibility(visits.isEmpty() ? View.VISIBLE : View.GONE);
        binding.vetVisitsListView.setVisibility(visits.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vet_visits, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new) {
            Intent intent = new Intent(this, AddVetVisitActivity.class);
            intent.putExtra("horse", horse);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds each row from one visit, showing its formatted date and its purpose.
     */
    private class VetVisitListAdapter extends ArrayAdapter<VetVisit> {

        VetVisitListAdapter(List<VetVisit> visits) {
            super(VetVisitsActivity.this, R.layout.vet_visit_view, visits);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again. New rows are inflated against
            // the parent but not attached, because the list view attaches the returned view
            // itself.
            VetVisitViewBinding row = view == null
                    ? VetVisitViewBinding.inflate(getLayoutInflater(), parent, false)
                    : VetVisitViewBinding.bind(view);
            VetVisit visit = getItem(position);
            row.dateTextView.setText(ETDateFormatter.format(visit.getDate()));
            row.purposeTextView.setText(visit.getPurpose());
            return row.getRoot();
        }
    }
}
