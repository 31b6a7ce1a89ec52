package ca.alderex.equitracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.VersionManager;
import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.presenters.addhorse.AddHorseArgs;
import ca.alderex.equitracker.presenters.addhorse.AddHorseContract;
import ca.alderex.equitracker.presenters.addhorse.AddHorsePresenter;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;
import ca.alderex.equitracker.ui.activities.splash.SplashScreenActivity;
import ca.alderex.equitracker.ui.activities.trackerlist.TrackerListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import playbilling.PlayBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in a fresh app, as started from its launcher, and walks from screen to screen as
 * the platform would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ETApplication app;

    /**
     * Runs before every test, before any screen of the app starts.
     */
    @Before
    public void resetStatics() throws Exception {
        // TrackerStatusManager keeps the first data source it sees; each test has a new app.
        Field instance = TrackerStatusManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Cleared here and in tearDown, so a paid state set by one test never carries into the
        // next.
        PlayBilling.setPaidForTest(false);
        // Day counts are checked to the day: keep them clear of daylight saving changes.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = (ETApplication) RuntimeEnvironment.getApplication();
        // The horse list asks the version server at start; keep that request on this machine.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("version_url", "http://127.0.0.1:9/").commit();
    }

    @After
    public void tearDown() {
        PlayBilling.setPaidForTest(false);
        // The map is static: clearing it keeps one test's screens from reaching the next.
        controllers.clear();
    }

    protected ETDataSource data() {
        return ETApplication.getHorseDataManager(app);
    }

    /**
     * Each screen started through launch, mapped to its controller. Only resume uses it.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Saves a horse as the add-horse screen does, with its default trackers. */
    protected Horse addHorse(String name) {
        // A one-element array lets the callback hand the horse back. It stays null if the
        // presenter calls neither method.
        final Horse[] added = new Horse[1];
        new AddHorsePresenter(new AddHorseContract.View() {
            public void horseValidationFailed(String message) {
                throw new AssertionError(message);
            }

            public void addHorseCompleted(Horse horse) {
                added[0] = horse;
            }
        }, data()).onSaveHorseButtonClick(new AddHorseArgs(name, "6", 0, "Arabian", "Mare", null, false));
        return added[0];
    }

    /** Starts the app at its launcher, accepting the terms on a first start, up to the horse list. */
    protected HorseListActivity startApp() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = launch(SplashScreenActivity.class, launcher);
        // A returning user has no terms button. The main looper is idled 1800 ms so the splash
        // screen can move on by itself.
        if (VersionManager.getInstance(app).isEULAAccepted()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        } else {
            splash.findViewById(R.id.acceptEULAButton).performClick();
        }
        return follow(splash, HorseListActivity.class);
    }

    /** Taps a horse in the horse list. */
    protected static TrackerListActivity openTrackerList(HorseListActivity list, String horseName) {
        ListView horses = list.findViewById(R.id.horsesListView);
        // Makes the list build its rows, so the horse's text can be found and tapped.
        shadowOf(horses).populateItems();
        shadowOf(horses).performItemClick(shadowOf(horses).findIndexOfItemContainingText(horseName));
        return follow(list, TrackerListActivity.class);
    }

    protected TrackerListActivity openTrackerList(Horse horse) {
        return openTrackerList(startApp(), horse.getName());
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() takes the screen through create, start and resume, as the platform does on
        // opening it.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts the screen that the given one asked for, checking that it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Taking the next started intent removes it, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Hands the result of a screen opened for a result back to its opener, as the platform does. */
    protected static void returnResult(Activity opener, Activity opened) {
        // A result is handed back only after the opened screen has called finish.
        assertTrue(opened.isFinishing());
        // The opener must have opened the screen with startActivityForResult. The pending request
        // is consumed here.
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Taps an item of the screen's options menu. */
    protected static void clickMenu(Activity activity, int itemId) {
        // The PopupMenu only supplies an empty Menu. The screen's own onCreateOptionsMenu fills
        // it.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(itemId);
        assertNotNull("no such menu item", item);
        // Goes through onMenuItemSelected, which passes the item to onOptionsItemSelected as the
        // platform does.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static Calendar daysAgo(int days) {
        // Keeps the current time of day, in the default time zone set to UTC before each test.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    /** Turns a date picker on the screen to the given day. */
    protected static void pickDate(Activity activity, int pickerId, Calendar date) {
        ((DatePicker) activity.findViewById(pickerId)).updateDate(
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String latestDialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    /** Taps a button of the dialog on screen. */
    protected static void tapDialog(int whichButton) {
        // Takes AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. The idle runs
        // whatever the click posted.
        latestDialog().getButton(whichButton).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Comes back to a screen after the one it opened has closed. */
    protected static void resume(Activity activity) {
        // Pause, then resume, so onResume runs again. The screen must have been started through
        // launch in this test, or there is no controller.
        controllers.get(activity).pause().resume();
    }
}
