/*
 * Holds a store's registered location as an address string plus a latitude and longitude pair.
 */
package com.pelvatix.tms.module.response;

/**
 * 门店当前登记的位置
 */
public class CheckRouteStatusRes {
    //地址
    private String gpsLocation;
    //纬度
    private double latitude;
    //经度
    private double longitude;

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Missing coordinates read as 0.0, which is a real point, so 0.0 does not mean absent.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
