package ca.alderex.equitracker.entities.model.validation;

/**
 * Checks the text a user enters for a horse.
 */
public class HorseValidator {

    public boolean isHorseNameValid(String name) {
        return name != null && !name.trim().isEmpty();
    }

    /**
     * An age is a whole number of years, zero or more.
     */
    public boolean isHorseAgeValid(String ageText) {
        try {
            return Integer.parseInt(ageText) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isHorseBreedValid(String breed) {
        return breed != null && !breed.trim().isEmpty();
    }
}
