/*
 * Defines the history item detail screen's exchange: the listener handles delete and edit requests
 * for one history entry of a horse's tracker, and the view confirms, reports deletions or updates,
 * and opens a date picker.
 */
package ca.alderex.equitracker.presenters.trackerhistoryitemdetails

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker
import ca.alderex.equitracker.entities.model.TrackerHistoryItem

import java.util.Calendar

interface TrackerHistoryItemDetailsContract {
    interface View {
        fun confirmDeleteHistoryItem(horse: Horse, tracker: Tracker, historyItem: TrackerHistoryItem, message: String)
        fun historyItemDeleted(horse: Horse, tracker: Tracker)
        fun historyItemUpdated(historyItem: TrackerHistoryItem)
        fun showEditHistoryDatePickerDialog()
    }
    interface UserActionsListener {
        /**
         * The button click and the actual deletion are separate calls, leaving room for the view's
         * confirmation step.
         */
        fun onDeleteHistoryItemButtonClick(horse: Horse, tracker: Tracker, historyItem: TrackerHistoryItem)
        fun deleteHistoryItem(horse: Horse, tracker: Tracker, historyItem: TrackerHistoryItem)
        fun onEditHistoryItemButtonClick()
        /**
         * Receives the old item together with the chosen date as a Calendar, so an implementer can
         * tell which entry to replace.
         */
        fun onNewDateSelected(horse: Horse, tracker: Tracker, oldHistoryItem: TrackerHistoryItem, newDate: Calendar)
    }
}
