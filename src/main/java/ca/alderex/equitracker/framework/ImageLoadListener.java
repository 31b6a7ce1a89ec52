package ca.alderex.equitracker.framework;

import android.graphics.Bitmap;

/**
 * Told when a horse's stored photo has been loaded.
 */
public interface ImageLoadListener {
    void onHorseImageLoaded(Bitmap bitmap);
}
