/*
 * Reads the activity's current configuration orientation through one static method with no state.
 */
package com.misalia.player.utils;

import android.app.Activity;

/**
 * Screen orientation helper.
 */
public class OrientationUtils {

    /**
     * Current orientation of the activity: 1 portrait, 2 landscape (Configuration.ORIENTATION_*).
     */
    public static int getOrientation(Activity activity) {
        // Reflects the applied configuration, so a requested rotation shows here only after it
        // takes effect.
        return activity.getResources().getConfiguration().orientation;
    }
}
