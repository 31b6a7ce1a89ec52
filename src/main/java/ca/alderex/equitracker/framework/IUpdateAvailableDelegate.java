package ca.alderex.equitracker.framework;

/**
 * Told when a newer version of the app has been published.
 */
public interface IUpdateAvailableDelegate {
    void updateIsAvailable();
}
