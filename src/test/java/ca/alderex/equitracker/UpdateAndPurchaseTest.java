/*
 * Tests the horse list's startup version check and its ad-free purchase. The version tests set the
 * app's version_url preference to a loopback port, start the app and wait for a dialog. That port
 * is served either by the VersionServer stub, which publishes a code, or by a bare socket that
 * must never be connected to. The purchase tests tap the ad-free button and check the request code
 * of the screen it starts. They then run the stub PurchaseActivity on that intent and hand its
 * result back to the list. PlayBilling.setPaidForTest decides whether that purchase is paid.
 */
package ca.alderex.equitracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import ca.alderex.equitracker.framework.billing.ETIabConstants;
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import playbilling.PlayBilling;
import playbilling.PurchaseActivity;
import versionserver.VersionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class UpdateAndPurchaseTest extends AppTestCase {

    /**
     * Writes the version URL for the given loopback port; commit stores it synchronously, so the
     * setting is in place before the app starts.
     */
    private void pointVersionCheckAt(int port) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("version_url", "http://127.0.0.1:" + port + "/").commit();
    }

    /** Starts the horse list with the version server publishing the given version code. */
    private AlertDialog startWithPublishedVersion(int latest) throws Exception {
        // Port 0 lets the server take any free port, which the next lines read back through
        // getAddress.
        HttpServer server = VersionServer.start(0, latest);
        try {
            pointVersionCheckAt(server.getAddress().getPort());
            startApp();
            // Polls up to 40 times, 50 ms apart (about 2 seconds), calling idle after each wait; a
            // null result here means no dialog appeared in that time.
            for (int i = 0; i < 40 && latestDialog() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            return latestDialog();
        } finally {
            // The server stops whether or not a dialog came, so a failing test does not leave the
            // port in use.
            server.stop(0);
        }
    }

    @Test
    public void newerPublishedVersionIsAnnounced() throws Exception {
        AlertDialog dialog = startWithPublishedVersion(44);
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void currentVersionIsNotAnnounced() throws Exception {
        // Publishing 43 must give no dialog within the polling window, while 44 in the test above
        // gives one.
        assertNull(startWithPublishedVersion(43));
    }

    @Test
    public void noRequestWhileTheNetworkIsDown() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything asking
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept waits at most 1000 ms, so a timeout is the passing outcome and any connection
            // that reaches accept fails the test.
            server.setSoTimeout(1000);
            pointVersionCheckAt(server.getLocalPort());
            startApp();
            server.accept();
            fail("the version server was asked");
        } catch (SocketTimeoutException expected) {
            // no request
        }
    }

    /** Taps the ad-free button and lets the store's purchase screen answer. */
    private void buyAdFree(HorseListActivity list) {
        list.findViewById(R.id.adFreeBtn).performClick();
        // Reads the intent passed to startActivityForResult, so its request code can be checked
        // against the ad-free code.
        ShadowActivity.IntentForResult purchase = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(ETIabConstants.RC_AD_FREE, purchase.requestCode);
        // Runs the stub purchase screen on the same intent, so it sees the SKU the list asked for,
        // and passes its result back to the list.
        returnResult(list, launch(PurchaseActivity.class, purchase.intent));
    }

    @Test
    public void unpaidPurchaseKeepsTheAd() {
        HorseListActivity list = startApp();
        buyAdFree(list);
        assertEquals("The purchase did not complete. Ads are still shown.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.adFreeBtn).getVisibility());
    }

    @Test
    public void paidPurchaseHidesTheAdNowAndOnLaterStarts() {
        PlayBilling.setPaidForTest(true);
        HorseListActivity list = startApp();
        buyAdFree(list);
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.adFreeBtn).getVisibility());

        // Clearing the flag before the second start means the hidden ad there comes from the SKU
        // the stub stored as owned, not from a new purchase.
        PlayBilling.setPaidForTest(false);
        HorseListActivity later = startApp();
        assertEquals(View.GONE, later.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.adFreeBtn).getVisibility());
    }
}
