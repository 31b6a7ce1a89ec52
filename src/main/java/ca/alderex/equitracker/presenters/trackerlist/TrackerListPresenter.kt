/*
 * Loads every tracker for a horse from the data source and passes the horse and the list to the
 * view in one step.
 */
package ca.alderex.equitracker.presenters.trackerlist

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.framework.datasource.ETDataSource

class TrackerListPresenter(private var mView: TrackerListContract.View,
                           private var etDataSource: ETDataSource): TrackerListContract.UserActionsListener {

    override fun onViewTrackerList(horse: Horse) {
        val trackers = etDataSource.getAllTrackersForHorse(horse)
        mView.showTrackers(horse, trackers)
    }
}
