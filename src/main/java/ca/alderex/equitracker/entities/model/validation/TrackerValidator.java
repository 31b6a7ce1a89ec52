package ca.alderex.equitracker.entities.model.validation;

/**
 * Checks the text a user enters for a tracker.
 */
public class TrackerValidator {

    public boolean isTrackerNameValid(String name) {
        return name != null && !name.trim().isEmpty();
    }

    /**
     * Text that is no whole number gives -1, which isTrackerFrequencyValid refuses.
     */
    public int parseTrackerFrequencyValue(String frequency) {
        try {
            return Integer.parseInt(frequency.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean isTrackerFrequencyValid(int weeks) {
        return weeks > 0;
    }
}
