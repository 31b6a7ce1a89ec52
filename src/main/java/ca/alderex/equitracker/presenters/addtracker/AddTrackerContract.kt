/*
 * Pairs the add-tracker view, which gets a validation message, a duplicate tracker name or the new
 * Tracker, with the listener that takes the save click's horse, name, last-done time and frequency
 * text.
 */
package ca.alderex.equitracker.presenters.addtracker

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker

interface AddTrackerContract {

    interface View {
        fun trackerValidationFailed(message: String)
        fun doneAddingTracker(newTracker: Tracker)
        fun trackerAlreadyExists(name: String)
    }

    interface UserActionsListener {
        fun onSaveTrackerButtonClick(horse: Horse, name: String, lastDone: Long, frequency: String)
    }
}
