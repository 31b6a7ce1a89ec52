/*
 * Validates the add-horse form, turns an entered age into an estimated birthdate when no foaling
 * date was chosen, and saves the horse. It then seeds the horse with a fixed set of default
 * trackers before telling the view the horse was added. Checks run in order: name, then age or
 * date, then breed, then the range of the estimated date. Each failure sends one message to the
 * view and stops. The data source comes from the caller, while the validator is created here.
 */
package ca.alderex.equitracker.presenters.addhorse;

import android.util.Log;

import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.entities.model.Tracker;
import ca.alderex.equitracker.entities.model.validation.HorseValidator;
import ca.alderex.equitracker.framework.datasource.ETDataSource;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AddHorsePresenter implements AddHorseContract.UserActionsListener {

    private ETDataSource dataSource;
    private AddHorseContract.View mAddHorseView;
    private HorseValidator validator;
    public static final String TAG = "AddHorsePresenter";

    public AddHorsePresenter(AddHorseContract.View view, ETDataSource dataSource ){
        this.dataSource = dataSource;
        this.mAddHorseView = view;
        this.validator = new HorseValidator();
    }

    @Override
    public void onSaveHorseButtonClick(AddHorseArgs addHorseArgs) {
        // validation
        if( ! validator.isHorseNameValid( addHorseArgs.getName() ) ){
            String errorMsg = "You must enter a name.";
            mAddHorseView.horseValidationFailed( errorMsg );
            return;
        }

        // Age matters only when no foaling date was picked; with a known date, an empty or invalid
        // age passes.
        boolean birthDateKnown = addHorseArgs.getBirthDateKnown();
        boolean ageValid = validator.isHorseAgeValid( addHorseArgs.getAgeTxt() );
        if( ! birthDateKnown && !ageValid ){
            String errorMsg = "You must enter an age in years or select a foaling date";
            mAddHorseView.horseValidationFailed( errorMsg );
            return;
        }

        if( ! validator.isHorseBreedValid( addHorseArgs.getBreed() ) ){
            String errorMsg = "You must enter a breed";
            mAddHorseView.horseValidationFailed( errorMsg );
            return;
        }

        // if age entered, estimate birthdate
        long birthdate = addHorseArgs.getBirthDate();
        // With a known foaling date, the form's birthdate is used as given; otherwise the estimate
        // below replaces it.
        if( ! addHorseArgs.getBirthDateKnown() ){
            try{
                int age = Integer.parseInt(addHorseArgs.getAgeTxt());
                Log.i(TAG, "Adding horse age: " + age );

                Calendar birthdateCal = Calendar.getInstance();

                int currentYear = birthdateCal.get(Calendar.YEAR);
                // Only the year moves back, while month, day and time stay at now. For example,
                // age 5 gives today's date five years earlier.
                int birthdateYear = currentYear - age;
                birthdateCal.set( Calendar.YEAR, birthdateYear);

                // An age that puts the estimated date at or before the cutoff is rejected instead
                // of saved.
                boolean inRange = isEstimatedBirthdateAfterEpoch(birthdateCal);
                if( ! inRange ){
                    String errorMsg = "You've entered an unsupported value for age.";
                    mAddHorseView.horseValidationFailed( errorMsg );
                    return;
                }

                birthdate = birthdateCal.getTimeInMillis();
                Log.i(TAG, "Adding horse birthdate: " + birthdateCal + " :: " + birthdate );
            }
            catch( NumberFormatException ex ){
                // should never happen, validator should prevent
                Log.e(TAG, "problem parsing horse's age" + ex.getMessage() );
            }
        }

        // create new horse with validated args
        Horse horseToSave = new Horse( addHorseArgs.getName(),
                birthdate, addHorseArgs.getBreed(), addHorseArgs.getGender() );

        String imagePath = addHorseArgs.getImagePath();

        // save horse
        saveHorse( horseToSave, imagePath );
    }

    /**
     * The horse is saved before its trackers so they attach to a stored horse, and the view is
     * told only after both steps finish.
     */
    private void saveHorse(Horse horseToSave, String imagePath) {
        // save horse to data source
        try{
            horseToSave.setImagePath(imagePath);
            dataSource.saveHorse(horseToSave);
            addDefaultTrackersForHorse( horseToSave );
            mAddHorseView.addHorseCompleted(horseToSave);
        } catch( NullPointerException ex ){
            Log.e(TAG, "trying to access null horse object" + ex.getMessage() );
            // Any NullPointerException raised while saving or seeding trackers is reported to the
            // view with the age-or-date message.
            mAddHorseView.horseValidationFailed( "You must enter an age in years or select a foaling date" );
        }
    }

    /**
     * As the horse is estimated (only age in years provided), ensure year is at least after 1970.
     * @param birthdateCal
     * @return
     */
    private boolean isEstimatedBirthdateAfterEpoch(Calendar birthdateCal) {
        Calendar orig = Calendar.getInstance();
        // Calendar months are zero-based, so this cutoff is February 1, 1970, at the current time
        // of day.
        orig.set(1970,1,1);

        Log.i(TAG, birthdateCal.toString() );
        return birthdateCal.after(orig);
    }

    /**
     * Adds default trackers for this type of horse to the datasource.
     * @param horseToSave
     */
    private void addDefaultTrackersForHorse(Horse horseToSave) {

        // create some default trackers for that horse
        List<Tracker> trackers = Arrays.asList(
                new Tracker("Hoof Trim", 8),
                new Tracker("Dental", 52),
                new Tracker("Vaccination: West Nile Virus", 52),
                new Tracker("Vaccination: 5-Way", 52),
                new Tracker("Vaccination: Rabies", 52),
                new Tracker("Vaccination: Strangles", 52),
                new Tracker("Deworming", 16)
        );

        // Each default tracker is saved one at a time with its frequency as listed (8, 52 or 16),
        // and the save results are not checked.
        for( Tracker tracker : trackers ){
            dataSource.saveTracker( horseToSave, tracker );
        }
    }
}
