/*
 * Describes moving a shop location for a delivery and demand: for each of city, location text,
 * latitude and longitude it keeps an old and a new value side by side, plus a group id and a
 * remark. The class only stores what callers set and does not compare old with new.
 */
package com.pelvatix.tms.module.request;

public class ChangShopLocationReq {
    /**
     * groupId has no default here, unlike the requests that read it from SessionManager, so a
     * caller that never sets it sends 0.
     */
    private long groupId;
    private String  cityNew;
    private String cityOld;
    private String deliveryNo;
    private String demandId;
    private String demandName;
    /**
     * Coordinates are primitive doubles, so an unset latitude or longitude is 0.0, which cannot be
     * told apart from a real zero coordinate.
     */
    private double latitudeNew;
    private double latitudeOld;
    /**
     * Location text is a string and can be null on its own, whatever the numeric coordinates next
     * to it hold.
     */
    private String locationNew;
    private String locationOld;
    private double longitudeNew;
    private double longitudeOld;
    private String remark;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getCityNew() {
        return cityNew;
    }

    public void setCityNew(String cityNew) {
        this.cityNew = cityNew;
    }

    public String getCityOld() {
        return cityOld;
    }

    public void setCityOld(String cityOld) {
        this.cityOld = cityOld;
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

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public double getLatitudeNew() {
        return latitudeNew;
    }

    public void setLatitudeNew(double latitudeNew) {
        this.latitudeNew = latitudeNew;
    }

    public double getLatitudeOld() {
        return latitudeOld;
    }

    public void setLatitudeOld(double latitudeOld) {
        this.latitudeOld = latitudeOld;
    }

    public String getLocationNew() {
        return locationNew;
    }

    public void setLocationNew(String locationNew) {
        this.locationNew = locationNew;
    }

    public String getLocationOld() {
        return locationOld;
    }

    public void setLocationOld(String locationOld) {
        this.locationOld = locationOld;
    }

    public double getLongitudeNew() {
        return longitudeNew;
    }

    public void setLongitudeNew(double longitudeNew) {
        this.longitudeNew = longitudeNew;
    }

    public double getLongitudeOld() {
        return longitudeOld;
    }

    public void setLongitudeOld(double longitudeOld) {
        this.longitudeOld = longitudeOld;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
