/*
 * Starts TrackerNotifyService as a wakeful service whenever this broadcast arrives, but only if
 * tracker notifications are enabled globally. The setting is read again on every broadcast, so
 * turning it off stops later service starts.
 */
package ca.alderex.equitracker.framework.receivers

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.legacy.content.WakefulBroadcastReceiver

import ca.alderex.equitracker.framework.ETApplication
import ca.alderex.equitracker.framework.services.TrackerNotifyService

class CheckTrackerReceiver : WakefulBroadcastReceiver() {

    private val TAG = "CheckTrackerReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive")

        if(ETApplication.getETUserSettings(context).isTrackerNotificationGlobalEnabled()) {
            startTrackerNotificationService(context)
            Log.i(TAG, "Tracker notifications enabled, starting service")
        }
        else {
            Log.i(TAG, "Tracker notifications disabled. Not starting service")
        }
    }

    private fun startTrackerNotificationService(context: Context) {
        val service = Intent(context, TrackerNotifyService::class.java)
        // startWakefulService takes a wake lock before starting the service. That lock is freed
        // only when completeWakefulIntent is called with this same intent, or when the lock times
        // out.
        startWakefulService(context, service)
    }
}
