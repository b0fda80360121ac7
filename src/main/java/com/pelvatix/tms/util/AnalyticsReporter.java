/*
 * Records one Countly event per API request path, with the path as segmentation and a count of 1.
 * A null path, an uninitialised SDK or a runtime failure each end the call without an event.
 */
package com.pelvatix.tms.util;

import com.pelvatix.util.Logger;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * 统计分析：每个接口请求记一次事件（Countly 未初始化时只写日志）
 */
public class AnalyticsReporter {

    private static final String EVENT_API_REQUEST = "api_request";

    public static void reportEvent(String path) {
        if (path == null) {
            return;
        }
        try {
            Countly countly = Countly.sharedInstance();
            if (!countly.isInitialized()) {
                Logger.debug("analytics", "skip " + path);
                return;
            }
            Map<String, Object> segmentation = new HashMap<>();
            segmentation.put("path", path);
            // Adds a count of 1 per call, so three requests to the same path add three to that
            // path's segment.
            countly.events().recordEvent(EVENT_API_REQUEST, segmentation, 1);
        } catch (RuntimeException e) {
            Logger.error("analytics", "report " + path, e);
        }
    }
}
