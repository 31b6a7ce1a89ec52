/*
 * Declares the storage operations for horses, their trackers, each tracker's dated history entries
 * and vet visits; every operation except the bulk deletes is scoped through the owning Horse.
 * saveHorse returns a Horse, and most updates and deletes return a boolean. Where the data is kept
 * is left to the implementing class.
 */
package ca.alderex.equitracker.presenters;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.entities.model.VetVisit;

import java.util.ArrayList;
import java.util.Date;

public interface ETDataSource {

    public Horse saveHorse( Horse horse );

    public boolean updateHorse( Horse horse );

    ArrayList<Horse> getAllHorses();

    public void deleteAllHorses();

    public void deleteHorse( Horse horse );

    public boolean saveTracker( Horse horse, Tracker tracker );

    public ArrayList<Tracker> getAllTrackersForHorse( Horse horse );

    public Tracker getTracker(Horse horse, String tracker);

    /**
     * This overload also takes oldName, the name the tracker had before this update.
     */
    boolean updateTracker( Horse horse, Tracker tracker, String oldName );

    boolean updateTracker( Horse horse, Tracker tracker );

    boolean deleteTracker( Horse horse, Tracker tracker );

    boolean deleteAllTrackers();

    boolean deleteAllTrackersForHorse( Horse horse );

    public boolean addHistoryRecord( Horse horse, Tracker tracker, Date date );

    public ArrayList<TrackerHistoryItem> getTrackerHistory( Horse horse, Tracker tracker );

    /**
     * History entries are addressed by date: oldDate identifies the entry and newDate is the
     * replacement value.
     */
    public boolean updateHistoryRecord( Horse horse, Tracker tracker, Date oldDate, Date newDate );

    public boolean deleteHistoryItem( Horse horse, Tracker tracker, TrackerHistoryItem item );

    boolean deleteAllHistory();

    public boolean deleteHistoryForTracker( Horse horse, Tracker tracker );

    public void addVetVisit( Horse horse, VetVisit visit );

    ArrayList<VetVisit> getAllVetVistsForHorse( Horse horse );

    /**
     * A vet visit is looked up for one horse by its visit date.
     */
    public VetVisit getVetVisitForHorse( Horse horse, Date visitDate );

    boolean updateVetVist( Horse horse, VetVisit visit );

    public boolean deleteVetVisit( Horse horse, VetVisit visit );

    public void deleteAllVetVisits();

    boolean deleteAllVetVistsForHorse( Horse horse );

}
