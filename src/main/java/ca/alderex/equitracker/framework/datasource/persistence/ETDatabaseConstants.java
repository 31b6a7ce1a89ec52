/*
 * Defines the schema that the adapter and the helper share: table names, column names with their
 * cursor positions, projection arrays and the create statements. Trackers, history rows and vet
 * visits point at a horse through a plain integer horse_id column. History rows point at a tracker
 * by its name rather than its row id, so the schema itself does not cascade, and related rows are
 * removed or renamed by separate statements.
 */
package ca.alderex.equitracker.framework.datasource.persistence;

/*
 * Provides constants used by database related classes.
 */
public interface ETDatabaseConstants {
    /** Database fields */
    public static final int COL_ROWID = 0;
    
    /** Database name */
    public static final String DATABASE_NAME = "equitrackerdb";
    
    /** Database version 6 */
    public static final int DATABASE_VERSION = 6;
    
    /* Database tables */
    public static final String HORSE_TABLE = "horse";
    /**
     * The upgrade path also uses these names to drop tables, so renaming one here leaves a table
     * under the old name in place on existing installs.
     */
    public static final String TRACKER_TABLE = "tracker";
    public static final String HISTORY_TABLE = "history";
    public static final String VET_VISIT_TABLE = "vetvisit";
    
    /* Horse table fields */
    public static final String KEY_HORSE_ID = "_id";
    /**
     * Each COL_ constant is the index of its column within the matching KEYS projection, so it is
     * valid only for cursors queried with that array; for example, COL_HORSE_GENDER is 4 because
     * gender is the fifth entry of HORSE_KEYS.
     */
    public static final String KEY_HORSE_NAME = "name";
    public static final int COL_HORSE_NAME = 1;
    public static final String KEY_HORSE_AGE = "age";
    public static final int COL_HORSE_AGE = 2;
    public static final String KEY_HORSE_BREED = "breed";
    public static final int COL_HORSE_BREED = 3;
    public static final String KEY_HORSE_GENDER = "gender";
    public static final int COL_HORSE_GENDER = 4;
    public static final String KEY_HORSE_IMAGE = "image";
    public static final int COL_HORSE_IMAGE = 5;
  /**
   * Birthdate has no COL_ constant; it sits at index 6 of HORSE_KEYS, and the stored value is
   * milliseconds, with -1 written when a horse has none.
   */
  public static final String KEY_HORSE_BIRTHDATE = "birthdate";
    /**
     * Every query in the adapter passes one of these arrays as its projection, so reordering the
     * entries breaks the COL_ indices that readers rely on.
     */
    public static final String[] HORSE_KEYS = new String[] { KEY_HORSE_ID, KEY_HORSE_NAME, KEY_HORSE_AGE, KEY_HORSE_BREED, KEY_HORSE_GENDER, KEY_HORSE_IMAGE, KEY_HORSE_BIRTHDATE};
    /* Tracker table fields */
    public static final String KEY_TRACKER_ID = "_id";
    public static final int COL_TRACKER_ID = 0;
    public static final String KEY_TRACKER_HORSE_ID = "horse_id";
    public static final int COL_TRACKER_HORSE_ID = 1;
    public static final String KEY_TRACKER_NAME = "name";
    public static final int COL_TRACKER_NAME = 2;
    /**
     * last_done is nullable in the create statement; the adapter writes 0 on insert and on every
     * update. COL_TRACKER_INTERVAL below indexes the frequency column.
     */
    public static final String KEY_TRACKER_LAST_DONE = "last_done"; 
    public static final int COL_TRACKER_LAST_DONE = 3;
    public static final String KEY_TRACKER_FREQUENCY = "frequency";    
    public static final int COL_TRACKER_INTERVAL = 4;
    public static final String[] TRACKER_KEYS = new String[] { KEY_TRACKER_ID, KEY_TRACKER_HORSE_ID, KEY_TRACKER_NAME, KEY_TRACKER_LAST_DONE, KEY_TRACKER_FREQUENCY, };
    /* History table fields */
    public static final String KEY_HISTORY_ID = "_id";    
    public static final int COL_HISTORY_ID = 0;
    public static final String KEY_HISTORY_HORSE_ID = "horse_id";
    public static final int COL_HISTORY_HORSE_ID = 1;
    /**
     * History rows identify their tracker by horse_id plus this name, so renaming a tracker
     * requires updating the matching history rows as well, or they no longer match it.
     */
    public static final String KEY_HISTORY_TRACKER_NAME = "tracker_name";
    public static final int COL_HISTORY_TRACKER_NAME = 2;    
    public static final String KEY_HISTORY_DATE = "date";
    public static final int COL_HISTORY_DATE = 3;
    public static final String[] HISTORY_KEYS = new String[] { KEY_HISTORY_ID, KEY_HISTORY_HORSE_ID, KEY_HISTORY_TRACKER_NAME, KEY_HISTORY_DATE };
    /* Vet Visit table fields */
    public static final String KEY_VET_VISIT_ID = "_id";
    public static final int COL_VET_VISIT_ID = 0;
    public static final String KEY_VET_VISIT_HORSE_ID = "horse_id";
    public static final int COL_VET_VISIT_HORSE_ID = 1;
    /**
     * Vet visits are looked up, updated and deleted by horse_id and date together, so update and
     * delete affect every visit of a horse that shares a date value.
     */
    public static final String KEY_VET_VISIT_DATE = "date";
    public static final int COL_VET_VISIT_DATE = 2;
    public static final String KEY_VET_VISIT_PURPOSE = "purpose";
    public static final int COL_VET_VISIT_PURPOSE = 3;
    public static final String KEY_VET_VISIT_NOTE = "note";
    public static final int COL_VET_VISIT_NOTE = 4;
    public static final String KEY_VET_VISIT_VET = "vet";
    public static final int COL_VET_VISIT_VET = 5;
    public static final String[] VET_VIST_KEYS = new String[] {KEY_VET_VISIT_ID, KEY_VET_VISIT_HORSE_ID, KEY_VET_VISIT_DATE, KEY_VET_VISIT_PURPOSE, KEY_VET_VISIT_NOTE, KEY_VET_VISIT_VET };
    
    /* SQL statements to create tables */
    public static final String CREATE_HORSE_TABLE_SQL = "create table " + HORSE_TABLE
                                                + " (" + KEY_HORSE_ID + " integer primary key autoincrement, "
                                                + KEY_HORSE_NAME +" text not null, "                                                  
                                                + KEY_HORSE_AGE +" integer not null, "
                                                + KEY_HORSE_BREED +" text not null, "
                                                + KEY_HORSE_GENDER +" text not null, "
                                                + KEY_HORSE_IMAGE +" text, "
                                                + KEY_HORSE_BIRTHDATE +" integer not null)";
    /**
     * The create statements run in this order from onCreate. Horse name, age, breed, gender and
     * birthdate are not null, so inserts must supply them, and the adapter puts -1 into age on
     * every write.
     */
    public static final String CREATE_TRACKER_TABLE_SQL = "CREATE TABLE " + TRACKER_TABLE
                                                + " (" + KEY_TRACKER_ID + " integer primary key autoincrement, "
                                                + KEY_TRACKER_HORSE_ID + " integer not null, "
                                                + KEY_TRACKER_NAME + " text not null, "
                                                + KEY_TRACKER_LAST_DONE + " integer, "
                                                + KEY_TRACKER_FREQUENCY + " integer not null)";
    public static final String CREATE_HISTORY_TABLE_SQL = "CREATE TABLE " + HISTORY_TABLE
                                                + " (" + KEY_HISTORY_ID + " integer primary key autoincrement, "
                                                + KEY_HISTORY_HORSE_ID + " integer not null, "
                                                + KEY_HISTORY_TRACKER_NAME + " text not null, "
                                                + KEY_HISTORY_DATE + " integer not null)";
    public static final String CREATE_VET_VISIT_TABLE_SQL = "CREATE TABLE " + VET_VISIT_TABLE
                                                + " (" + KEY_VET_VISIT_ID + " integer primary key autoincrement, "
                                                + KEY_VET_VISIT_HORSE_ID + " integer not null, "
                                                + KEY_VET_VISIT_DATE + " integer not null, "
                                                + KEY_VET_VISIT_PURPOSE + " text not null, "
                                                + KEY_VET_VISIT_NOTE + " text not null, "
                                                + KEY_VET_VISIT_VET + " text not null)";
}
