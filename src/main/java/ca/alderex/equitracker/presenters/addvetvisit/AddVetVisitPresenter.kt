/*
 * Checks an add-vet-visit form and saves it through ETDataSource. The checks run in a fixed order
 * and only the first failure is reported, as a title and message looked up by key in
 * ETStringRepository. The visit is stored and passed back to the view only when every check
 * passes.
 */
package ca.alderex.equitracker.presenters.addvetvisit

import ca.alderex.equitracker.entities.model.Horse
import ca.alderex.equitracker.entities.model.VetVisit
import ca.alderex.equitracker.framework.ETStringRepository
import ca.alderex.equitracker.framework.datasource.ETDataSource

import java.util.Date

class AddVetVisitPresenter(private val view: AddVetVisitContract.View,
                           private val dataSource: ETDataSource,
                           private val stringRepository: ETStringRepository)
    : AddVetVisitContract.UserActionsListener {

    override fun onVetVisitSaveClick(horse: Horse, date: Date, purpose: String, note: String, vet: String) {
        val nowTime = Date().time
        try {
            // A future date fails. If nowTime is 1000 ms, a date of 1001 is rejected and 1000
            // passes. The text checks below reject only empty strings, so input made of spaces
            // passes.
            if (date.time > nowTime) {
                val title = getString("invalid_date")
                val detail = getString("invalid_visit_date")
                view.vetVisitValidationFailed(title, detail)
            } else if (purpose.isEmpty()) {
                val title = getString("no_reason")
                val detail = getString("no_reason_entry")
                view.vetVisitValidationFailed(title, detail)
            } else if (note.isEmpty()) {
                val title = getString("no_note")
                val detail = getString("note_empty_visit")
                view.vetVisitValidationFailed(title, detail)
            } else if (vet.isEmpty()) {
                val title = getString("no_vet")
                val detail = getString("no_vet_detail") + " " + horse.name + " " + getString("no_vet_detail_2")
                view.vetVisitValidationFailed(title, detail)
            } else {
                val newVisit = VetVisit(date, purpose, note, vet)
                dataSource.addVetVisit(horse, newVisit)
                view.vetVisitSaveSuccessful(newVisit)
            }
        }
        catch (e: Exception) {
            // Any exception, whether from a string lookup, the save or the view, ends here with
            // fixed English text. If addVetVisit threw, the success callback is never made.
            view.vetVisitValidationFailed("Could not save vet visit", "Please check that you have entered all required values")
        }
    }

    private fun getString(key: String): String {
        return stringRepository.getString(key)
    }
}
