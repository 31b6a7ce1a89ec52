/*
 * Creates, updates, deletes and queries a horse's trackers through DBAdapter, identifying each
 * tracker by the horse's id plus the tracker name. Every method opens the adapter before its work
 * and closes it afterwards. Rows are turned into Tracker objects by TrackerMapping.
 */
package ca.alderex.equitracker.framework.datasource.persistence

import ca.alderex.equitracker.entities.mappings.TrackerMapping
import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker

class TrackerRepository(private val dbAdapter: DBAdapter) {

    fun save(horse: Horse, tracker: Tracker): Boolean {
        val horseId = horse.id.toLong()
        var saved = false

        dbAdapter.open()
        val result = dbAdapter.trackerInsertRow(horseId, tracker.name, tracker.frequency)
        // A result of 0 or below from the insert is reported as not saved.
        saved = result > 0
        dbAdapter.close()

        return saved
    }

    fun update(horse: Horse, tracker: Tracker, newName: String?): Boolean {
        val horseId = horse.id.toLong()
        var updated = false

        dbAdapter.open()

        // If we're changing the name and a new name was provided...
        if (newName != null && newName.isNotEmpty()) {
            // On a rename, history rows stored under the old name are renamed too, so they keep
            // matching the renamed tracker.
            val trackerUpdated = dbAdapter.trackerUpdateRow(horseId, tracker.name, newName, tracker.frequency)
            val numHistoryUpdated = dbAdapter.historyUpdateTrackerName(horseId, tracker.name, newName)

            // Zero renamed history rows still counts as success, so only the tracker row update
            // has to succeed.
            if (trackerUpdated && numHistoryUpdated > -1) {
                updated = true
            }
        } else {
            updated = dbAdapter.trackerUpdateRow(horseId, tracker.name, tracker.frequency)
        }

        dbAdapter.close()

        return updated
    }

    fun delete(horse: Horse, tracker: Tracker): Boolean {
        val horseId = horse.id.toLong()

        dbAdapter.open()
        val deleted = dbAdapter.trackerDeleteRow(horseId, tracker.name)
        dbAdapter.close()

        return deleted
    }

    fun deleteAll(horse: Horse): Boolean {

        dbAdapter.open()
        val deleted = dbAdapter.trackerDeleteAllForHorse(horse.id.toLong())
        dbAdapter.close()

        return deleted
    }

    fun getAll(horse: Horse): List<Tracker> {

        val trackers = ArrayList<Tracker>()

        dbAdapter.open()
        val cursor = dbAdapter.getTrackersForHorse(horse.id.toLong())

        // The loop reads from the current position before moving, so the cursor must arrive
        // already on its first row.
        while (!cursor.isAfterLast) {
            val tracker = TrackerMapping().toTracker(cursor)
            trackers.add(tracker)
            cursor.moveToNext()
        }
        cursor.close()

        dbAdapter.close()

        return trackers
    }

    /**
     * Allows the index syntax repository[horse, name], and use closes the cursor after mapping.
     */
    operator fun get(horse: Horse, trackerName: String): Tracker {

        dbAdapter.open()
        val cursor = dbAdapter.trackerGetRow(horse.id.toLong(), trackerName)
        dbAdapter.close()

        return cursor.use { TrackerMapping().toTracker(it) }
    }
}
