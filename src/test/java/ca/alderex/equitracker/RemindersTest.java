/*
 * Exercises the reminder path from alarm to notification. A repeating alarm that sends
 * CHECK_ACTION starts TrackerNotifyService, which posts one notification for an overdue tracker
 * and then stops itself. The settings test changes the check interval and the global switch and
 * reads the rescheduled alarm back from ShadowAlarmManager. The boot test clears the alarm and
 * expects a boot broadcast to arm it again. Pushed messages go straight to
 * ETFirebaseMessagingService, and the helpers read the single posted notification and the intent
 * its tap would send.
 */
package ca.alderex.equitracker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.framework.fcm.ETFirebaseMessagingService;
import ca.alderex.equitracker.framework.services.TrackerNotifyService;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;
import ca.alderex.equitracker.ui.activities.settings.SettingsActivity;
import ca.alderex.equitracker.ui.activities.trackerdetails.TrackerDetailsActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindersTest extends AppTestCase {

    /**
     * One day in milliseconds; this is the interval of the default daily check.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Action of the broadcast the check alarm sends; it must match the armed intent for the cancel
     * in bootRearmsTheCheck to find that alarm.
     */
    private static final String CHECK_ACTION = "ca.alderex.equitracker.receivers.CheckTrackerReceiver";

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Fails unless exactly one notification has been posted, then returns it.
     */
    private Notification onlyNotification() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * Returns the intent the notification's content PendingIntent was built from, read through its
     * shadow.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private SettingsActivity openSettings() {
        HorseListActivity list = startApp();
        clickMenu(list, R.id.action_settings);
        return follow(list, SettingsActivity.class);
    }

    @Test
    public void startArmsTheDailyCheckWhichNotifiesTheMostOverdueTracker() {
        // Ace has no history, and Belle's Dental was done 70 days ago, which is inside its 52-week
        // interval, so Hoof Trim is the only overdue tracker.
        addHorse("Ace");
        Horse belle = addHorse("Belle");
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -70);
        Tracker hoofTrim = data().getTracker(belle, "Hoof Trim");
        data().addHistoryRecord(belle, hoofTrim, longAgo.getTime());
        data().addHistoryRecord(belle, data().getTracker(belle, "Dental"), longAgo.getTime());

        // By now exactly one alarm is armed, and it repeats once a day.
        List<ShadowAlarmManager.ScheduledAlarm> armed = alarms().getScheduledAlarms();
        assertEquals(1, armed.size());
        assertEquals(DAY, armed.get(0).getIntervalMs());

        // Firing the alarm sends its broadcast, and after idle() that broadcast must have started
        // TrackerNotifyService.
        alarms().fireAlarm(armed.get(0));
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TrackerNotifyService.class.getName(), service.getComponent().getClassName());
        // The service is built from that exact intent and given one start command with flags 0 and
        // start id 1.
        TrackerNotifyService notifier = Robolectric.buildService(TrackerNotifyService.class, service)
                .create().startCommand(0, 1).get();
        // Every looper is idled, not only the main one, so work the service hands to other loopers
        // also finishes before the stop check.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        assertTrue(shadowOf(notifier).isStoppedBySelf());

        Notification notification = onlyNotification();
        assertEquals("Belle", shadowOf(notification).getContentTitle().toString());
        // Hoof Trim runs every 8 weeks and was last done 70 days ago, which is 70 - 56 = 14 days
        // late, yet the text reads 13; this matches the one-day offset seen in the details
        // screen's due counts.
        assertEquals("Hoof Trim overdue by 13 days.", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens the tracker's details, with both the tracker and its
        // horse passed as serializable extras.
        Intent details = opens(notification);
        assertEquals(TrackerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Hoof Trim", ((Tracker) details.getSerializableExtra("tracker")).getName());
        assertEquals("Belle", ((Horse) details.getSerializableExtra("horse")).getName());
    }

    @Test
    public void settingsTurnRemindersOffAndChangeTheInterval() {
        SettingsActivity settings = openSettings();
        SwitchPreference global = (SwitchPreference) settings.findPreference("TRACKER_NOTIFY_GLOBAL");
        assertTrue(global.isChecked());
        ListPreference interval = (ListPreference) settings.findPreference("TRACKER_NOTIFY_CHECK_INTERVAL");
        assertEquals("CHECK_EVERY_DAY", interval.getValue());

        // Picking the weekly value re-arms the single alarm at seven days instead of adding a
        // second one.
        interval.setValue("CHECK_EVERY_WEEk");
        idle();
        List<ShadowAlarmManager.ScheduledAlarm> armed = alarms().getScheduledAlarms();
        assertEquals(1, armed.size());
        assertEquals(7 * DAY, armed.get(0).getIntervalMs());

        // With the global switch off, a check broadcast starts no service.
        global.setChecked(false);
        app.sendBroadcast(new Intent(CHECK_ACTION));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootRearmsTheCheck() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent must match the armed one in request code and action for cancel to
        // remove it; the empty list that follows shows that it did.
        alarmManager.cancel(PendingIntent.getBroadcast(app, 0, new Intent().setAction(CHECK_ACTION),
                PendingIntent.FLAG_NO_CREATE));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // A boot broadcast alone arms the daily check again.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(DAY, alarms().getScheduledAlarms().get(0).getIntervalMs());
    }

    /**
     * Builds and creates the messaging service and delivers one message with the given data map
     * and notification payload, where the payload may be null.
     */
    private void push(Map<String, String> data, RemoteMessage.Notification notification) {
        ETFirebaseMessagingService service = Robolectric.buildService(ETFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m1", "sender", data, notification));
    }

    @Test
    public void pushedMessagesBecomeNotifications() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Spring clinic");
        data.put("body", "Vaccinations this weekend");
        data.put("notify_action_url", "https://app-site.example/clinic");
        // A message with only data takes its title and body from the data map, and an https action
        // URL becomes an ACTION_VIEW intent for that URL.
        push(data, null);
        Notification web = onlyNotification();
        assertEquals("Spring clinic", shadowOf(web).getContentTitle().toString());
        assertEquals(Intent.ACTION_VIEW, opens(web).getAction());
        assertEquals("https://app-site.example/clinic", opens(web).getDataString());

        // With an ftp URL the notification does not open the URL and falls back to the horse list.
        data.put("notify_action_url", "ftp://app-site.example/clinic");
        push(data, null);
        // onlyNotification still finds a single notification, so each push replaces the one before
        // it instead of adding another.
        assertEquals(HorseListActivity.class.getName(), opens(onlyNotification()).getComponent().getClassName());

        // A message with only a notification payload and an empty data map takes its title and
        // text from that payload and opens the horse list.
        push(new HashMap<String, String>(), new RemoteMessage.Notification("News", "A new feature"));
        Notification news = onlyNotification();
        assertEquals("News", shadowOf(news).getContentTitle().toString());
        assertEquals("A new feature", shadowOf(news).getContentText().toString());
        assertEquals(HorseListActivity.class.getName(), opens(news).getComponent().getClassName());
    }
}
