package ca.alderex.equitracker.ui.activities.horselist;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Simple animation for the horse icon in the horse list
 * Uses an ObjectAnimator object to make the icon wiggle
 */
class HorseIconAnimator {
    /**
     * Rotates from 0 to 30 degrees over 600 ms, then reverses once back to 0, about 1.2 s in
     * total.
     */
    static void animate(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 30);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(1);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }
}
