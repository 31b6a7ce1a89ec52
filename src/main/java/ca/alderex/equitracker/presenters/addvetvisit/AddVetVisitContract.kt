/*
 * Pairs the add-vet-visit view, which gets a failure as a title plus message or the saved
 * VetVisit, with the listener that takes the save click's horse, date and text fields.
 */
package ca.alderex.equitracker.presenters.addvetvisit

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.VetVisit

import java.util.Date

interface AddVetVisitContract {
    interface View {
        fun vetVisitValidationFailed(title: String, message: String)
        fun vetVisitSaveSuccessful(visit: VetVisit)
    }

    interface UserActionsListener {
        fun onVetVisitSaveClick(horse: Horse, date: Date, purpose: String, note: String, vet: String)
    }
}
