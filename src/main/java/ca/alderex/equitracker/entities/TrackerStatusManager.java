package ca.alderex.equitracker.entities;

import android.content.Context;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.TrackerHistoryItem;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

//Get a Singleton which centralizes all methods for
// calculating the status and progress of trackers
public class TrackerStatusManager {

    //this is a Singleton class
    private static TrackerStatusManager instance = null;

    //the data source
    private ETDataSource hdm;

    //this is how many ms in a day
    public static final long MS_IN_DAY = 86400000;

    //get the instance
    public static TrackerStatusManager getInstance (Context context) {
        // Not synchronized, so two threads calling at once may each build an instance.
        if (instance == null) {
            // The data source of the first context passed is kept for every later call.
            instance =  new TrackerStatusManager(context);
        }
        return instance;
    }


    //return the date when the tracker was last done,
    // -1 if there's no history for tracker
    public long getTrackerLastDoneDate(Horse horse, Tracker tracker) {

        //get the tracker history
        ArrayList<TrackerHistoryItem> trackerHistory =
                hdm.getTrackerHistory(horse, tracker);

        //if there's no history then return -1
        if (trackerHistory.size() == 0) return -1;

        //sort the history items
        Collections.sort(trackerHistory);

        //get the last item (tracker last done)
        TrackerHistoryItem lastItem =
                trackerHistory.get(trackerHistory.size() - 1);

        //pass back the date of last item
        return lastItem.getDate().getTime();
    }


    //return the date the tracker is due next
    public long getTrackerDueNextDate(Horse horse, Tracker tracker) {
        // With no history this is -1 plus the interval, a time near the epoch, so check
        // isTrackerNeverDone first.
        return getTrackerLastDoneDate(horse, tracker) + tracker.getInterval();
    }


    //return how many days remaining in tracker interval,
    // rounded up, plus one
    public int getDaysRemainingForTracker(Horse horse, Tracker tracker) {
        // Taken fresh on every call, so the result changes as time passes.
        Calendar today = Calendar.getInstance();
        // Example: due 1.5 days ahead gives ceil(1.5)=2, plus one, 3; overdue 0.5 days gives
        // ceil(-0.5)=0, plus one, 1.
        return (int) (Math.ceil(
                (double)(getTrackerDueNextDate(horse, tracker) -
                        today.getTimeInMillis()) / MS_IN_DAY )) + 1;
    }


    //calculate the progress of the tracker for the progress bar
    public int calcTrackerProgress(Horse horse, Tracker tracker) {

        Calendar today = Calendar.getInstance();

        //get the raw times in ms
        long trackerLastDoneDate = getTrackerLastDoneDate(horse, tracker);
        // With no history the last-done time is -1, so the elapsed time runs from the epoch and
        // the percentage comes out far too large.
        long todayDate = today.getTimeInMillis();

        //scale both values down by the divisor (whole-number division)
        // before taking their ratio
        long divisor = 100000;
        // Integer division happens before the widening to double, so the fraction below one
        // divisor unit is dropped.
        double daysSince = (todayDate -
                trackerLastDoneDate)/divisor;
        // An interval under the divisor becomes 0, and the division below then gives Infinity or
        // NaN.
        double interval = tracker.getInterval()/divisor;

        //calculate the percentage as a double of how much is complete
        double percentComplete = (daysSince/interval) * 100.0;

        // Not clamped: overdue trackers give values above 100, and Infinity rounds to
        // Integer.MAX_VALUE.
        return (int)Math.round(percentComplete);
    }


    //is the tracker never done?
    public boolean isTrackerNeverDone(Horse horse, Tracker tracker) {
        // Relies on -1 being the marker returned for an empty history.
        return (getTrackerLastDoneDate(horse, tracker) == -1);
    }


    //this is a Singleton class, thus private constructor
    private TrackerStatusManager(Context context) {
        // Called only once, from getInstance when no instance exists yet.
        hdm = ETApplication.getHorseDataManager(context);
    }
}
