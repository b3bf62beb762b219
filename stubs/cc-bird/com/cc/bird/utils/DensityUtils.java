// Replacement for the bird house-ad module's utilities.
package com.cc.bird.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen density.
 */
public class DensityUtils {

    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
