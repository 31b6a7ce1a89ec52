/*
 * Drives the horse screens end to end under Robolectric. Each test starts from the horse list and
 * opens the add, edit, tracker list or about screens through menu clicks and row taps. It then
 * types into fields and checks both what the widgets show and what data() holds. The static
 * helpers read list rows only after the ListView has been made to build them. pickPhoto and
 * waitFor play out the gallery round trip and the asynchronous image load after it.
 * addBelleWithPhoto chains openAddHorse, the field inputs and pickPhoto, so the edit and removal
 * tests begin from one stored horse that owns a photo file on disk.
 */
package ca.alderex.equitracker;

import android.animation.AnimationHandler;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETImageHelper;
import ca.alderex.equitracker.ui.activities.about.AboutActivity;
import ca.alderex.equitracker.ui.activities.addhorse.AddHorseActivity;
import ca.alderex.equitracker.ui.activities.edithorse.EditHorseActivity;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;
import ca.alderex.equitracker.ui.activities.trackerlist.TrackerListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HorseScreensTest extends AppTestCase {

    /**
     * Calls populateItems so that getChildAt can return row views; call this again after any data
     * change so the rows match the adapter's new contents.
     */
    private static ListView horses(Activity list) {
        ListView view = list.findViewById(R.id.horsesListView);
        shadowOf(view).populateItems();
        return view;
    }

    /**
     * position indexes the child views built by horses(), so it must be below the number of rows
     * populated there.
     */
    private static String row(ListView horses, int position, int viewId) {
        return ((android.widget.TextView) horses.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    /**
     * Uses the list's add menu item and returns the add-horse activity that the list started.
     */
    private AddHorseActivity openAddHorse(HorseListActivity list) {
        clickMenu(list, R.id.action_add_horse);
        return follow(list, AddHorseActivity.class);
    }

    /** Picks a photo as the gallery would return it, and waits for Glide to load it. */
    private static void pickPhoto(Activity screen) throws Exception {
        // A 40 by 30 PNG is written to the screen's cache directory before the result is
        // delivered, so the returned file URI points to a real image.
        File photo = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the image view must start a request for a result with ACTION_PICK, and that same
        // intent is then answered with RESULT_OK and the file's URI, as a gallery reply would be.
        screen.findViewById(R.id.horseImageView).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete-photo button turning visible is the sign used here that the picked image has
        // been taken in.
        waitFor(() -> screen.findViewById(R.id.deletePhoto).getVisibility() == View.VISIBLE);
    }

    /**
     * Polls condition at most 100 times, sleeping 50 ms and calling idle() each round, which comes
     * to about 5 seconds before the test fails with "timed out".
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The condition is read once more after the loop, so a condition met on the final round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Adds Belle with a picked photo on the add-horse screen, and returns the photo's path. */
    private String addBelleWithPhoto(HorseListActivity list) throws Exception {
        AddHorseActivity add = openAddHorse(list);
        type(add, R.id.nameEditText, "Belle");
        type(add, R.id.ageEditText, "5");
        type(add, R.id.breedEditText, "Arabian");
        pickPhoto(add);
        clickMenu(add, R.id.action_save);
        // Belle is the only horse added at this point in the tests that call this, so index 0 is
        // hers; the file check shows the picked photo was stored at the recorded path.
        String photo = data().getAllHorses().get(0).getImagePath();
        assertTrue(new File(photo).exists());
        return photo;
    }

    @Test
    public void addHorseByAgeShowsItInTheListWithDefaultTrackers() {
        HorseListActivity list = startApp();
        // With no horses stored yet, the empty-list text is showing.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list_text_view).getVisibility());

        AddHorseActivity add = openAddHorse(list);
        // Saving with every field blank is refused with the name message first, and the screen
        // stays open.
        clickMenu(add, R.id.action_save);
        assertEquals("You must enter a name.", ShadowToast.getTextOfLatestToast());

        type(add, R.id.nameEditText, "Belle");
        type(add, R.id.ageEditText, "5");
        type(add, R.id.breedEditText, "Arabian");
        clickMenu(add, R.id.action_save);
        // A successful save is seen here as the add screen finishing.
        assertTrue(add.isFinishing());

        // The list is resumed so it can show the horse that was stored while another screen
        // covered it.
        resume(list);
        assertEquals(View.GONE, list.findViewById(R.id.empty_list_text_view).getVisibility());
        ListView horses = horses(list);
        assertEquals(1, horses.getAdapter().getCount());
        assertEquals("Belle", row(horses, 0, R.id.horseNameTextView));
        // The gender spinner was left untouched and the row reads Mare; the line joins the typed
        // age 5, the breed and the gender.
        assertEquals("5 year old Arabian Mare", row(horses, 0, R.id.horseAgeBreedGenderTextView));
        Horse belle = data().getAllHorses().get(0);
        // Adding through the screen gives the horse seven trackers, whereas data().saveHorse in
        // the tracker tests leaves a horse with none.
        assertEquals(7, data().getAllTrackersForHorse(belle).size());

        // Tapping the row opens that horse's trackers, titled with the horse's name.
        shadowOf(horses).performItemClick(0);
        TrackerListActivity trackers = follow(list, TrackerListActivity.class);
        assertEquals("Belle", trackers.getActionBar().getTitle());
    }

    @Test
    public void addHorseWithFoalingDateAndPhoto() throws Exception {
        HorseListActivity list = startApp();
        AddHorseActivity add = openAddHorse(list);
        // The foaling date row stays hidden until the checkbox is ticked, and ticking it hides the
        // age row instead.
        assertEquals(View.GONE, add.findViewById(R.id.birthdateTableRow).getVisibility());
        ((CheckBox) add.findViewById(R.id.birthdateKnownCheckbox)).setChecked(true);
        assertEquals(View.VISIBLE, add.findViewById(R.id.birthdateTableRow).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.horseAgeTableRow).getVisibility());

        type(add, R.id.nameEditText, "Duke");
        type(add, R.id.breedEditText, "Morgan");
        ((android.widget.Spinner) add.findViewById(R.id.genderSpinner)).setSelection(1);
        // The date is three years and two more days back, so the whole-year age expected in the
        // row is 3.
        Calendar foaled = Calendar.getInstance();
        foaled.add(Calendar.YEAR, -3);
        foaled.add(Calendar.DAY_OF_MONTH, -2);
        pickDate(add, R.id.horseBirthdateDatePicker, foaled);
        pickPhoto(add);
        clickMenu(add, R.id.action_save);

        resume(list);
        ListView horses = horses(list);
        assertEquals("3 year old Morgan Gelding", row(horses, 0, R.id.horseAgeBreedGenderTextView));
        Horse duke = data().getAllHorses().get(0);
        // The stored image path must pass ETImageHelper's validity check.
        assertTrue(new ETImageHelper().isImagePathValid(duke.getImagePath()));
        assertEquals(7, data().getAllTrackersForHorse(duke).size());
    }

    @Test
    public void addHorseRefusesMissingAgeMissingBreedAndAgeBeforeEpoch() {
        // The checks fire in order: first an age that must parse as a number, then a breed, then a
        // supported age range. Each failed save leaves a toast and stores nothing.
        AddHorseActivity add = openAddHorse(startApp());
        type(add, R.id.nameEditText, "Belle");
        type(add, R.id.ageEditText, "five");
        clickMenu(add, R.id.action_save);
        assertEquals("You must enter an age in years or select a foaling date", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ageEditText, "4");
        clickMenu(add, R.id.action_save);
        assertEquals("You must enter a breed", ShadowToast.getTextOfLatestToast());
        type(add, R.id.breedEditText, "Arabian");
        // An age of 80 passes the number check but is refused as unsupported; the horse list stays
        // empty afterward.
        type(add, R.id.ageEditText, "80");
        clickMenu(add, R.id.action_save);
        assertEquals("You've entered an unsupported value for age.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(data().getAllHorses().isEmpty());
    }

    @Test
    public void editHorseRenamesAndRemovesThePhoto() throws Exception {
        HorseListActivity list = startApp();
        String photo = addBelleWithPhoto(list);
        resume(list);
        shadowOf(horses(list)).performItemClick(0);
        TrackerListActivity trackers = follow(list, TrackerListActivity.class);

        clickMenu(trackers, R.id.action_edit_horse);
        // The edit screen is started for a result, so the test peeks at that intent, launches the
        // activity itself, and later hands its result back with returnResult.
        EditHorseActivity edit = launch(EditHorseActivity.class, shadowOf(trackers).peekNextStartedActivityForResult().intent);
        assertEquals("Belle", text(edit, R.id.nameEditText));
        // The existing photo loads asynchronously, so the test waits until the edit screen's
        // delete button shows.
        waitFor(() -> edit.findViewById(R.id.deletePhoto).getVisibility() == View.VISIBLE);
        // Clearing the name blocks the save with the same message as on the add screen.
        type(edit, R.id.nameEditText, "");
        clickMenu(edit, R.id.action_save);
        assertEquals("You must enter a name.", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.nameEditText, "Bella");
        // The steps are delete, pick a new photo, then delete again, so the save stores an empty
        // image path and the original photo file is gone from disk.
        edit.findViewById(R.id.deletePhoto).performClick();
        pickPhoto(edit);
        edit.findViewById(R.id.deletePhoto).performClick();
        clickMenu(edit, R.id.action_save);
        // Once the edit result is back and the tracker list is resumed, the list shows the new
        // name as its title and keeps all seven trackers.
        returnResult(trackers, edit);
        resume(trackers);

        assertEquals("Bella", trackers.getActionBar().getTitle());
        Horse bella = data().getAllHorses().get(0);
        assertEquals("Bella", bella.getName());
        assertEquals("", bella.getImagePath());
        assertFalse(new File(photo).exists());
        assertEquals(7, data().getAllTrackersForHorse(bella).size());
    }

    @Test
    public void longPressRemovesOneHorseWithItsPhotoAndRemoveAllEmptiesTheList() throws Exception {
        HorseListActivity list = startApp();
        String photo = addBelleWithPhoto(list);
        // Duke is stored directly, without a photo, and lists after Belle, so row 0 is Belle.
        data().saveHorse(new Horse("Duke", 0, "Morgan", "Gelding"));
        resume(list);
        ListView horses = horses(list);
        assertEquals(2, horses.getAdapter().getCount());

        // The long-click listener is called directly for row 0 and asks for a confirmation titled
        // with that horse's name.
        horses.getOnItemLongClickListener().onItemLongClick(horses, horses.getChildAt(0), 0, 0);
        assertEquals("Remove Belle?", shadowOf(latestDialog()).getTitle().toString());
        // The negative button keeps both horses in the store.
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, data().getAllHorses().size());
        horses.getOnItemLongClickListener().onItemLongClick(horses, horses.getChildAt(0), 0, 0);
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        // horses() is called again so the rows are rebuilt from the changed adapter.
        horses = horses(list);
        assertEquals(1, horses.getAdapter().getCount());
        assertEquals("Duke", row(horses, 0, R.id.horseNameTextView));
        // Removing Belle also deletes her photo file.
        assertFalse(new File(photo).exists());

        // Remove all asks for confirmation as well; confirming empties both the list and the store
        // and brings back the empty-list text.
        clickMenu(list, R.id.action_remove_all);
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, horses(list).getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list_text_view).getVisibility());
        assertTrue(data().getAllHorses().isEmpty());
    }

    @Test
    public void horseIconPlaysTheSoundAndWiggles() {
        List<DataSource> played = new ArrayList<>();
        // Records each data source the MediaPlayer asks about and reports it as 500 ms long with
        // no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        HorseListActivity list = startApp();
        View icon = list.findViewById(R.id.horseButtonImg);
        icon.performClick();
        // One tap plays exactly one sound.
        assertEquals(1, played.size());
        // Running animations are read by reflection from AnimationHandler's private
        // mAnimationCallbacks list; the wiggle counts as found when an ObjectAnimator there
        // animates the icon's rotation property.
        List<?> running = ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks");
        assertTrue(running.stream().anyMatch(animator -> animator instanceof ObjectAnimator
                && ((ObjectAnimator) animator).getTarget() == icon
                && "rotation".equals(((ObjectAnimator) animator).getPropertyName())));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsite() {
        HorseListActivity list = startApp();
        clickMenu(list, R.id.action_about);
        AboutActivity about = follow(list, AboutActivity.class);
        assertEquals("Version 2.2.3", text(about, R.id.versionTextView));
        about.findViewById(R.id.websiteLink).performClick();
        // The website link starts an ACTION_VIEW intent whose host is the app's site.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("app-site.example", site.getData().getHost());
    }
}
