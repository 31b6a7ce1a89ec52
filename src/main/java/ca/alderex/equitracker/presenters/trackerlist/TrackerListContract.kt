/*
 * Groups the tracker list view and listener interfaces inside a class that serves only as a
 * namespace.
 */
package ca.alderex.equitracker.presenters.trackerlist

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker

class TrackerListContract {

    interface View {
        fun showTrackers(horse: Horse, trackers: List<Tracker>)
    }

    interface UserActionsListener{
        fun onViewTrackerList(horse: Horse)
    }
}
