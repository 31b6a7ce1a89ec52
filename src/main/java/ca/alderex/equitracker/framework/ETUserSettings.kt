/*
 * Reads tracker notification settings from the app's default shared preferences and holds the key
 * names that other classes use.
 */
package ca.alderex.equitracker.framework

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class ETUserSettings(context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // return true if the global tracker notification setting is enabled
    fun isTrackerNotificationGlobalEnabled(): Boolean {
        // Defaults to true when the key has never been written.
        return this.prefs.getBoolean(TRACKER_NOTIFY_GLOBAL, true)
    }

    val getTrackerNotificationCheckInterval: Float
        get() {
            // A missing value reads as "-1" and is then parsed as a number.
            val str = this.prefs.getString(TRACKER_NOTIFY_CHECK_INTERVAL, "-1")
            return str.toFloat();
        }

    companion object {

        val TRACKER_NOTIFY_GLOBAL = "TRACKER_NOTIFY_GLOBAL"
        val TRACKER_NOTIFY_CHECK_INTERVAL = "TRACKER_NOTIFY_CHECK_INTERVAL"

    }
}
