/*
 * Edits the horse passed in the "horse" extra. It fills the name, breed, gender spinner, birthdate
 * picker and photo from that horse, lets the user pick a new photo from the gallery or remove it,
 * and on save builds EditHorseArgs for the presenter. Photo state lives in two fields:
 * onHorseImageLoaded stores imageBitmap, a gallery pick also sets isNewImageChosen, and the delete
 * button clears both. saveHorseButtonClicked reads these fields to decide whether to write a new
 * image file, delete the old one, or keep the stored path. The presenter answers with
 * editHorseCompleted, which returns the edited horse as RESULT_OK, or with horseValidationFailed,
 * which shows a toast.
 */
package ca.alderex.equitracker.ui.activities.edithorse;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.Toast;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.databinding.ActivityEditHorseBinding;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETImageHelper;
import ca.alderex.equitracker.framework.ImageLoadListener;
import ca.alderex.equitracker.presenters.edithorse.EditHorseArgs;
import ca.alderex.equitracker.presenters.edithorse.EditHorseContract;
import ca.alderex.equitracker.presenters.edithorse.EditHorsePresenter;
import ca.alderex.equitracker.ui.activities.ETBaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Calendar;
import java.util.Date;

public class EditHorseActivity extends ETBaseActivity implements EditHorseContract.View, ImageLoadListener {
    private final String TAG = "Edit Horse";
    private EditHorseContract.UserActionsListener mUserActionsListener;
    /**
     * Request code that lets onActivityResult recognise the gallery pick started by chooseImage.
     */
    private final int REQUEST_IMAGE = 1;
    private Horse currentHorse;
    private ETImageHelper imageHelper;
    /**
     * Becomes true only when a gallery pick has delivered a bitmap; it tells save to write
     * imageBitmap to a new file instead of keeping the existing path.
     */
    private boolean isNewImageChosen = false;
    private ActivityEditHorseBinding binding;

    /**
     * Opens the system image picker; its result comes back through onActivityResult with
     * REQUEST_IMAGE.
     */
    View.OnClickListener chooseImage = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    };
    /**
     * The photo currently shown. When no new image was chosen, a null value here makes save delete
     * the stored file and clear the path.
     */
    Bitmap imageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditHorseBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // colour the action bar to match other screens
        ActionBar bar = getActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bar)));

        currentHorse = (Horse) getIntent().getSerializableExtra("horse");
        Log.i(TAG, "editing " + currentHorse);

        binding.nameEditText.setText(currentHorse.getName());
        binding.breedEditText.setText(currentHorse.getBreed());
        setHorseGenderSpinner(currentHorse.getGender());
        binding.horseImageView.setOnClickListener(chooseImage);
        binding.deletePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // set image back to placeholder and hide delete button
                Drawable drawable = getResources().getDrawable(R.drawable.ic_action_new);
                binding.horseImageView.setImageDrawable(drawable);
                binding.horseImageView.setBackgroundResource(R.drawable.img_placeholder);
                binding.horseImageView.setOnClickListener(chooseImage);
                binding.deletePhoto.setVisibility(View.GONE);
                // Clearing the bitmap and the new-image flag is what marks the photo as removed
                // for saveHorseButtonClicked.
                imageBitmap = null;
                isNewImageChosen = false;
            }
        });

        imageHelper = new ETImageHelper();
        String imagePath = currentHorse.getImagePath();
        // Only a valid path is loaded. The helper receives this activity as its load listener, and
        // the placeholder background is cleared so it does not show behind the photo. Without a
        // photo the delete button is hidden because there is nothing to remove.
        if (imageHelper.isImagePathValid(imagePath)) {
            imageHelper.loadImageFromPath(getBaseContext(), binding.horseImageView, imagePath, this);
            binding.horseImageView.setBackground(null);
        } else {
            binding.deletePhoto.setVisibility(View.GONE);
        }

        Date birthdate = currentHorse.getBirthdate();
        Calendar c = Calendar.getInstance();
        // Calendar.setTime needs a non-null birthdate on the horse.
        c.setTime(birthdate);
        // Limits the picker so a birthdate cannot be later than the current moment.
        binding.horseBirthdateDatePicker.setMaxDate(new Date().getTime());
        binding.horseBirthdateDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Log.i(TAG, "onCreate: " + binding.horseBirthdateDatePicker.getYear() + " should be " + birthdate.getYear());
        mUserActionsListener = new EditHorsePresenter(this, ETApplication.getHorseDataManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        application = (ETApplication) getApplication();
        application.sendGAScreenView(TAG);
    }

    private void setHorseGenderSpinner(String gender) {
        Adapter adapter = binding.genderSpinner.getAdapter();

        // select the spinner entry matching the horse's gender
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            if (adapter.getItem(i).equals(gender)) {
                binding.genderSpinner.setSelection(i);
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_horse_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                saveHorseButtonClicked();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveHorseButtonClicked() {
        int id = currentHorse.getId();
        String name = binding.nameEditText.getText().toString();
        String breed = binding.breedEditText.getText().toString();
        String gender = binding.genderSpinner.getSelectedItem().toString();
        Calendar c = Calendar.getInstance();
        // As with the date set here, hour and minute keep the current time of day; the birthdate
        // is passed on as epoch milliseconds.
        c.set(binding.horseBirthdateDatePicker.getYear(), binding.horseBirthdateDatePicker.getMonth(), binding.horseBirthdateDatePicker.getDayOfMonth());
        long birthdate = c.getTimeInMillis();

        String path = currentHorse.getImagePath();
        Log.i(TAG, "Horse image: " + path);

        // Three cases. With a new image, the old file is deleted if there is one and the bitmap is
        // saved, and the returned path is used. With no new image and no bitmap, the photo was
        // removed, so the old file is deleted and the path becomes "". Otherwise the existing path
        // is kept. For example, deleting the photo and then picking another sets the flag again,
        // so the first case applies.
        if (isNewImageChosen) {
            Context context = getBaseContext();
            if (path != null) {
                imageHelper.deleteImage(path);
            }
            path = imageHelper.saveImage(context, imageBitmap);
        } else if (imageBitmap == null) {

            // User removed existing photo
            if (path != null) {
                imageHelper.deleteImage(path);
                path = "";
            }
        }

        // Normalises any remaining null, such as a horse that never had a photo, so EditHorseArgs
        // always gets a string.
        if (path == null) {
            path = "";
        }

        EditHorseArgs args = new EditHorseArgs(id, name, birthdate, gender, breed, path);
        mUserActionsListener.onSaveHorseButtonClick(args);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Only a successful REQUEST_IMAGE result is handled; a cancelled pick leaves the photo
        // fields unchanged.
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        // Check which request we're responding to
        if (requestCode == REQUEST_IMAGE) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // load new horse image into ImageView
                Uri imageUri = returnedIntent.getData();
                // get bitmap of image
                Glide.with(getBaseContext())
                        .load(imageUri)
                        .asBitmap()
                        .into(new BitmapImageViewTarget(binding.horseImageView) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                // The flag is set only once Glide actually delivers the bitmap, so
                                // a pick whose load never completes does not count as a new image.
                                // It is set before onHorseImageLoaded stores the bitmap, and the
                                // super call then displays it.
                                isNewImageChosen = true;
                                onHorseImageLoaded(bitmap);
                                super.setResource(bitmap);
                            }
                        });
            }
        }

    }

    @Override
    public void onHorseImageLoaded(Bitmap resource) {
        imageBitmap = resource;
        // With a photo shown, the placeholder background is cleared and the delete button appears.
        binding.horseImageView.setBackground(null);
        binding.deletePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void editHorseCompleted(Horse editedHorse) {

        // currentHorse still holds the values the screen was opened with, so the event records the
        // horse before and after the edit.
        String oldHorse = currentHorse.toString();
        String newHorse = editedHorse.toString();
        application.sendGAEvent("Horse Edited",
                "OLD: " + oldHorse + " NEW: " + newHorse);

        Intent intent = new Intent();
        // The edited horse goes back under the same "horse" key this screen read on entry.
        intent.putExtra("horse", editedHorse);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void horseValidationFailed(String message) {
        // The activity stays open so the user can correct the input and save again.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
