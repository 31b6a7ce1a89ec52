/*
 * Checks an edited horse's fields. When they pass, it builds a replacement Horse, writes it
 * through the data source and hands it to the view. Any failure reaches the view as a message
 * through horseValidationFailed and ends the save.
 */
package ca.alderex.equitracker.presenters.edithorse;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.validation.HorseValidator;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

public class EditHorsePresenter implements EditHorseContract.UserActionsListener{

    private ETDataSource dataSource;
    private EditHorseContract.View mEditHorseView;
    private HorseValidator validator;

    /**
     * Constructor
     * @param  view The View.
     */
    public EditHorsePresenter(EditHorseContract.View view, ETDataSource dataSource) {
        this.mEditHorseView = view;
        this.dataSource = dataSource;
        this.validator = new HorseValidator();
    }

    @Override
    public void onSaveHorseButtonClick(EditHorseArgs args) {
        // Name is checked before breed, and the first failure returns at once, so each click shows
        // at most one message.
        if (!validator.isHorseNameValid(args.getName())) {
            mEditHorseView.horseValidationFailed("You must enter a name.");
            return;
        }

        if (!validator.isHorseBreedValid(args.getBreed())) {
            mEditHorseView.horseValidationFailed("You must enter a breed");
            return;
        }

        Horse updatedHorse = new Horse(args.getName(), args.getBirthdate(),
                args.getBreed(), args.getGender());
        // The constructor takes no id, so the id from args is set on the new Horse separately.
        updatedHorse.setId(args.getId());

        // A NullPointerException from setting the image path, the update or the completion
        // callback is shown as the missing age or foaling date message.
        try {
            updatedHorse.setImagePath(args.getImagePath());
            this.dataSource.updateHorse(updatedHorse);
            this.mEditHorseView.editHorseCompleted(updatedHorse);
        } catch (NullPointerException e) {
            this.mEditHorseView.horseValidationFailed("You must enter an age in years or select a foaling date");
        }
    }
}
