package com.pelvatix.tms.config;

import android.net.Uri;

/**
 * 功能入口的页面地址：tms://com.pelvatix.tms/页面名，由清单中各页面的 intent-filter 接收
 */
public class UriHelper {

    public static final String SCHEME = "tms";
    public static final String HOST = "com.pelvatix.tms";

    public static Uri buildUri(String activityName) {
        return new Uri.Builder().scheme(SCHEME).authority(HOST).appendPath(activityName).build();
    }
}
