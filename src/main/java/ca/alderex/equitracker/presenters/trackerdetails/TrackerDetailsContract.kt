/*
 * Defines the tracker detail screen's exchange: the listener takes view, delete and last-done-date
 * actions for a horse's tracker, and the view shows details with history and a view state,
 * confirmations, results and validation errors.
 */
package ca.alderex.equitracker.presenters.trackerdetails

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker
import ca.alderex.equitracker.entities.model.TrackerHistoryItem

import java.util.Date

interface TrackerDetailsContract {
    interface UserActionsListener {
        fun onViewTrackerDetails(horse: Horse, tracker: Tracker)
        /**
         * Selecting removal and confirming it are separate calls, so a confirmation dialog can sit
         * between them.
         */
        fun onRemoveTrackerSelected(horse: Horse, tracker: Tracker)
        fun onRemoveTrackerConfirmed(horse: Horse, tracker: Tracker)
        fun onNewDoneDateSelected(horse: Horse, tracker: Tracker, newDoneDate: Date)
    }
    interface View {
        fun showTrackerDetails(horse: Horse, tracker: Tracker, history: List<TrackerHistoryItem>, viewState: TrackerDetailsViewState)
        fun trackerDeletedReturnToList()
        fun trackerLastDoneUpdated()
        fun showConfirmDeleteTrackerDialog(horse: Horse, tracker: Tracker)
        /**
         * A failed date check carries both a dialog title and a message.
         */
        fun showNewDoneDateValidationFailedDialog(title: String, message: String)
    }

}
