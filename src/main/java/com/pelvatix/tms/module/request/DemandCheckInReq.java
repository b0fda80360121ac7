/*
 * Holds two coordinate pairs for a store check-in, the device's current position and the store's
 * registered one. Alongside them sit the group, transport task, store and distribution keys that
 * name the stop being checked in.
 */
package com.pelvatix.tms.module.request;

/**
 * 门店签到：当前位置与门店位置
 */
public class DemandCheckInReq {
    //当前纬度
    private double currentLatitude;
    //当前经度
    private double currentLongitude;
    //门店纬度
    private double latitude;
    //门店经度
    private double longitude;
    //集团ID
    private long groupId;
    //运输任务号
    private String deliveryNo;
    //门店ID
    private String demandId;
    //配送ID
    private String distributionId;

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    /**
     * The current* fields are the device position, while latitude and longitude without the prefix
     * are the store's, so swapping the pairs compares the wrong points.
     */
    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * Unset numeric fields stay 0 and 0.0, which read as real values rather than as missing.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }
}
