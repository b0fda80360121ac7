/*
 * Turns a search-service point into a map point by copying its latitude and longitude, passing
 * null through as null so callers can skip missing points.
 */
package com.pelvatix.tms.util.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 搜索服务坐标（LatLonPoint）与地图坐标（LatLng）之间的转换，两者同为高德坐标系
 */
public class CoordinateUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
