// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * 创建相机变化。
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Centres the camera on latLng at the given zoom level (3..19), keeping tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(latLng, AMap.clampZoom(zoom),
                current.tilt, current.bearing));
    }
}
