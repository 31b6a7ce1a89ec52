/*
 * Defines the add-horse screen contract: save clicks arrive with AddHorseArgs, and the view gets
 * either a validation message or the added Horse.
 */
package ca.alderex.equitracker.presenters.addhorse

import ca.alderex.equitracker.entities.model.Horse

interface AddHorseContract {

    interface View {

        fun horseValidationFailed(message: String)
        fun addHorseCompleted(added: Horse)
    }

    interface UserActionsListener {

        fun onSaveHorseButtonClick(args: AddHorseArgs)
    }
}
