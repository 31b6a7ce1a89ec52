/*
 * Calls ETAlarmHelper.setTrackerNotify when the receiver fires, which re-registers the repeating
 * tracker notification after a boot. It does this only when tracker notifications are enabled
 * globally in the user settings, and otherwise does nothing.
 */
package ca.alderex.equitracker.framework.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import ca.alderex.equitracker.framework.ETAlarmHelper
import ca.alderex.equitracker.framework.ETApplication

class BootReceiver : BroadcastReceiver() {
    private val TAG = "BootReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "Boot Intent Recieved")
        if (ETApplication.getETUserSettings(context).isTrackerNotificationGlobalEnabled()) {
            startTrackerNotifyRepeating(context)
        }
    }

    private fun startTrackerNotifyRepeating(context: Context) {
        Log.i(TAG, "Starting tracker notifications on boot...")
        val alarmHelper = ETAlarmHelper(context)
        alarmHelper.setTrackerNotify()
    }
}
