package com.statusbar.util;

import android.view.Window;

/**
 * The name under which BaseActivity turns the immersive status bar on; StatusBarUtils does the
 * work.
 */
public class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setImmersive(Window window, boolean immersive) {
        StatusBarUtils.setImmersive(window, immersive);
    }
}
