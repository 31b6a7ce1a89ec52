/*
 * Pairs the horse editing screen with its listener: save clicks go in, and a completed horse or an
 * error message comes back.
 */
package ca.alderex.equitracker.presenters.edithorse;

import ca.alderex.equitracker.entities.model.Horse;

public interface EditHorseContract {
    interface View {
        void editHorseCompleted(Horse horse);

        void horseValidationFailed(String errorMsg);
    }

    interface UserActionsListener {
        void onSaveHorseButtonClick(EditHorseArgs args);
    }
}
