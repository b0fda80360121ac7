package com.common.ui;

import android.content.Context;

import com.statusbar.util.StatusBarUtils;

/**
 * The name under which TaskFunctionFragment reads the status bar height; StatusBarUtils does the
 * work.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
