/*
 * Wraps android.util.Log so that error and debug messages are written only while the public
 * debugEnabled flag is true; it starts false, so nothing is logged until a caller sets it.
 */
package com.pelvatix.util;

import android.util.Log;

public class Logger
{
    public static Boolean debugEnabled = false;

    public static void error(final String category, final String msg) {
        if (debugEnabled) {
            Log.e(category, msg);
        }
    }

    public static void error(final String category, final String msg, final Throwable e) {
        if (debugEnabled) {
            Log.e(category, msg, e);
        }
    }

    public static void debug(final String category, final String msg) {
        if (debugEnabled) {
            Log.d(category, msg);
        }
    }
}
