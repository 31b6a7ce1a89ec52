package ca.alderex.equitracker.presenters.horselist;

import android.content.Context;

import ca.alderex.equitracker.entities.model.Horse;

import java.util.List;

/**
 * Ties the horse list screen to its presenter.
 */
public interface HorseListContract {
    interface View {
        void showHorses(List<Horse> horses);

        void playSoundAnimateHorse();

        void notifyUpdateAvailable();
    }

    interface UserActionsListener {
        /**
         * Methods that touch stored data take a Context from the caller.
         */
        void loadHorses(Context context);

        void onRemoveAllHorsesClick(Context context);

        void onHorseImageButtonClick();

        void onMainMenuStarted(Context context);

        void onRemoveHorseClick(Context context, Horse horse);
    }
}
