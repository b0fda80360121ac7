// Stand-in for MPAndroidChart 3.0.x (not served in the registry; a Canvas renderer): called members only.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/**
 * 尺寸换算。
 */
public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
