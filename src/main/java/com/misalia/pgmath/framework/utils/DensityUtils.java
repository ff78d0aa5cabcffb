/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel.
 */
package com.misalia.pgmath.framework.utils;

import android.content.Context;

/**
 * Unit conversion for layout sizes.
 */
public class DensityUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values, for example 15dp at 1.5 gives 22.5
        // + 0.5, which is 23.
        return (int) (dp * density + 0.5f);
    }
}
