/*
 * Backfills tracker history once: for every horse, any tracker that has a positive last-done time
 * but no history records gets one history record at that time. Once all horses have been
 * processed, a default SharedPreferences flag is set, and the static isLastDoneDateHistoryUpdated
 * reads it back, so callers can check it before running the fix. Failures while adding a single
 * record are logged to Crashlytics and Logcat and do not stop the run. Other exceptions propagate
 * and leave the flag unset. An analytics event is logged for each horse processed.
 */
package ca.alderex.equitracker.framework.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.ETApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;

public class LastDoneHistoryFixer {

    /**
     * Also used as the Firebase Analytics event name.
     */
    private final String TAG = "LastDoneHistFix";
    /**
     * Preference key for the completion flag.
     */
    private static final String HIST_FIX = "historyFixed";

    private ETDataSource hdm;
    private Context context;

    public LastDoneHistoryFixer(Context context) {
        this.context = context;
        hdm = ETApplication.getHorseDataManager(context);
    }

    public static boolean isLastDoneDateHistoryUpdated(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a fresh install reports the fix as not yet done.
        boolean fixed = pref.getBoolean(HIST_FIX, false);
        return fixed;
    }

    public void fixTrackersForHorses() {

        Log.i(TAG, "fix: fixing horse tracker history");
        ArrayList<Horse> horses = hdm.getAllHorses();

        for (Horse horse : horses) {
            fixHorseTrackers(horse);
        }

        // Reached only when every horse was processed without an uncaught exception; it is set
        // even if some addHistoryRecord calls returned false.
        setLastDoneDateHistoryUpdated();
    }

    private void fixHorseTrackers(Horse horse) {

        ArrayList<Tracker> trackers = hdm.getAllTrackersForHorse(horse);

        for (Tracker tracker : trackers) {

            // getLastDone is read as epoch milliseconds; for example, a value of 0 becomes a Date
            // whose getTime is 0, and that tracker is skipped below.
            Date lastDoneDate = new Date(tracker.getLastDone());
            // The whole history list is loaded only to count it.
            int numRecords = hdm.getTrackerHistory(horse, tracker).size();
            // A record is added only when there are no records at all and the last-done time is
            // positive, so running the fix again adds no duplicates.
            if (numRecords == 0 && lastDoneDate.getTime() > 0) {
                addMissingHistoryRecord(horse, tracker, lastDoneDate);
            }
        }

        // Logged once per horse, whether or not any record was added.
        Bundle event = new Bundle();
        event.putString("ETEdgeCase", "LastDoneHistoryFixer ran");
        FirebaseAnalytics.getInstance(context).logEvent(TAG, event);
    }

    private void addMissingHistoryRecord(Horse horse, Tracker tracker, Date lastDone) {

        Log.i(TAG, "addMissingHistoryRecord: Adding missing record for " + horse.getName() + " " + tracker.getName() + " at " + lastDone);

        try {
            // The boolean result is ignored; only thrown exceptions are reported.
            hdm.addHistoryRecord(horse, tracker, lastDone);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("add missing history record " + e.getMessage());
            Log.e(TAG, "addMissingHistoryRecord: ", e );
        }
    }

    private void setLastDoneDateHistoryUpdated() {
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferenceEditor.putBoolean(HIST_FIX, true);
        // commit writes synchronously, and its boolean result is not checked.
        preferenceEditor.commit();
    }
}
