package ca.alderex.equitracker.entities.mappings

import android.database.Cursor
import ca.alderex.equitracker.entities.model.Tracker
import ca.alderex.equitracker.framework.datasource.persistence.ETDatabaseConstants

class TrackerMapping {

    fun toTracker(cursor: Cursor): Tracker {
        val tracker = Tracker(cursor.getString(ETDatabaseConstants.COL_TRACKER_NAME),
                cursor.getInt(ETDatabaseConstants.COL_TRACKER_INTERVAL))
        tracker.lastDone = cursor.getLong(ETDatabaseConstants.COL_TRACKER_LAST_DONE)
        return tracker
    }
}
