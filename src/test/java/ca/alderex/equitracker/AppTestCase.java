package ca.alderex.equitracker;

import android.app.Activity;
import android.content.Intent;

import ca.alderex.equitracker.entities.TrackerStatusManager;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETApplication;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import playbilling.PlayBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in a fresh app, as started from its launcher, and walks from screen to screen as
 * the platform would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ETApplication app;

    @Before
    public void resetStatics() throws Exception {
        // TrackerStatusManager keeps the first data source it sees; each test has a new app.
        Field instance = TrackerStatusManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PlayBilling.setPaidForTest(false);
        app = (ETApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        PlayBilling.setPaidForTest(false);
        controllers.clear();
    }

    protected ETDataSource data() {
        return ETApplication.getHorseDataManager(app);
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Horse horse) {
        return launch(activityClass, new Intent(app, activityClass).putExtra("horse", horse));
    }

    /** Starts the screen that the given one asked for, checking that it is the expected one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /** Comes back to a screen after the one it opened has closed. */
    protected static void resume(Activity activity) {
        controllers.get(activity).pause().resume();
    }
}
