/*
 * Declares the storage operations for horses and the data kept under each horse: trackers, dated
 * history records for a tracker, and vet visits. Nearly every operation takes the owning Horse,
 * and trackers are looked up by name. HorseDataManager in this document is an implementation: it
 * identifies history records by horse id, tracker name and record time in milliseconds, and vet
 * visits by horse id and visit time. The boolean results report whether the store changed
 * something, though the exact rule differs from method to method. The bulk deletes without a Horse
 * act on every horse.
 */
package ca.alderex.equitracker.framework.datasource;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.entities.model.VetVisit;

import java.util.ArrayList;
import java.util.Date;

public interface ETDataSource {

    public boolean saveTracker(Horse horse, Tracker tracker);

    public boolean updateTracker(Horse horse, Tracker tracker);

    /**
     * originalTrackerName is passed through to the store alongside the tracker; the two-argument
     * form passes null for it.
     */
    public boolean updateTracker(Horse horse, Tracker tracker, String originalTrackerName);

    public boolean deleteTracker(Horse horse, Tracker tracker);

    public boolean deleteAllTrackers();

    public boolean deleteAllTrackersForHorse(Horse horse);

    public Tracker getTracker(Horse horse, String tracker);

    public ArrayList<Tracker> getAllTrackersForHorse(Horse horse);

    public ArrayList<TrackerHistoryItem> getTrackerHistory(Horse horse, Tracker tracker);

    public boolean addHistoryRecord(Horse horse, Tracker tracker, Date recDate);

    /**
     * oldRecDate selects the existing record and recDate is the value it is changed to.
     */
    public boolean updateHistoryRecord(Horse horse, Tracker tracker, Date oldRecDate, Date recDate);

    public boolean deleteHistoryForTracker(Horse horse, Tracker tracker);

    public boolean deleteHistoryItem(Horse horse, Tracker tracker, TrackerHistoryItem historyItem);

    public boolean deleteAllHistory();

    /**
     * Returns a Horse rather than a boolean, so callers use the returned object after saving.
     */
    public Horse saveHorse(Horse horse);

    public void deleteHorse(Horse horse);

    public ArrayList<Horse> getAllHorses();

    public void deleteAllHorses();

    public boolean updateHorse(Horse horse);

    public void deleteAllVetVisits();

    public void addVetVisit(Horse horse, VetVisit vetVisit);

    /**
     * A visit is looked up by its owning horse and its exact date.
     */
    public VetVisit getVetVisitForHorse(Horse horse, Date date);

    public ArrayList<VetVisit> getAllVetVistsForHorse(Horse horse);

    /**
     * Only the new visit is passed, so HorseDataManager sends that visit's own date together with
     * its other fields to the adapter.
     */
    public boolean updateVetVist(Horse horse, VetVisit newVetVisit);

    public boolean deleteVetVisit(Horse horse, VetVisit vetVisit);

    public boolean deleteAllVetVistsForHorse(Horse horse);
}
