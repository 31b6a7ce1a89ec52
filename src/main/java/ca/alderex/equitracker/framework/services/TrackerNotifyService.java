/*
 * Finds the one tracker, across all horses, with the fewest days remaining and posts a single
 * notification for it; tapping the notification opens the tracker details screen. The work runs
 * from onHandleIntent on the IntentService worker thread. checkForNextTrackerDue loads the horses
 * and asks findNextTrackerDueForHorse for each horse's soonest tracker, skipping trackers marked
 * never done. It keeps the overall minimum with isCurrentTrackerDueSoonerThanDueNext. The status
 * manager supplies days remaining and due dates, and the message wording depends on how many days
 * remain. The notifier must be created in onStart before the intent is handled, because
 * showNotification uses it.
 */
package ca.alderex.equitracker.framework.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.ETDateFormatter;
import ca.alderex.equitracker.framework.ETNotifier;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.ui.activities.trackerdetails.TrackerDetailsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackerNotifyService extends IntentService {

    private final String TAG = "TrackerNotifyService";

    /**
     * Fetched again on every check and then read by the helper methods below; null until
     * checkForNextTrackerDue first runs.
     */
    private ETDataSource horseDataManager;
    private TrackerStatusManager trackerStatusManager;
    /**
     * Created only in onStart and then reused for every intent this service instance handles.
     */
    private ETNotifier etNotifier;

    /**
     * The name passed to super labels the IntentService worker thread.
     */
    public TrackerNotifyService() {
        super("TrackerNotifyService");
    }

    /**
     * Creates the notifier, then queues the intent, so the check runs in onHandleIntent on the
     * worker thread and the service stops itself once it is done.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart: ");

        // The notifier is created only here, before the intent is queued for onHandleIntent.
        if( etNotifier == null ){
            etNotifier = new ETNotifier(getApplicationContext());
        }

        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "onHandleIntent: ");
        checkForNextTrackerDue();
    }

    private void checkForNextTrackerDue() {

        // Both fields must be assigned before findNextTrackerDueForHorse and the comparison
        // helpers run, since those methods read them.
        horseDataManager = ETApplication.getHorseDataManager( getApplicationContext() );
        trackerStatusManager = TrackerStatusManager.getInstance( getApplicationContext() );

        Tracker nextTracker = null;
        Horse nextForHorse = null;

        ArrayList<Horse> horses = horseDataManager.getAllHorses();
        try{
            // An empty horse list makes get(0) throw, and the catch below turns that into a logged
            // early return with no notification.
            nextForHorse = horses.get(0);
            // Seeds the running best from the first horse; the loop then visits that horse again,
            // which changes nothing because the comparison below is strict.
            nextTracker = findNextTrackerDueForHorse( nextForHorse );

            for (Horse horse : horses ){

                Tracker nextTrackerForHorse = findNextTrackerDueForHorse( horse );

                if( nextTrackerForHorse != null ) {

                    // If no horse so far had a due tracker, the first one found becomes the
                    // candidate; the check below then compares it with itself and keeps it.
                    if( nextTracker == null ){
                        // for first horse, first tracker due.
                        nextTracker = nextTrackerForHorse;
                        nextForHorse = horse;
                    }

                    // Strict less-than keeps the earlier horse on ties. For example, a candidate
                    // with 3 days left is replaced by this horse's tracker at 1 day, but not by
                    // one at 3 days.
                    if( isCurrentTrackerDueSoonerThanDueNext(nextForHorse, nextTracker, horse, nextTrackerForHorse)) {
                        nextTracker = nextTrackerForHorse;
                        nextForHorse = horse;
                    }
                }
            }
        }
        catch (IndexOutOfBoundsException ex ){
            Log.e(TAG, "onReceive: no horses", ex );
            return;
        }

        // Reached when every horse has no trackers or all of its trackers are never done.
        if( nextTracker == null ){
            Log.i(TAG, "checkForNextTrackerDue: no next tracker due" );
            return;
        }

        String message = buildNotificationMessage( nextForHorse, nextTracker );
        Intent intent = buildViewTrackerDetailsIntent( nextForHorse, nextTracker );

        // The horse name becomes the notification title, and the two builders supply the body text
        // and the tap intent.
        etNotifier.showNotification( nextForHorse.getName(), message, intent );
    }

    /**
     * For the provided horse, checks all trackers for the horse to deterine which is due soonest.
     * @param horse
     * @return
     */
    private Tracker findNextTrackerDueForHorse(Horse horse) {
        Tracker result = null;

        // Trackers that are never done are dropped before the comparison, so they never drive a
        // notification.
        List<Tracker> trackers = horseDataManager.getAllTrackersForHorse( horse );
        List<Tracker> neverDoneRemoved = new ArrayList<>();

        // remove trackers we never done: these should never show notifications
        for( Tracker tracker : trackers ){

            if( trackerStatusManager.isTrackerNeverDone(horse, tracker) ) {
                Log.i(TAG, "findNextTrackerDueForHorse: tracker " + tracker + " never done" );
            }
            else {
                neverDoneRemoved.add( tracker );
            }
        }

        // Null tells the caller this horse has nothing to notify about.
        if( neverDoneRemoved.size() == 0 ){
            return result;
        }

        result = neverDoneRemoved.get(0);

        if( result != null ) {
            // A linear scan that keeps whichever tracker has fewer days; comparing the first
            // element with itself leaves it in place.
            for( Tracker trackerToCheck : neverDoneRemoved ){
                result = compareTrackersDaysRemaining(horse, result, trackerToCheck);
            }
        }

        Log.i(TAG, "checkForNextTrackerDue: due next:"+result );

        return result;
    }

    /**
     * Compares the current receivedNextTracker/receivedNextForHorse to the current tracker being checked
     * to determine which is due soonest.
     * @param nextForHorse
     * @param receivedNextTracker
     * @param checkForHorse
     * @param currentTracker
     * @return
     */
    private boolean isCurrentTrackerDueSoonerThanDueNext( Horse nextForHorse,
                                                          Tracker receivedNextTracker,
                                                          Horse checkForHorse,
                                                          Tracker currentTracker){

        boolean result = false;

        // nextTracker days remaining
        int days1 = trackerStatusManager.getDaysRemainingForTracker( nextForHorse, receivedNextTracker);

        // Days can be negative for overdue trackers, so an overdue tracker always ranks ahead of
        // one still upcoming.
        int days2 = trackerStatusManager.getDaysRemainingForTracker( checkForHorse, currentTracker);

        // the shorter amount of days is the soonest
        result = ( days2 < days1 );

        return result;
    }

    /**
     * Compares two trackers do determine which has fewer days remaining.
     * @param horse
     * @param t1
     * @param t2
     * @return
     */
    private Tracker compareTrackersDaysRemaining(Horse horse, Tracker t1, Tracker t2) {
        Tracker result = t1;

        int days1 = trackerStatusManager.getDaysRemainingForTracker( horse, t1);

        int days2 = trackerStatusManager.getDaysRemainingForTracker( horse, t2);

        // Ties keep t1, so among equal trackers the earlier one in the list wins. For example, 12
        // against 12 keeps t1, while 12 against -3 picks t2.
        if( days1 > days2 ) {
            result = t2;
        }

        return result;
    }

    /**
     * When user clicks on notification, start activity: TrackerDetailsActivity
     * @param horse
     * @param tracker
     */
    private Intent buildViewTrackerDetailsIntent(Horse horse, Tracker tracker) {

        Intent intent = new Intent(getApplicationContext(), TrackerDetailsActivity.class);

        // The details activity has to read these same keys. Each model type must match one of
        // Intent's putExtra overloads, such as Serializable or Parcelable.
        intent.putExtra("horse", horse);
        intent.putExtra("tracker", tracker);

        return intent;
    }

    private String buildNotificationMessage(Horse horse, Tracker tracker) {
        // eg, "Dental due in 10 days"
        // eg, "Hoof trim overdue by 5 days"

        String notificationMessageOverallResult = tracker.getName();

        // The day count picks the wording. For example, -5 gives "<name> overdue by 5 days.", 10
        // gives "<name> due in 10 days.", and 20 gives "<name> due on " followed by the formatted
        // due date.
        int daysUtilNextDue = trackerStatusManager.getDaysRemainingForTracker( horse, tracker);

        if( daysUtilNextDue == 0 ) {
            notificationMessageOverallResult += " due today!";
            return notificationMessageOverallResult;
        }

        if( daysUtilNextDue < 0 ){
            notificationMessageOverallResult += " overdue by " + Math.abs(daysUtilNextDue) + " days.";
            return notificationMessageOverallResult;
        }

        if( daysUtilNextDue <= 7 ){
            String message = " due in " + daysUtilNextDue + " days.";
            notificationMessageOverallResult += message;
            return notificationMessageOverallResult;
        }

        if( daysUtilNextDue <= 14 ){
            String message = " due in " + daysUtilNextDue + " days.";
            notificationMessageOverallResult += message;
            return notificationMessageOverallResult;
        }

        if( daysUtilNextDue > 14 ){
            // The due date comes back as epoch milliseconds and is wrapped in a Date for
            // formatting.
            long dueDateMilliseconds = trackerStatusManager.getTrackerDueNextDate( horse, tracker );
            String dueDateHumanReadable = ETDateFormatter.format( new Date( dueDateMilliseconds ) ); // "Dec 25, 2017"
            String message = " due on " + dueDateHumanReadable;
            notificationMessageOverallResult += message;
            return notificationMessageOverallResult;
        }

        return notificationMessageOverallResult;
    }
}
