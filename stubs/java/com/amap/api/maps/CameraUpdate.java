// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * 一次相机变化，由 CameraUpdateFactory 创建，交给 AMap.moveCamera / animateCamera。
 */
public final class CameraUpdate {
    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current, TextureMapView view) {
        return change.apply(current, view);
    }

    interface Change {
        CameraPosition apply(CameraPosition current, TextureMapView view);
    }
}
