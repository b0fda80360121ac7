/*
 * Keeps one shared static record of the last clicked id and its time, so a click counts as fast
 * only when it repeats the previous id within 1000 ms of the last call.
 */
package com.pelvatix.tms.util;

import android.os.SystemClock;

/**
 * 防止重复点击：同一控件（或任意点击）在间隔时间内的第二次点击视为快速点击
 */
public class FastClickGuard {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private static final int ANY_VIEW = -1;

    private static long lastClickTime;
    private static int lastViewId = ANY_VIEW;

    public static boolean isFastClick() {
        return isFastClick(ANY_VIEW);
    }

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Any other id resets the record, so clicking A then B is never fast, but A, A within a
        // second is; the time is updated even on a fast click.
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
