package ca.alderex.equitracker.ui.activities.addhorse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityAddHorseBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETImageHelper;
import ca.alderex.equitracker.presenters.addhorse.AddHorseArgs;
import ca.alderex.equitracker.presenters.addhorse.AddHorseContract;
import ca.alderex.equitracker.presenters.addhorse.AddHorsePresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Calendar;
import java.util.Date;

/**
 * Adds a horse: name, age in years or foaling date, breed, gender and an optional photo.
 */
public class AddHorseActivity extends ETBaseActivity implements AddHorseContract.View {
    private final String TAG = "Add Horse";
    private final int REQUEST_IMAGE = 1;
    private AddHorseContract.UserActionsListener mUserActionsListener;
    private ActivityAddHorseBinding binding;
    /**
     * The chosen photo, or null when there is none.
     */
    private Bitmap imageBitmap;

    private final View.OnClickListener chooseImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddHorseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        mUserActionsListener = new AddHorsePresenter(this, ETApplication.getHorseDataManager(this));

        binding.horseBirthdateDatePicker.setMaxDate(new Date().getTime());
        showBirthdateRow(binding.birthdateKnownCheckbox.isChecked());
        binding.birthdateKnownCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showBirthdateRow(isChecked);
            }
        });

        binding.horseImageView.setOnClickListener(chooseImage);
        binding.deletePhoto.setVisibility(View.GONE);
        binding.deletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.horseImageView.setImageResource(R.drawable.ic_action_new);
                binding.horseImageView.setBackgroundResource(R.drawable.img_placeholder);
                binding.deletePhoto.setVisibility(View.GONE);
                imageBitmap = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }

    /**
     * The foaling date picker shows when the date is known, the age in years when it is not.
     */
    private void showBirthdateRow(boolean birthdateKnown) {
        binding.birthdateTableRow.setVisibility(birthdateKnown ? View.VISIBLE : View.GONE);
        binding.horseAgeTableRow.setVisibility(birthdateKnown ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_horse_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveHorseButtonClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveHorseButtonClicked() {
        Calendar c = Calendar.getInstance();
        c.set(binding.horseBirthdateDatePicker.getYear(), binding.horseBirthdateDatePicker.getMonth(),
                binding.horseBirthdateDatePicker.getDayOfMonth());
        String imagePath = null;
        if (imageBitmap != null) {
            imagePath = new ETImageHelper().saveImage(getBaseContext(), imageBitmap);
        }
        AddHorseArgs args = new AddHorseArgs(binding.nameEditText.getText().toString(),
                binding.ageEditText.getText().toString(), c.getTimeInMillis(),
                binding.breedEditText.getText().toString(), binding.genderSpinner.getSelectedItem().toString(),
                imagePath, binding.birthdateKnownCheckbox.isChecked());
        mUserActionsListener.onSaveHorseButtonClick(args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri imageUri = returnedIntent.getData();
            Glide.with(getBaseContext())
                    .load(imageUri)
                    .asBitmap()
                    .into(new BitmapImageViewTarget(binding.horseImageView) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            imageBitmap = bitmap;
                            binding.horseImageView.setBackground(null);
                            binding.deletePhoto.setVisibility(View.VISIBLE);
                            super.setResource(bitmap);
                        }
                    });
        }
    }

    @Override
    public void horseValidationFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void addHorseCompleted(Horse added) {
        application.sendGAEvent("Horse Added", added.toString());
        finish();
    }
}
