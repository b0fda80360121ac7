// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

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
        return new CameraUpdate((current, view) -> new CameraPosition(latLng, AMap.clampZoom(zoom),
                current.tilt, current.bearing));
    }

    /**
     * Centres the camera on the bounds (in the Web Mercator projection) at the largest zoom level
     * (3..19) that shows them whole inside the map view less padding pixels on each side. A map
     * view not yet laid out counts as the size of the screen.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, view) -> {
            double west = TextureMapView.worldX(bounds.southwest.longitude, 1);
            double east = TextureMapView.worldX(bounds.northeast.longitude, 1);
            double north = TextureMapView.worldY(bounds.northeast.latitude, 1);
            double south = TextureMapView.worldY(bounds.southwest.latitude, 1);
            int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
            int height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
            double tile = 256d * view.getResources().getDisplayMetrics().density;
            double zoomX = Math.log(Math.max(1, width - 2 * padding) / (tile * Math.max(east - west, 1e-12)));
            double zoomY = Math.log(Math.max(1, height - 2 * padding) / (tile * Math.max(south - north, 1e-12)));
            double middle = Math.PI * (1 - (north + south));
            LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh(middle))),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, AMap.clampZoom((float) (Math.min(zoomX, zoomY) / Math.log(2))),
                    current.tilt, current.bearing);
        });
    }
}
