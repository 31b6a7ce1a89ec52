package ca.alderex.equitracker.framework;

import android.content.res.Resources;

import ca.alderex.equitracker.BuildConfig;

/**
 * Looks the app's string resources up by their names.
 */
public class ETStringRepository {

    private final Resources resources;

    public ETStringRepository(Resources resources) {
        this.resources = resources;
    }

    public String getString(String key) {
        return resources.getString(resources.getIdentifier(key, "string", BuildConfig.APPLICATION_ID));
    }
}
