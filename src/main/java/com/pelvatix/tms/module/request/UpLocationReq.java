/*
 * Reports a vehicle's position within a group, by plate number, latitude and longitude.
 */
package com.pelvatix.tms.module.request;

/**
 * 上传车辆位置
 */
public class UpLocationReq {
    //车牌号
    private String plateNumber;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //集团ID
    private long groupID;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // Latitude and longitude are separate doubles here, while ActualLineRes stores points the
        // other way round, longitude first, so copy them by name and not by position.
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getGroupID() {
        return groupID;
    }

    /**
     * Spelled groupID, unlike groupId in other requests, and the accessors follow that spelling.
     */
    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
