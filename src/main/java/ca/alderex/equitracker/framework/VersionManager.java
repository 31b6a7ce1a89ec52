package ca.alderex.equitracker.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import ca.alderex.equitracker.BuildConfig;
import ca.alderex.equitracker.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Knows the terms version the user must accept and asks the version server whether a newer
 * version of the app has been published.
 */
public class VersionManager {

    private static final String TAG = "VersionManager";
    private static final String CURRENT_EULA_KEY = "eula_accepted_v1";
    private static final String VERSION_URL = "version_url";

    private static VersionManager instance;

    private final Context context;

    private VersionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VersionManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VersionManager(context);
        }
        return instance;
    }

    public String getCurrentEULAKey() {
        return CURRENT_EULA_KEY;
    }

    public boolean isEULAAccepted() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(getCurrentEULAKey(), false);
    }

    /**
     * Asks off the main thread; the delegate hears back on the main thread, and only when the
     * published version is newer than this one.
     */
    public void checkForNewVersion(final IUpdateAvailableDelegate delegate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String address = prefs.getString(VERSION_URL, context.getString(R.string.version_url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int latest;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        latest = Integer.parseInt(reader.readLine().trim());
                    } finally {
                        connection.disconnect();
                    }
                    Log.i(TAG, "latest version " + latest + ", this version " + BuildConfig.VERSION_CODE);
                    if (latest > BuildConfig.VERSION_CODE) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                delegate.updateIsAvailable();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w(TAG, "version check failed: " + e);
                }
            }
        }).start();
    }
}
