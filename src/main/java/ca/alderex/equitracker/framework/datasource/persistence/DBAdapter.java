package ca.alderex.equitracker.framework.datasource.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Provides access to the database.
 */
public class DBAdapter implements ETDatabaseConstants {

 	  private SQLiteOpenHelper myDBHelper;
	  private SQLiteDatabase db;
	  
	  private static final String TAG = "DBAdapter";
	  
	  /**
	   * Public constructor.
	   * @param helper DatabaseHelper instance.
	   */
	  public DBAdapter(SQLiteOpenHelper helper){
	    myDBHelper = helper;
	  }

	  /**
	   * Open database for writing operations.
	   * @return reference to this instance of DBAdapter
	   */   
	  public DBAdapter open() {
	    // The handle is kept in db, and every other method uses it. open must be called before any
	    // of them.
	    db = myDBHelper.getWritableDatabase();
	    return this;
	  }
	   
	  /**
	   * Close database.
	   */
	  public void close() {
	    // This closes the helper's database, which leaves db closed. Cursors that are still open
	    // may no longer read from it.
	    myDBHelper.close();
	  } 
	    
	  /** Horse BEGIN---------------------------------------------------------------------------------------------------- */
	  
	  /**
	   * Adds a row to the horse table containing the passed in values.
	   * @param name Name of horse.
	   * @param birthdate Birthdate of horse in milliseconds.
	   * @param breed Breed of horse.
	   * @param gender Gender of horse.
	   * @param pathToImage Path to the horse's image.
	   * @return Row id for added horse, -1 if row was not added.
	   */
	  public long horseInsertRow(String name, long birthdate, String breed, String gender, String pathToImage) {
	    ContentValues vals = new ContentValues();
	    vals.put(KEY_HORSE_NAME, name);
	    // The age column is declared not null, so it always gets -1 here. The real age comes from
	    // the birthdate instead.
	    vals.put(KEY_HORSE_AGE, -1);
	    vals.put(KEY_HORSE_BREED, breed);
	    vals.put(KEY_HORSE_GENDER, gender);
		  vals.put(KEY_HORSE_IMAGE, pathToImage);
		  // The birthdate is stored as epoch milliseconds. HorseRepository passes -1 when the
		  // horse has no birthdate.
		  vals.put(KEY_HORSE_BIRTHDATE, birthdate);
	    return db.insert(HORSE_TABLE, null, vals);
	  }
	    
	  /**
	   * Delete given horse from database and all related trackers and tracker dates.
	   * @param rowId Row id for horse.
	   * @return true - delete successful; false - delete failed.
	   */  
	  public boolean horseDeleteRow(long rowId) {    
      String horseDeleteWhere = KEY_HORSE_ID + "=" + rowId;    
      String trackerDeleteWhere = KEY_TRACKER_HORSE_ID + "=" + rowId;    
      String historyDeleteWhere = KEY_HISTORY_HORSE_ID + "=" + rowId;    
      // All three deletes run, so a horse with no trackers or no history still loses its other
      // rows. The method returns true when the horse row itself was deleted.
      boolean horseDeleted = db.delete(HORSE_TABLE, horseDeleteWhere, null) != 0;
      db.delete(TRACKER_TABLE, trackerDeleteWhere, null);
      db.delete(HISTORY_TABLE, historyDeleteWhere, null);
      return horseDeleted;
	  }
	  
	  /**
	   * Deletes all horses from database.
	   */  
	  public void horseDeleteAll() {
	    Cursor c = horseGetAllRows();
	    // The column index is looked up once, before the loop, and is the same for every row.
	    int idColumn = c.getColumnIndexOrThrow(KEY_HORSE_ID);
	    if (c.moveToFirst()) {
	      do {
	        // Each horse goes through horseDeleteRow, so its trackers and history go with it in
	        // the same pass.
	        horseDeleteRow(c.getLong(idColumn));
	      } while (c.moveToNext());
	    }
	    c.close();
	  }

	  /**
	   * Return all horses in database.
	   * @return Cursor over all horses in database.
	   */  
	  public Cursor horseGetAllRows() {
	    // With distinct set to true and no selection, the query returns every horse row with the
	    // columns listed in HORSE_KEYS. The cursor is already positioned on the first row, if
	    // there is one.
	    Cursor c = db.query(true, HORSE_TABLE, HORSE_KEYS, null, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	  
	  /**
	   * Return a the horse identified by horseId.
	   * @param horseId Horse ID.
	   * @return Cursor positioned to matching horse, if found.
	   */  
	  public Cursor horseGetRow(long horseId) {
	    String where = KEY_HORSE_ID + "=" + horseId;
	    Cursor c = 	db.query(true, HORSE_TABLE, HORSE_KEYS, where, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	  
	  /**
	   * Update a horse.
	   * @param rowId Id of horse to update.
	   * @param name New name for horse.
	   * @param birthdate New birthdate for horse in milliseconds.
	   * @param breed New breed for horse.
	   * @param gender New gender for horse.
	   * @param pathToImage New path to the horse's image.
	   * @return true if row updated, false otherwise.
	   */  
	  public boolean horseUpdateRow(long rowId, String name, long birthdate, String breed, String gender, String pathToImage) {
      String where = KEY_HORSE_ID + "=" + rowId;
      Log.i(TAG, "horseUpdateRow: where: " + where);
	    ContentValues vals = new ContentValues();
	    vals.put(KEY_HORSE_NAME, name);
	    // As on insert, the age is reset to -1 on every update.
	    vals.put(KEY_HORSE_AGE, -1);
	    vals.put(KEY_HORSE_BREED, breed);
	    vals.put(KEY_HORSE_GENDER, gender);
		  vals.put(KEY_HORSE_IMAGE, pathToImage);
		  vals.put(KEY_HORSE_BIRTHDATE, birthdate);
        Log.i(TAG, "horseUpdateRow: values: " + vals.toString());
      return db.update(HORSE_TABLE, vals, where, null) != 0;
	  }

	/** TRACKER BEGIN---------------------------------------------------------------------------------------------------- */
	    
	  /**
	   * Add a row to the tracker table containing the passed in values.
	   * @param horseId Horse that is associated with the tracker.
	   * @param name Name of tracker.
	   * @param frequency Days between occurrences.
	   * @return Row id for added tracker, -1 if row was not added.
	   */
	  public long trackerInsertRow(long horseId, String name, long frequency) {
	    ContentValues values = new ContentValues();
	    values.put(KEY_TRACKER_HORSE_ID, horseId);
	    values.put(KEY_TRACKER_NAME, name);
	    // A new tracker starts with last_done set to 0.
	    values.put(KEY_TRACKER_LAST_DONE, 0);
	    values.put(KEY_TRACKER_FREQUENCY, frequency);
	    return db.insert(TRACKER_TABLE, null, values);
	  }
	  
	  /**
	   * Updates a tracker.
	   * @param horseId Horse associated with the tracker.
	   * @param name Tracker name to update.
	   * @param frequency New frequency for tracker.
	   * @return true if row updated, false otherwise.
	   */
	  public boolean trackerUpdateRow(long horseId, String name, long frequency) {
	    // The name is escaped with sqlEscapeString, so a name such as O'Hay becomes 'O''Hay' and
	    // the where clause stays valid. A horse's trackers are identified by horse id plus name,
	    // not by _id.
	    String where = KEY_TRACKER_HORSE_ID + "=" + horseId + " AND " +
	    		KEY_TRACKER_NAME + "=" + DatabaseUtils.sqlEscapeString(name);
	    ContentValues vals = new ContentValues();
	    vals.put(KEY_TRACKER_NAME, name);
	    // Every update resets last_done to 0, even when only the frequency changes.
	    vals.put(KEY_TRACKER_LAST_DONE, 0);
	    vals.put(KEY_TRACKER_FREQUENCY, frequency);
	    return db.update(TRACKER_TABLE, vals, where, null) != 0;
	  }

	/**
	 * Updates a tracker's name.
	 * @param horseId Horse associated with the tracker.
	 * @param oldName Current name of the tracker.
	 * @param name New name for the tracker.
	 * @param frequency New frequency for tracker.
	 * @return true if update is successful, false otherwise
	 */
	public boolean trackerUpdateRow(long horseId, String oldName, String name, long frequency) {
		// The row is matched on its old name and given the new one. History rows keep the old name
		// unless historyUpdateTrackerName is also called with the same pair.
		String where = KEY_TRACKER_HORSE_ID + "=" + horseId + " AND " +
			KEY_TRACKER_NAME + "=" + DatabaseUtils.sqlEscapeString(oldName);
		ContentValues vals = new ContentValues();
		vals.put(KEY_TRACKER_NAME, name);
		vals.put(KEY_TRACKER_LAST_DONE, 0);
		vals.put(KEY_TRACKER_FREQUENCY, frequency);
		return db.update(TRACKER_TABLE, vals, where, null) != 0;
	}
	  
	  /**
	   * Return a the tracker identified by horseId and name.
	   * @param horseId Horse ID to limit search to.
	   * @param name Name of tracker.
	   * @return Cursor positioned to matching tracker, if found.
	   */  
	  public Cursor trackerGetRow(long horseId, String name) {
	    String escapedName = DatabaseUtils.sqlEscapeString(name);
	    Log.d(TAG, "trackerGetRow: " + escapedName);
	    String where = KEY_TRACKER_HORSE_ID + "=" + horseId + " AND " + KEY_TRACKER_NAME + "=" + escapedName;
	    Cursor c = db.query(true, TRACKER_TABLE, TRACKER_KEYS, where, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	  
	  /**
	   * Return all trackers in database.
	   * @return Cursor over all trackers in database.
	   */  
	  public Cursor trackerGetAllRows() {
	    Cursor c = db.query(true, TRACKER_TABLE, TRACKER_KEYS, null, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	  
	  /**
	   * Delete given tracker from database and also deletes all related tracker dates.
	   * @param horseId Horse ID to limit search to.
	   * @param name Name of tracker.
	   * @return true - delete was successful; false - delete was unsuccessful.
	   */  
	  public boolean trackerDeleteRow(long horseId, String name) {
	    String escapedName = DatabaseUtils.sqlEscapeString(name);
	    // The history rows are tied to a tracker by the same horse id and escaped name, so both
	    // deletes reuse one escaped value.
	    String trackerDeleteWhere = KEY_TRACKER_HORSE_ID + "=" + horseId + " AND " + KEY_TRACKER_NAME + "=" + escapedName;  
	    String historyDeleteWhere = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + "=" + escapedName;
	    // Both deletes run; the method returns true when the tracker row itself was deleted,
	    // whether or not it had history rows.
	    boolean trackerDeleted = db.delete(TRACKER_TABLE, trackerDeleteWhere, null) != 0;
	    db.delete(HISTORY_TABLE, historyDeleteWhere, null);
	    return trackerDeleted;
	  }
	  
	  /**
	   * Delete all trackers for a horse and related dates.
	   * @param horseId Horse ID to delete all for.
	   * @return true - delete was successful; false - delete was unsuccessful.
	   */
	  public boolean trackerDeleteAllForHorse(long horseId){
	    String trackerDeleteWhere = KEY_TRACKER_HORSE_ID + "=" + horseId;    
	    String historyDeleteWhere = KEY_HISTORY_HORSE_ID + "=" + horseId;    
	    // Both deletes run; the method returns true when at least one tracker row was deleted.
	    boolean trackersDeleted = db.delete(TRACKER_TABLE, trackerDeleteWhere, null) != 0;
	    db.delete(HISTORY_TABLE, historyDeleteWhere, null);
	    return trackersDeleted;
	  }
	  
	  /**
	   * Delete all trackers for all horses.
	   * @return true - delete was successful; false - delete was unsuccessful.
	   */
	  public boolean trackerDeleteAll(){
	    // Both tables are cleared; the method returns true when the tracker table held rows.
	    boolean trackersDeleted = db.delete(TRACKER_TABLE, null, null) != 0;
	    db.delete(HISTORY_TABLE, null, null);
	    return trackersDeleted;
	  }
	  
	  /**
	   * Return all trackers for a particular horse.
	   * @param horseId Horse ID to find all trackers for.
	   * @return Cursor over all trackers in database for a particular horse.
	   */  
	  public Cursor getTrackersForHorse(long horseId){
	    String whereClause = KEY_TRACKER_HORSE_ID + "=" + horseId; 
	    Cursor c = 	db.query(true, TRACKER_TABLE, TRACKER_KEYS, whereClause, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	
	/** HISTORY BEGIN---------------------------------------------------------------------------------------------------- */

	  /**
	   * Return all dates for a particular tracker for a particular horse.
	   * @param horseId Horse ID the tracker belongs to.
	   * @param trackerName Name of tracker.
	   * @return Cursor over all history dates for the tracker.
	   */  
	  public Cursor getHistoryForTracker(long horseId, String trackerName) {
	    String whereClause = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + "=" + DatabaseUtils.sqlEscapeString(trackerName);
	    Cursor c = db.query(true, HISTORY_TABLE, HISTORY_KEYS, whereClause, null, null, null, null, null);
	    if (c != null) {
	      c.moveToFirst();
	    }
	    return c;
	  }
	    
	  /**
	   * Add a row to the history table containing the passed in values.
	   * @param horseId Horse ID associated with the tracker.
	   * @param trackerName Name of tracker associated with date.
	   * @param date Occurrence date.
	   * @return Row id added, -1 if row was not added.
	   */
	  public long historyInsertRow(long horseId, String trackerName, long date) {
	    ContentValues values = new ContentValues();
	    values.put(KEY_HISTORY_HORSE_ID, horseId);
	    values.put(KEY_HISTORY_TRACKER_NAME, trackerName);
	    values.put(KEY_HISTORY_DATE, date);
	    return db.insert(HISTORY_TABLE, null, values);
	  }
	  
	  /**
	   * A date is found by horse, tracker name and its exact old millisecond value. The result is
	   * the number of rows changed, and 0 means no match.
	   */
	  public long historyUpdateRow(long horseId, String trackerName, long date, long updatedDate) {
      String where = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + "=" +
              DatabaseUtils.sqlEscapeString(String.valueOf(trackerName)) + " AND " + KEY_HISTORY_DATE + "=" + date;
	    ContentValues values = new ContentValues();
	    values.put(KEY_HISTORY_DATE, updatedDate);
	    return db.update(HISTORY_TABLE, values, where, null);
	  }
	  
	  /**
	   * This renames a tracker in every matching history row and returns the count. It is meant to
	   * be paired with the three-name trackerUpdateRow.
	   */
	  public int historyUpdateTrackerName(long horseId, String oldName, String newName) {
		  String where = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + "=" + DatabaseUtils.sqlEscapeString(oldName);
		  ContentValues values = new ContentValues();
		  values.put(KEY_HISTORY_TRACKER_NAME, newName);
		  return db.update(HISTORY_TABLE, values, where, null);
	  }
	  
	  /**
	   * Delete all dates for a tracker.
	   * @param horseId Horse ID to delete all dates for (limits tracker query to that particular horse).
	   * @param trackerName Name of tracker.
	   * @return true - delete was successful; false - delete was unsuccessful.
	   */
	  public boolean historyDeleteAllForTracker(long horseId, String trackerName) {    
      String historyDeleteWhere = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + "=" + DatabaseUtils.sqlEscapeString(trackerName);    
      return (db.delete(HISTORY_TABLE, historyDeleteWhere, null) != 0);
	  }
	  
      /**
       * Delete a row from the history table.
       * @param horseId horse the tracker belongs to.
       * @param trackerName tracker to delete.
       * @param date occurrence date.
       * @return Delete status.
       */
      public boolean historyDeleteRow(int horseId, String trackerName, long date) {
          // The horse id is an int here, while the other history methods take a long. Every row
          // with the same horse, name and date is removed.
          String where = KEY_HISTORY_HORSE_ID + "=" + horseId + " AND " + KEY_HISTORY_TRACKER_NAME + " = " + DatabaseUtils.sqlEscapeString(trackerName) + " AND " + KEY_HISTORY_DATE + " = " + date;
          return (db.delete(HISTORY_TABLE, where, null) != 0);
      }

	  /**
	   * Delete all history.
	   * @return true - delete was successful; false - delete was unsuccessful.
	   */
	  public boolean historyDeleteAll(){
	    return (db.delete(HISTORY_TABLE, null, null) != 0);
	  }

	/** VET VISIT---------------------------------------------------------------------------------------------------- */

	/**
	 * Return all vet visits in database.
	 * @return Cursor over all vet visits in database.
	 */
	public Cursor vetVisitGetAllRows() {
		Cursor c = db.query(true, VET_VISIT_TABLE, VET_VIST_KEYS, null, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return the vet visit for a horse on a given date.
	 * @param horseId Horse ID of the visit.
	 * @param date Date of the visit.
	 * @return Cursor positioned to the matching vet visit, if found.
	 */
	public Cursor vetVisitGetRow(long horseId, long date) {
		String where = KEY_VET_VISIT_HORSE_ID + "=" + horseId + " AND " + KEY_VET_VISIT_DATE + "=" + date;
		// The limit of "1" returns at most one visit even if several share the same horse and
		// date.
		Cursor c = db.query(true, VET_VISIT_TABLE, VET_VIST_KEYS, where, null, null, null, null, "1");
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return all vet visits for a horse
	 * @param horseId Horse ID to find all vet visits for.
	 * @return Cursor over all vet visits for the horse.
	 */
	public Cursor vetVisitGetAllRowsForHorse(long horseId) {
		String whereClause = KEY_VET_VISIT_HORSE_ID + "=" + horseId;
		Cursor c = db.query(true, VET_VISIT_TABLE, VET_VIST_KEYS, whereClause, null, null, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Add a row to the vet visit table containing the passed in values.
	 * @param horseId Horse ID of the visit.
	 * @param date Date of the visit.
	 * @param purpose Purpose of the visit.
	 * @param note Note about the visit.
	 * @param vet Vet who made the visit.
	 * @return Row id added, -1 if row was not added.
	 */
	public long vetVisitInsertRow(long horseId, long date, String purpose, String note, String vet) {
		ContentValues values = new ContentValues();
		values.put(KEY_VET_VISIT_HORSE_ID, horseId);
		values.put(KEY_VET_VISIT_DATE, date);
		values.put(KEY_VET_VISIT_PURPOSE, purpose);
		values.put(KEY_VET_VISIT_NOTE, note);
		values.put(KEY_VET_VISIT_VET, vet);
		return db.insert(VET_VISIT_TABLE, null, values);
	}

	/**
	 * Delete all.
	 * @return true - delete was successful; false - delete was unsuccessful.
	 */
	public boolean vetVisitDeleteAll(){
		return (db.delete(VET_VISIT_TABLE, null, null) != 0);
	}

	/**
	 * Delete all for a horse
	 * @param horseId Horse ID to delete all vet visits for.
	 * @return true - delete was successful; false - delete was unsuccessful.
	 */
	public boolean vetVisitDeleteAllForHorse(long horseId) {
		String where = KEY_VET_VISIT_HORSE_ID + "=" + horseId;
		return db.delete(VET_VISIT_TABLE, where, null) != 0;
	}

	/**
	 * Update the vet visit for a horse on a given date.
	 * @param horseId Horse ID of the visit.
	 * @param date Date of the visit.
	 * @param purpose New purpose of the visit.
	 * @param note New note about the visit.
	 * @param vet New vet for the visit.
	 * @return true if row updated, false otherwise.
	 */
	public boolean vetVisitUpdateRow(long horseId, long date, String purpose, String note, String vet) {
		// A visit is keyed by horse and date, so neither can be changed here. Only purpose, note
		// and vet are rewritten.
		String where = KEY_VET_VISIT_HORSE_ID + "=" + horseId + " AND " + KEY_VET_VISIT_DATE + "=" + date;
		ContentValues values = new ContentValues();
		values.put(KEY_VET_VISIT_PURPOSE, purpose);
		values.put(KEY_VET_VISIT_NOTE, note);
		values.put(KEY_VET_VISIT_VET, vet);
		return db.update(VET_VISIT_TABLE, values, where, null) != 0;
	}

	/**
	 * Delete the vet visit for a horse on a given date.
	 * @param horseId Horse ID of the visit.
	 * @param date Date of the visit.
	 * @return true - delete was successful; false - delete was unsuccessful.
	 */
	public boolean vetVisitDeleteRow(long horseId, long date) {
		String where = KEY_VET_VISIT_HORSE_ID + "=" + horseId + " AND " + KEY_VET_VISIT_DATE + "=" + date;
		return db.delete(VET_VISIT_TABLE, where, null) != 0;
	}
}
