package com.statusbar.util;

import android.content.Context;

/**
 * The name under which MineFragment reads the status bar height; StatusBarUtils does the work.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
