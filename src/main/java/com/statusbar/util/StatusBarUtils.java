package com.statusbar.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status-bar helper: the height of the system status bar, for the spacer views that the
 * screens put at their top, and the immersive mode in which content is drawn under a transparent
 * status bar. StatusBarUtil, StatusBarHelper and com.common.ui.StatusBarUtil call these methods.
 */
public class StatusBarUtils {

    private static final int IMMERSIVE_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private StatusBarUtils() {
    }

    /**
     * The status bar height in pixels, read from the framework's status_bar_height dimension;
     * 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * With immersive on, the window's content reaches up under a transparent status bar (the
     * screens leave room for it with a spacer of getStatusBarHeight); off gives the status bar its
     * own space again.
     */
    public static void setImmersive(Window window, boolean immersive) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (immersive) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | IMMERSIVE_FLAGS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~IMMERSIVE_FLAGS);
                window.setStatusBarColor(Color.BLACK);
            }
        } else if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
