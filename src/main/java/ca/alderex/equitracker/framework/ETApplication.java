package ca.alderex.equitracker.framework;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ca.alderex.equitracker.framework.datasource.ETDataSource;
import ca.alderex.equitracker.framework.datasource.HorseDataManager;
import ca.alderex.equitracker.framework.datasource.persistence.DBAdapter;
import ca.alderex.equitracker.framework.datasource.persistence.DatabaseHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: holds the one data source and arms the tracker reminders at start.
 */
public class ETApplication extends Application {

    private ETDataSource horseDataManager;
    /**
     * Kept so that its preference listener, which SharedPreferences holds weakly, stays alive.
     */
    private ETAlarmHelper alarmHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        alarmHelper = new ETAlarmHelper(this);
        alarmHelper.setTrackerNotify();
    }

    public static synchronized ETDataSource getHorseDataManager(Context context) {
        ETApplication app = (ETApplication) context.getApplicationContext();
        if (app.horseDataManager == null) {
            app.horseDataManager = new HorseDataManager(
                    new DBAdapter(DatabaseHelper.createDatabaseHelper(app)), new ETImageHelper());
        }
        return app.horseDataManager;
    }

    public static ETUserSettings getETUserSettings(Context context) {
        return new ETUserSettings(context);
    }

    public void sendGAScreenView(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
    }

    public void sendGAEvent(String category, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        FirebaseAnalytics.getInstance(this).logEvent(category, params);
    }
}
