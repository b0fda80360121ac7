// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps.model;

/**
 * 地图上的一个经纬度坐标（纬度在前）。
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * The coordinates are kept exactly as given, whereas the SDK clamps latitude to -90..90 and
     * wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
