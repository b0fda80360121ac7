package com.a.a;

import android.content.Context;

import com.statusbar.util.StatusBarUtils;

/**
 * The status-bar helper under the module's short name, as FunctionFragment calls it: a(Context)
 * is the status bar height; StatusBarUtils does the work.
 */
public class g {

    private g() {
    }

    public static int a(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
