/*
 * Implements ETDataSource on top of one DBAdapter. Horse and tracker calls go to HorseRepository
 * and TrackerRepository, which are built on that same adapter. History, vet visit and bulk-delete
 * calls talk to the adapter directly, and each opens it, runs one operation and closes it again.
 * Dates are stored as epoch milliseconds, so a history record or vet visit is matched by its exact
 * millisecond value. Deleting horses also removes their image files through ETImageHelper, and
 * this happens only after the database rows are gone.
 */
package ca.alderex.equitracker.framework.datasource;

import android.database.Cursor;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.entities.model.VetVisit;
import ca.alderex.equitracker.framework.ETImageHelper;
import ca.alderex.equitracker.framework.datasource.persistence.DBAdapter;
import ca.alderex.equitracker.framework.datasource.persistence.ETDatabaseConstants;
import ca.alderex.equitracker.framework.datasource.persistence.HorseRepository;
import ca.alderex.equitracker.framework.datasource.persistence.TrackerRepository;

import java.util.ArrayList;
import java.util.Date;

public class HorseDataManager implements ETDataSource {

    /**
     * Shared with both repositories, so an open or close made in one place acts on the same
     * adapter everywhere.
     */
    private DBAdapter dbAdapter;
    private ETImageHelper imageHelper;

    private HorseRepository horseRepository;
    private TrackerRepository trackerRepository;

    /**
     * The repositories are built from the adapter given here, so they must be constructed after it
     * is available.
     */
    public HorseDataManager(DBAdapter dbAdapter, ETImageHelper imageHelper) {
        this.dbAdapter = dbAdapter;
        horseRepository = new HorseRepository(dbAdapter);
        trackerRepository = new TrackerRepository(dbAdapter);
        this.imageHelper = imageHelper;
    }

    // TrackerRepository CRUD

    public boolean saveTracker(Horse horse, Tracker tracker) {
        return trackerRepository.save(horse, tracker);
    }

    public boolean updateTracker(Horse horse, Tracker tracker) {
        // Same repository call as the three-argument form, with null as the original name.
        return trackerRepository.update(horse, tracker, null);
    }

    public boolean updateTracker(Horse horse, Tracker tracker, String originalTrackerName) {
        return trackerRepository.update(horse, tracker, originalTrackerName);
    }

    public boolean deleteTracker(Horse horse, Tracker tracker) {
        return trackerRepository.delete(horse, tracker);
    }

    public boolean deleteAllTrackers() {
        // Removes tracker rows for every horse, not just one.
        dbAdapter.open();
        boolean result = dbAdapter.trackerDeleteAll();
        dbAdapter.close();
        return result;
    }

    public boolean deleteAllTrackersForHorse(Horse horse) {
        return trackerRepository.deleteAll(horse);
    }

    public Tracker getTracker(Horse horse, String trackerName) {
        return trackerRepository.get(horse, trackerName);
    }

    public ArrayList<Tracker> getAllTrackersForHorse(Horse horse) {
        // The cast relies on the repository returning an ArrayList; any other List type would
        // throw ClassCastException here.
        return (ArrayList<Tracker>) trackerRepository.getAll(horse);
    }

    public ArrayList<TrackerHistoryItem> getTrackerHistory(Horse horse, Tracker tracker) {
        dbAdapter.open();
        Cursor cursor = dbAdapter.getHistoryForTracker(horse.getId(), tracker.getName());

        ArrayList<TrackerHistoryItem> historyList = new ArrayList<>();
        // The loop starts from wherever the adapter leaves the cursor, with no moveToFirst here.
        while(!cursor.isAfterLast()) {
            // The record date is in epoch milliseconds.
            long timestamp = cursor.getLong(ETDatabaseConstants.COL_HISTORY_DATE);
            // Each history item holds only its timestamp; the horse and tracker are known from the
            // query.
            TrackerHistoryItem histItem = new TrackerHistoryItem(timestamp);
            historyList.add(histItem);
            cursor.moveToNext();
        }
        // The cursor is closed before the adapter, and both are closed after the loop.
        cursor.close();
        dbAdapter.close();
        return historyList;
    }

    public boolean addHistoryRecord(Horse horse, Tracker tracker, Date recDate) {
        dbAdapter.open();
        // The adapter returns a row id, and any value of zero or less is reported as failure.
        long id = dbAdapter.historyInsertRow(horse.getId(), tracker.getName(), recDate.getTime());
        dbAdapter.close();
        return id > 0;
    }

    public boolean updateHistoryRecord(Horse horse, Tracker tracker, Date oldRecDate, Date recDate) {
        dbAdapter.open();
        // Both times are in milliseconds; the old one has to equal the stored value exactly for
        // any row to match.
        long rowsUpdated = dbAdapter.historyUpdateRow(horse.getId(), tracker.getName(), oldRecDate.getTime(), recDate.getTime());
        dbAdapter.close();
        // For example, one matched row gives 1 > 0, so true; no match gives 0, so false.
        return rowsUpdated > 0;
    }

    public boolean deleteHistoryForTracker(Horse horse, Tracker tracker) {
        dbAdapter.open();
        boolean result = dbAdapter.historyDeleteAllForTracker(horse.getId(), tracker.getName());
        dbAdapter.close();
        return result;
    }

    public boolean deleteHistoryItem(Horse horse, Tracker tracker, TrackerHistoryItem historyItem) {
        dbAdapter.open();
        // The record is found by its millisecond timestamp, so the item's date must be the exact
        // stored value.
        boolean result = dbAdapter.historyDeleteRow(horse.getId(), tracker.getName(), historyItem.getDate().getTime());
        dbAdapter.close();
        return result;
    }

    public boolean deleteAllHistory() {
        dbAdapter.open();
        boolean result = dbAdapter.historyDeleteAll();
        dbAdapter.close();
        return result;
    }

    //HorseRepository CRUD

    public Horse saveHorse(Horse horse) {
        return horseRepository.save(horse);
    }

    public void deleteHorse(Horse horse) {

        // The image is removed only when the repository reports that the row was deleted, and the
        // path is passed as is.
        if (horseRepository.delete(horse)) {
            imageHelper.deleteImage(horse.getImagePath());
        }
    }

    public ArrayList<Horse> getAllHorses() {
        return (ArrayList<Horse>) horseRepository.getAll();
    }

    public void deleteAllHorses() {
        // Collect horses before their rows are gone so their images can be removed
        ArrayList<Horse> horses = getAllHorses();

        dbAdapter.open();
        // The adapter's result is not checked; images are deleted afterwards regardless.
        dbAdapter.horseDeleteAll();
        dbAdapter.close();

        //Delete images
        for (Horse horse : horses) {
            // Horses without an image path are skipped, so only stored paths reach the image
            // helper.
            if (horse.getImagePath() != null) {
                imageHelper.deleteImage(horse.getImagePath());
            }
        }
    }

    public boolean updateHorse(Horse horse) {
        return horseRepository.update(horse);
    }

    //Vet Visits CRUD

    public void deleteAllVetVisits() {
        dbAdapter.open();
        // Removes vet visits for every horse.
        dbAdapter.vetVisitDeleteAll();
        dbAdapter.close();
    }

    public void addVetVisit(Horse horse, VetVisit vetVisit) {
        dbAdapter.open();
        // The visit date is stored as milliseconds, and it is the key later used to get, update
        // and delete this visit.
        dbAdapter.vetVisitInsertRow(horse.getId(), vetVisit.getDate().getTime(), vetVisit.getPurpose(), vetVisit.getNote(), vetVisit.getVet());
        dbAdapter.close();
    }

    public VetVisit getVetVisitForHorse(Horse horse, Date date) {

        dbAdapter.open();
        // The row is selected by horse id and the exact visit time in milliseconds.
        Cursor cursor = dbAdapter.vetVisitGetRow(horse.getId(), date.getTime());
        dbAdapter.close();

        // Reads the fields from whatever row the cursor is positioned on.
        VetVisit vetVisit = vetVisitFromCursor(cursor);

        cursor.close();
        return vetVisit;
    }

    public ArrayList<VetVisit> getAllVetVistsForHorse(Horse horse) {

        ArrayList<VetVisit> vetVisits = new ArrayList<>();

        dbAdapter.open();
        Cursor cursor = dbAdapter.vetVisitGetAllRowsForHorse(horse.getId());
        dbAdapter.close();

        // With no rows, isAfterLast is already true after this call, so an empty list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Each pass converts the current row, then the cursor moves on.
            VetVisit vetVisit = vetVisitFromCursor(cursor);
            vetVisits.add(vetVisit);
            cursor.moveToNext();
        }

        cursor.close();
        return vetVisits;
    }

    /**
     * Cursor should already be open and cursor.moveToFirst called before passing to this method
     */
    private VetVisit vetVisitFromCursor(Cursor cursor) {

        // The visit date is in epoch milliseconds.
        long date = cursor.getLong(ETDatabaseConstants.COL_VET_VISIT_DATE);
        // Columns are read by the fixed indexes in ETDatabaseConstants, so they must match the
        // order of the queried columns.
        String purpose = cursor.getString(ETDatabaseConstants.COL_VET_VISIT_PURPOSE);
        String note = cursor.getString(ETDatabaseConstants.COL_VET_VISIT_NOTE);
        String vet = cursor.getString(ETDatabaseConstants.COL_VET_VISIT_VET);

        // The stored milliseconds are turned back into a Date.
        return new VetVisit(new Date(date), purpose, note, vet);
    }

    public boolean updateVetVist(Horse horse, VetVisit newVetVisit) {
        dbAdapter.open();
        // The horse id and the new visit's date select the row, and purpose, note and vet are the
        // values written.
        boolean result = dbAdapter.vetVisitUpdateRow(horse.getId(), newVetVisit.getDate().getTime(), newVetVisit.getPurpose(), newVetVisit.getNote(), newVetVisit.getVet());
        dbAdapter.close();

        return result;
    }

    public boolean deleteVetVisit(Horse horse, VetVisit vetVisit) {
        dbAdapter.open();
        // Matches on horse id and visit time, so a VetVisit whose date differs by even a
        // millisecond deletes nothing.
        boolean result = dbAdapter.vetVisitDeleteRow(horse.getId(), vetVisit.getDate().getTime());
        dbAdapter.close();
        return result;
    }

    public boolean deleteAllVetVistsForHorse(Horse horse) {
        dbAdapter.open();
        boolean result = dbAdapter.vetVisitDeleteAllForHorse(horse.getId());
        dbAdapter.close();
        return result;
    }
}
