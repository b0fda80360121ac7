// Stand-in for Hongyang AutoLayout 1.4.x (not served): called members only, no scaling.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * AutoLayout's size helpers. Sizes are taken as they are given (design size = screen size), so
 * every value comes back unchanged and views keep the sizes of their layouts.
 */
public class AutoUtils {

    private AutoUtils() {
    }

    /**
     * Would scale the view's sizes, padding, margins and text size from the design size.
     */
    public static void auto(View view) {
    }

    /**
     * Would scale the view's sizes against the given base (width, height or both).
     */
    public static void autoSize(View view, int base) {
    }

    public static int getPercentWidthSize(int val) {
        return val;
    }

    public static int getPercentHeightSize(int val) {
        return val;
    }
}
