/*
 * Creates and migrates the app's SQLite database. On a fresh install onCreate builds the four
 * tables from the shared create statements. When an older stored version is found, onUpgrade
 * chains the stepwise migration methods so that each step runs once, in ascending order, up to the
 * current schema.
 */
package ca.alderex.equitracker.framework.datasource.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/*
 * Helper class to interact with the database
 */
public class DatabaseHelper extends SQLiteOpenHelper implements ETDatabaseConstants {

    private final String TAG = "DatabaseHelper";

    /**
     * Construction goes only through createDatabaseHelper, which returns a new helper on each
     * call; the database name and version come from ETDatabaseConstants.
     */
    private DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper createDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        Log.d(TAG, "Creating database...");
        db.execSQL(CREATE_HORSE_TABLE_SQL);
        db.execSQL(CREATE_TRACKER_TABLE_SQL);
        db.execSQL(CREATE_HISTORY_TABLE_SQL);
        db.execSQL(CREATE_VET_VISIT_TABLE_SQL);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(TAG, "Upgrading application's database from version " + oldVersion + " to " + newVersion);

      // Stored versions below 3 have no migration path, so the upgrade fails with an exception
      // instead of touching any data.
      if (oldVersion < 3) {
          throw new UnsupportedOperationException("Attempted upgrade from database version < 3");
      }
      else if (oldVersion == 3) {
          upgradeFrom3To4(db);
          upgradeFrom4To5(db);
          upgradeFrom5To6(db);
      }
      else if (oldVersion == 4) {
          // Each branch runs every later step in order; for example, from version 4 the image
          // column is added and then the birthdate column, reaching version 6.
          upgradeFrom4To5(db);
          upgradeFrom5To6(db);
      }
      else if (oldVersion == 5) {
          upgradeFrom5To6(db);
      }
      else {
          // Any other stored version rebuilds the schema: all four tables are dropped, the event
          // is reported to Crashlytics, and onCreate recreates them empty.
          Log.w(TAG, "Upgrading application's database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data!");
          db.execSQL("DROP TABLE IF EXISTS " + HORSE_TABLE);
          db.execSQL("DROP TABLE IF EXISTS " + VET_VISIT_TABLE);
          db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE);
          db.execSQL("DROP TABLE IF EXISTS " + TRACKER_TABLE);

          FirebaseCrashlytics.getInstance().recordException(new Exception("DatabaseHelper upgrade failed " + oldVersion + "->" + newVersion));

          onCreate(db);
      }
    }

    private void upgradeFrom3To4(SQLiteDatabase db){
        db.execSQL(CREATE_VET_VISIT_TABLE_SQL);
        Log.i(TAG, "upgradeFrom3To4: vet visit table added");
    }

    private void upgradeFrom4To5(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + HORSE_TABLE + " ADD " + KEY_HORSE_IMAGE + " text;");
        Log.i(TAG, "upgradeFrom4To5: horse image column added");
    }

    private void upgradeFrom5To6(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + HORSE_TABLE + " ADD " + KEY_HORSE_BIRTHDATE + " text;");
        Log.i(TAG, "upgradeFrom5To6: horse birthdate column added");
    }
  }
