/*
 * Defines the tracker-edit exchange: the listener receives the raw save input, and the view gets
 * back either the saved tracker or a failure message.
 */
package ca.alderex.equitracker.presenters.edittracker

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.Tracker

interface EditTrackerContract {

    interface View {

        fun editTrackerCompleted(tracker: Tracker)

        fun trackerValidationFailed(message: String)
    }

    interface UserActionsListener {
        /**
         * The new frequency arrives as unparsed text, so the implementer does the parsing and
         * validation.
         */
        fun onSaveTrackerClick(
            horse: Horse,
            previousTracker: Tracker,
            newName: String,
            newFreqStr: String
        )
    }
}
