/*
 * Schedules a repeating broadcast that triggers periodic tracker checks, using the interval chosen
 * in the default shared preferences. Constructing the helper registers it as a preference
 * listener, so a change to the check-interval key reschedules the alarm. Scheduling checks the
 * global enable flag, reads the interval string, maps it to minutes and passes it to AlarmManager.
 * Every schedule reuses one PendingIntent, so a new schedule replaces the previous alarm instead
 * of adding a second one.
 */
package ca.alderex.equitracker.framework

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.preference.PreferenceManager
import android.util.Log

class ETAlarmHelper(private val context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val TAG = "ETAlarmHelper"

    private val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    init {
        val settings = PreferenceManager.getDefaultSharedPreferences(this.context)
        settings.registerOnSharedPreferenceChangeListener(this)
    }

    private val intent: PendingIntent = PendingIntent.getBroadcast(this.context, 0,
            Intent().setAction("ca.alderex.equitracker.receivers.CheckTrackerReceiver"),
            PendingIntent.FLAG_UPDATE_CURRENT)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        Log.i(TAG, "Shared preference changed " + key)

        // Only the check-interval key reschedules; setTrackerNotify reads the new value and
        // schedules only while notifications are globally enabled.
        if (key == ETUserSettings.TRACKER_NOTIFY_CHECK_INTERVAL) {
            setTrackerNotify()
        }
    }

    /**
     * Maps a stored interval option to minutes. For example, CHECK_EVERY_2_DAYS gives 60*24*2 =
     * 2880, and any unmatched value falls back to 1 minute.
     */
    private fun getIntervalInMinutes(prefKey: String): Int {

        when (prefKey) {
            "CHECK_EVERY_DAY" -> return 60*24

            "CHECK_EVERY_2_DAYS" -> return 60*24*2

            "CHECK_EVERY_WEEk" -> return 60*24*7

            "CHECK_EVERY_30_DAYS" -> return 60*24*30

            else -> return 1
        }
    }

    private fun setTrackerNotify(interval : Int) {
        // Converts minutes to milliseconds as a Long, so 30 days (43200 min) becomes 2,592,000,000
        // ms, which is above the Int limit.
        val intervalMillis = interval * 60L * 1000
        Log.i(TAG, "Setting interval for tracker checks to " + intervalMillis + " (every " + interval + " min)")
        // ELAPSED_REALTIME counts from boot and does not wake the device, and the first check
        // fires one full interval from now.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + intervalMillis,
                intervalMillis, intent)
    }

    fun setTrackerNotify() {

        val settings = ETApplication.getETUserSettings(this.context)
        val enabled = settings.isTrackerNotificationGlobalEnabled()

        // Returns without touching any alarm that is already scheduled.
        if (!enabled) return

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val prefValue = prefs.getString(ETUserSettings.TRACKER_NOTIFY_CHECK_INTERVAL,
                DEFAULT_CHECK_PREFRENCE_VALUE)
        Log.i(TAG, "Setting tracker notification. Interval pref value: " + prefValue)

        val interval = getIntervalInMinutes(prefValue)
        setTrackerNotify( interval)
    }

    companion object {
        val DEFAULT_CHECK_PREFRENCE_VALUE = "CHECK_EVERY_DAY"
    }
}
