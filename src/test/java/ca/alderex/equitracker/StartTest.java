/*
 * Checks the splash screen's terms flow. The first launch shows the terms; accepting stores the
 * acceptance under VersionManager's current EULA key and moves on to the horse list, while
 * declining closes the screen without opening anything. start() first confirms that the manifest's
 * launcher is the splash activity, so both tests begin where a user would.
 */
package ca.alderex.equitracker;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import ca.alderex.equitracker.databinding.ActivitySplashScreenBinding;
import ca.alderex.equitracker.framework.VersionManager;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;
import ca.alderex.equitracker.ui.activities.splash.SplashScreenActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    private SplashScreenActivity start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(SplashScreenActivity.class, launcher);
    }

    private static View terms(Activity splash) {
        return splash.findViewById(R.id.termsAndConditionsContainer);
    }

    @Test
    public void firstStartShowsTermsAndAcceptOpensHorseList() {
        SplashScreenActivity splash = start();
        assertEquals(View.VISIBLE, terms(splash).getVisibility());
        assertFalse(VersionManager.getInstance(app).isEULAAccepted());

        splash.findViewById(R.id.acceptEULAButton).performClick();

        // The acceptance is read straight from the default SharedPreferences under the key
        // VersionManager reports, which is the flag isEULAAccepted reported false for before the
        // tap.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(VersionManager.getInstance(app).getCurrentEULAKey(), false));
        assertTrue(splash.isFinishing());
        follow(splash, HorseListActivity.class);

        // Later starts skip the terms and open the horse list after the delay.
        SplashScreenActivity again = start();
        assertEquals(View.GONE, terms(again).getVisibility());
        // Right after launch no activity has started; only after the main looper advances 1800 ms
        // does the horse list follow.
        assertNull(shadowOf(again).getNextStartedActivity());
        shadowOf(again.getMainLooper()).idleFor(Duration.ofMillis(1800));
        follow(again, HorseListActivity.class);
    }

    @Test
    public void declineClosesTheApp() {
        SplashScreenActivity splash = start();
        // Declining finishes the splash with no next activity and leaves the terms unaccepted.
        splash.findViewById(R.id.declineEULAButton).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(VersionManager.getInstance(app).isEULAAccepted());
    }
}
