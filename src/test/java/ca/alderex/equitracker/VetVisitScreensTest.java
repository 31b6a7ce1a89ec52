/*
 * Tests a horse's vet visit screens, from the tracker list through the visit list, the add,
 * details and edit screens, and back. The helpers here open the visit list through the tracker
 * list's menu, make the list's rows real views so their text can be read, and set all four fields
 * of the add form at once. The tests check the empty list, the order in which bad input is
 * rejected on save, and that saved, edited and deleted visits show up when the earlier screens are
 * resumed.
 */
package ca.alderex.equitracker;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.ui.activities.addvetvisit.AddVetVisitActivity;
import ca.alderex.equitracker.ui.activities.editvetvisit.EditVetVisitActivity;
import ca.alderex.equitracker.ui.activities.trackerlist.TrackerListActivity;
import ca.alderex.equitracker.ui.activities.vetvisitdetails.VetVisitDetailsActivity;
import ca.alderex.equitracker.ui.activities.vetvisits.VetVisitsActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VetVisitScreensTest extends AppTestCase {

    /**
     * Reaches the visit list through the horse's tracker list and its vet visits menu item.
     */
    private VetVisitsActivity openVisits(Horse horse) {
        TrackerListActivity trackers = openTrackerList(horse);
        clickMenu(trackers, R.id.vet_visits);
        return follow(trackers, VetVisitsActivity.class);
    }

    private static ListView visits(Activity screen) {
        ListView list = screen.findViewById(R.id.vet_visits_list_view);
        // populateItems turns the adapter's rows into child views, so row can read them with
        // getChildAt; callers fetch the list through here again after each change.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Reads the text of one view in the row at position; the cast fails if viewId is not a
     * TextView.
     */
    private static String row(ListView list, int position, int viewId) {
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    /**
     * Each call sets all four fields, so passing an empty string clears what an earlier call
     * typed.
     */
    private static void fillVisit(Activity add, Calendar date, String purpose, String vet, String note) {
        pickDate(add, R.id.visitDateDatePicker, date);
        type(add, R.id.purposeEditText, purpose);
        type(add, R.id.vetNameEditText, vet);
        type(add, R.id.notesEditText, note);
    }

    @Test
    public void visitListShowsTheHorseAndTheEmptyText() {
        Horse belle = addHorse("Belle");
        VetVisitsActivity visits = openVisits(belle);
        assertEquals("Belle", text(visits, R.id.horseNameTextView));
        assertEquals("6 year old Arabian Mare", text(visits, R.id.horseAgeBreedGenderTextView));
        // A horse added without a photo must show the placeholder drawable.
        assertEquals(R.drawable.img_placeholder,
                shadowOf(((android.widget.ImageView) visits.findViewById(R.id.horseImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, visits.findViewById(R.id.emptyListTextView).getVisibility());
    }

    @Test
    public void addVisitsValidatesInOrderAndListsTheSavedOnes() {
        Horse belle = addHorse("Belle");
        VetVisitsActivity visits = openVisits(belle);
        clickMenu(visits, R.id.action_new);
        AddVetVisitActivity add = follow(visits, AddVetVisitActivity.class);

        // daysAgo(-2) is two days ahead, so the date message comes first even though every text
        // field is empty.
        fillVisit(add, daysAgo(-2), "", "", "");
        clickMenu(add, R.id.action_save);
        assertEquals("The visit date can't be in the future.", latestDialogMessage());
        // With a valid date the checks go on in a fixed order: purpose, then note, then vet. Each
        // later message only appears once the fields before it are filled.
        fillVisit(add, daysAgo(3), "", "", "");
        clickMenu(add, R.id.action_save);
        assertEquals("Please enter the purpose of the visit.", latestDialogMessage());
        fillVisit(add, daysAgo(3), "Lameness", "", "");
        clickMenu(add, R.id.action_save);
        assertEquals("Please enter a note about the visit.", latestDialogMessage());
        fillVisit(add, daysAgo(3), "Lameness", "", "Sound again");
        clickMenu(add, R.id.action_save);
        assertEquals("Please enter the vet who saw  Belle  on this visit.", latestDialogMessage());
        // Every rejected save leaves the add screen open.
        assertFalse(add.isFinishing());

        fillVisit(add, daysAgo(3), "Lameness", "Dr. Hay", "Sound again");
        clickMenu(add, R.id.action_save);
        // With all four fields valid, the save finishes the screen.
        assertTrue(add.isFinishing());
        clickMenu(visits, R.id.action_new);
        AddVetVisitActivity second = follow(visits, AddVetVisitActivity.class);
        fillVisit(second, daysAgo(40), "Vaccinations", "Dr. Hay", "All five");
        clickMenu(second, R.id.action_save);

        // The list must show both saved visits after it is resumed.
        resume(visits);
        ListView list = visits(visits);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, visits.findViewById(R.id.emptyListTextView).getVisibility());
        String first = row(list, 0, R.id.purposeTextView);
        // The test does not fix the row order: it finds the Lameness row (3 days ago) first, and
        // the other row must then be Vaccinations (40 days ago).
        int lameness = first.equals("Lameness") ? 0 : 1;
        // The expected date goes through ETDateFormatter, so the check does not depend on the date
        // format.
        assertEquals(ETDateFormatter.format(daysAgo(3).getTime()), row(list, lameness, R.id.dateTextView));
        assertEquals("Vaccinations", row(list, 1 - lameness, R.id.purposeTextView));
    }

    @Test
    public void visitDetailsShowEditsAndDelete() {
        Horse belle = addHorse("Belle");
        Date when = daysAgo(3).getTime();
        // Stores the visit directly instead of using the add screen, so the list opens with one
        // row, at position 0.
        data().addVetVisit(belle, new VetVisit(when, "Lameness", "Sound again", "Dr. Hay"));
        VetVisitsActivity visits = openVisits(belle);
        shadowOf(visits(visits)).performItemClick(0);
        VetVisitDetailsActivity details = follow(visits, VetVisitDetailsActivity.class);
        assertEquals("Belle", text(details, R.id.horseNameTextView));
        assertEquals(ETDateFormatter.format(when), text(details, R.id.dateTextView));
        assertEquals("Lameness", text(details, R.id.purposeTextView));
        assertEquals("Dr. Hay", text(details, R.id.vetNameTextView));
        assertEquals("Sound again", text(details, R.id.notesTextView));

        clickMenu(details, R.id.action_edit_visit);
        EditVetVisitActivity edit = follow(details, EditVetVisitActivity.class);
        // On the edit screen the date is shown as text rather than in a picker.
        assertEquals(ETDateFormatter.format(when), text(edit, R.id.dateTextView));
        assertEquals("Dr. Hay", text(edit, R.id.vetNameEditText));
        type(edit, R.id.notesEditText, "");
        clickMenu(edit, R.id.action_save);
        // With only the note empty, the note message shows. Once purpose is empty too, the purpose
        // message shows instead, so purpose is checked before note here, as on the add screen.
        assertEquals("Please enter a note about the visit.", latestDialogMessage());
        type(edit, R.id.purposeEditText, "");
        clickMenu(edit, R.id.action_save);
        assertEquals("Please enter the purpose of the visit.", latestDialogMessage());
        type(edit, R.id.purposeEditText, "Lameness check");
        type(edit, R.id.notesEditText, "Sound again");
        type(edit, R.id.vetNameEditText, "");
        clickMenu(edit, R.id.action_save);
        // The vet check shows only after purpose and note are valid again.
        assertEquals("Please enter the vet who saw Belle on this visit.", latestDialogMessage());
        type(edit, R.id.vetNameEditText, "Dr. Oates");
        clickMenu(edit, R.id.action_save);
        assertTrue(edit.isFinishing());

        // The edited values must appear once the details screen is resumed.
        resume(details);
        assertEquals("Dr. Oates", text(details, R.id.vetNameTextView));
        assertEquals("Lameness check", text(details, R.id.purposeTextView));

        // Deleting finishes the details screen; the resumed list then has no rows and shows its
        // empty text again.
        clickMenu(details, R.id.action_delete_visit);
        assertTrue(details.isFinishing());
        resume(visits);
        assertEquals(0, visits(visits).getAdapter().getCount());
        assertEquals(View.VISIBLE, visits.findViewById(R.id.emptyListTextView).getVisibility());
    }
}
