/*
 * Tests the data source directly, each test on a fresh app set up by the base class. It covers
 * saving, reading, updating and deleting horses, trackers with their history, and vet visits. It
 * also covers upgrading databases built by hand in older schema versions, the repair at start that
 * turns a tracker's last-done date into a history entry, and the status manager's dates, progress
 * and day counts. All dates are relative to the current time through dateDaysAgo.
 */
package ca.alderex.equitracker;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETImageHelper;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTestCase {

    /**
     * Milliseconds in one day: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Takes fractional days so tests can place dates half a day apart; 1.5 days becomes
     * 129,600,000 ms, cut to a whole millisecond count.
     */
    private static Date dateDaysAgo(double days) {
        return new Date(System.currentTimeMillis() - (long) (days * DAY));
    }

    @Test
    public void horsesAreSavedReadUpdatedAndDeleted() throws Exception {
        File photo = new File(app.getFilesDir(), "belle.jpg");
        assertTrue(photo.createNewFile());
        // 3000 days is about 8.2 years, which is why the age read back below is 8.
        Horse belle = new Horse("Belle", dateDaysAgo(3000).getTime(), "Arabian", "Mare");
        belle.setImagePath(photo.getPath());
        data().saveHorse(belle);
        data().saveHorse(new Horse("Duke", dateDaysAgo(1000).getTime(), "Morgan", "Gelding"));

        List<Horse> horses = data().getAllHorses();
        assertEquals(2, horses.size());
        // The test expects the list in saving order, with Belle first.
        Horse read = horses.get(0);
        assertEquals(belle.getId(), read.getId());
        assertEquals("Belle", read.getName());
        assertEquals(belle.getBirthdate(), read.getBirthdate());
        assertEquals("Arabian", read.getBreed());
        assertEquals("Mare", read.getGender());
        assertEquals(photo.getPath(), read.getImagePath());
        assertEquals(8, read.getAge());

        // A new object carrying the same id stands for the saved horse, so the update finds its
        // row by id.
        Horse renamed = new Horse("Bella", read.getBirthdate().getTime(), "Arabian", "Mare");
        renamed.setId(read.getId());
        renamed.setImagePath(read.getImagePath());
        assertTrue(data().updateHorse(renamed));
        assertEquals("Bella", data().getAllHorses().get(0).getName());

        data().deleteAllHorses();
        assertTrue(data().getAllHorses().isEmpty());
        // The assertion shows that deleting all horses also makes the photo path no longer valid.
        assertFalse(new ETImageHelper().isImagePathValid(photo.getPath()));
    }

    @Test
    public void trackersAndTheirHistory() {
        // A birthdate of 0 is the epoch; the date plays no part in these checks.
        Horse belle = data().saveHorse(new Horse("Belle", 0, "Arabian", "Mare"));
        data().saveTracker(belle, new Tracker("Dental", 52));
        data().saveTracker(belle, new Tracker("Deworming", 16));
        Tracker dental = data().getTracker(belle, "Dental");
        assertEquals(52, dental.getFrequency());
        assertEquals(2, data().getAllTrackersForHorse(belle).size());

        Date first = dateDaysAgo(40);
        Date second = dateDaysAgo(10);
        data().addHistoryRecord(belle, dental, first);
        data().addHistoryRecord(belle, dental, second);
        // The entry to move is found by its old date, 40 days ago, and moved to 20 days ago.
        assertTrue(data().updateHistoryRecord(belle, dental, first, dateDaysAgo(20)));
        // Copied into a list so it can be sorted by the items' natural order; the test expects the
        // moved entry first.
        List<TrackerHistoryItem> history = new ArrayList<>(data().getTrackerHistory(belle, dental));
        history.sort(null);
        // dateDaysAgo(20) is computed again a little later than the stored value, so a tolerance
        // of 1000 ms absorbs the gap.
        assertEquals(dateDaysAgo(20).getTime(), history.get(0).getDate().getTime(), 1000);
        // Removes the other entry, the one from 10 days ago, leaving one.
        assertTrue(data().deleteHistoryItem(belle, dental, history.get(1)));
        assertEquals(1, data().getTrackerHistory(belle, dental).size());

        // Same name: the weeks change. New name: the history follows it.
        dental.setInterval(26);
        assertTrue(data().updateTracker(belle, dental));
        assertEquals(26, data().getTracker(belle, "Dental").getFrequency());
        // The three-argument update renames the tracker, and its one history entry must be found
        // under the new name.
        assertTrue(data().updateTracker(belle, dental, "Teeth"));
        Tracker teeth = data().getTracker(belle, "Teeth");
        assertEquals(26, teeth.getFrequency());
        assertEquals(1, data().getTrackerHistory(belle, teeth).size());

        assertTrue(data().deleteHistoryForTracker(belle, teeth));
        assertTrue(data().getTrackerHistory(belle, teeth).isEmpty());
        // Deletes report the tracker rows, with or without history, and take the history with them.
        assertTrue(data().deleteTracker(belle, teeth));
        assertEquals(1, data().getAllTrackersForHorse(belle).size());
        assertTrue(data().deleteAllTrackersForHorse(belle));
        // Saves a tracker again so the delete of all trackers has a row to report.
        data().saveTracker(belle, teeth);
        assertTrue(data().deleteAllTrackers());
        // History is added with no tracker row present; the next delete's result is not checked,
        // only that it clears this history too.
        data().addHistoryRecord(belle, teeth, first);
        data().deleteAllTrackers();
        assertTrue(data().getTrackerHistory(belle, teeth).isEmpty());
    }

    @Test
    public void vetVisitsAreKeptByHorseAndDate() {
        Horse belle = data().saveHorse(new Horse("Belle", 0, "Arabian", "Mare"));
        Horse duke = data().saveHorse(new Horse("Duke", 0, "Morgan", "Gelding"));
        // Kept so that the visit can be looked up again by horse and date.
        Date when = dateDaysAgo(3);
        data().addVetVisit(belle, new VetVisit(when, "Lameness", "Sound again", "Dr. Hay"));
        data().addVetVisit(duke, new VetVisit(dateDaysAgo(5), "Dental", "Floated", "Dr. Oates"));
        assertEquals(1, data().getAllVetVistsForHorse(belle).size());

        VetVisit visit = data().getVetVisitForHorse(belle, when);
        assertEquals("Lameness", visit.getPurpose());
        visit.setVet("Dr. Oates");
        assertTrue(data().updateVetVist(belle, visit));
        assertEquals("Dr. Oates", data().getVetVisitForHorse(belle, when).getVet());

        assertTrue(data().deleteVetVisit(belle, visit));
        assertTrue(data().getAllVetVistsForHorse(belle).isEmpty());
        // Deleting Belle's visit leaves Duke's untouched.
        assertEquals(1, data().getAllVetVistsForHorse(duke).size());
    }

    /** Builds the database as an older version of the app left it, with one horse and one tracker. */
    private void createOldDatabase(int version) {
        // Removes the database file first, so each version in the loop starts from nothing.
        app.deleteDatabase("equitrackerdb");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("equitrackerdb"), null);
        // Version 5 adds the image column to horse, and version 4 adds the vetvisit table, so
        // version 3 has neither.
        db.execSQL("create table horse (_id integer primary key autoincrement, name text not null, "
                + "age integer not null, breed text not null, gender text not null"
                + (version >= 5 ? ", image text)" : ")"));
        db.execSQL("create table tracker (_id integer primary key autoincrement, horse_id integer not null, "
                + "name text not null, last_done integer, frequency integer not null)");
        db.execSQL("create table history (_id integer primary key autoincrement, horse_id integer not null, "
                + "tracker_name text not null, date integer not null)");
        if (version >= 4) {
            db.execSQL("create table vetvisit (_id integer primary key autoincrement, horse_id integer not null, "
                    + "date integer not null, purpose text not null, note text not null, vet text not null)");
        }
        ContentValues horse = new ContentValues();
        horse.put("name", "Old Timer");
        horse.put("age", 12);
        horse.put("breed", "Quarter Horse");
        horse.put("gender", "Gelding");
        long horseId = db.insert("horse", null, horse);
        ContentValues tracker = new ContentValues();
        tracker.put("horse_id", horseId);
        tracker.put("name", "Hoof Trim");
        // The tracker has a last-done date but no history row, which is the state the start-up
        // repair test needs.
        tracker.put("last_done", dateDaysAgo(20).getTime());
        tracker.put("frequency", 8);
        db.insert("tracker", null, tracker);
        // Sets the stored schema version, which the data layer's opener compares with its own to
        // decide which upgrade steps to run.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void olderDatabasesAreUpgradedKeepingTheirRows() {
        for (int version = 3; version <= 5; version++) {
            createOldDatabase(version);
            List<Horse> horses = data().getAllHorses();
            assertEquals("from version " + version, 1, horses.size());
            Horse oldTimer = horses.get(0);
            assertEquals("Old Timer", oldTimer.getName());
            assertEquals(12, oldTimer.getAge());
            assertEquals("Hoof Trim", data().getAllTrackersForHorse(oldTimer).get(0).getName());
            // Adding a visit has to work even from version 3, which had no vetvisit table, so the
            // upgrade must create it.
            data().addVetVisit(oldTimer, new VetVisit(dateDaysAgo(1), "Checkup", "Fine", "Dr. Hay"));
            assertEquals(1, data().getAllVetVistsForHorse(oldTimer).size());
        }
    }

    @Test
    public void startRepairsMissingHistoryOnce() {
        createOldDatabase(5);
        Horse oldTimer = data().getAllHorses().get(0);
        Tracker hoofTrim = data().getTracker(oldTimer, "Hoof Trim");
        assertTrue(data().getTrackerHistory(oldTimer, hoofTrim).isEmpty());

        // Going through the splash screen to the horse list is what fills in the missing history
        // here.
        startApp();
        List<TrackerHistoryItem> history = data().getTrackerHistory(oldTimer, hoofTrim);
        assertEquals(1, history.size());
        // The repaired entry carries the last-done value exactly, to the millisecond.
        assertEquals(hoofTrim.getLastDone(), history.get(0).getDate().getTime());

        data().deleteHistoryForTracker(oldTimer, hoofTrim);
        // A second start must not add the entry again after its history was cleared.
        startApp();
        assertTrue(data().getTrackerHistory(oldTimer, hoofTrim).isEmpty());
    }

    @Test
    public void statusManagerWorksFromTheNewestHistoryDate() {
        Horse belle = data().saveHorse(new Horse("Belle", 0, "Arabian", "Mare"));
        Tracker hoofTrim = new Tracker("Hoof Trim", 8);
        data().saveTracker(belle, hoofTrim);
        TrackerStatusManager status = TrackerStatusManager.getInstance(app);
        assertTrue(status.isTrackerNeverDone(belle, hoofTrim));

        Date newest = dateDaysAgo(28);
        data().addHistoryRecord(belle, hoofTrim, newest);
        data().addHistoryRecord(belle, hoofTrim, dateDaysAgo(90));
        assertFalse(status.isTrackerNeverDone(belle, hoofTrim));
        assertEquals(newest.getTime(), status.getTrackerLastDoneDate(belle, hoofTrim));
        // A frequency of 8 weeks is 56 days after the newest entry; the older entry from 90 days
        // ago is ignored.
        assertEquals(newest.getTime() + 56 * DAY, status.getTrackerDueNextDate(belle, hoofTrim));
        // 28 of the 56 days have passed, giving 50.
        assertEquals(50, status.calcTrackerProgress(belle, hoofTrim));
        // Slightly under 28 days remain by the time this runs; rounded up that is 28, and plus one
        // gives 29.
        assertEquals(29, status.getDaysRemainingForTracker(belle, hoofTrim));

        // Due in a day and a half: rounded up, plus one. Overdue by half a day: 1.
        data().deleteHistoryForTracker(belle, hoofTrim);
        // Done 54.5 days ago, so due in 1.5 days: rounded up 2, plus one, is 3.
        data().addHistoryRecord(belle, hoofTrim, dateDaysAgo(56 - 1.5));
        assertEquals(3, status.getDaysRemainingForTracker(belle, hoofTrim));
        data().deleteHistoryForTracker(belle, hoofTrim);
        // Done 56.5 days ago, so the due date passed half a day ago.
        data().addHistoryRecord(belle, hoofTrim, dateDaysAgo(56.5));
        assertEquals(1, status.getDaysRemainingForTracker(belle, hoofTrim));
    }
}
