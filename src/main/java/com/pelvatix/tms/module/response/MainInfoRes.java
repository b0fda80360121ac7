/*
 * Holds a set of summary values, every one of them a String, behind plain getters and setters with
 * no parsing, formatting or checks.
 */
package com.pelvatix.tms.module.response;

public class MainInfoRes {

    /**
     * Like every field here, currentTaskDeliveryNo is null when never set, since no field has a
     * default.
     */
    private String currentTaskDeliveryNo;
    private String driverId;
    private String forEarth;
    /**
     * Counts such as finishOrderNum, finishTaskNum and inTimeOrderNum, and measures such as
     * mileage and oilConsumption, are Strings rather than numbers. A caller that needs arithmetic
     * must parse them and handle null or non-numeric text itself.
     */
    private String finishOrderNum;
    private String finishTaskNum;
    private String inTimeOrderNum;
    private String mileage;
    private String oilConsumption;
    private String plateNumber;

    /**
     * The str-prefixed fields are separate from finishOrderNum, finishTaskNum and inTimeOrderNum,
     * and none is derived from another. Setting finishOrderNum to "5" leaves strFinishOrderNum
     * unchanged, still null if never set.
     */
    private String strFinishOrderNum;
    private String strFinishTaskNum;
    private String strInTimeOrderNum;


    /**
     * locationMode is free text here; no values are checked or listed, so any interpretation
     * happens wherever it is read.
     */
    private String locationMode;

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public String getCurrentTaskDeliveryNo() {
        return currentTaskDeliveryNo;
    }

    public void setCurrentTaskDeliveryNo(String currentTaskDeliveryNo) {
        this.currentTaskDeliveryNo = currentTaskDeliveryNo;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getFinishOrderNum() {
        return finishOrderNum;
    }

    public void setFinishOrderNum(String finishOrderNum) {
        this.finishOrderNum = finishOrderNum;
    }

    public String getFinishTaskNum() {
        return finishTaskNum;
    }

    public void setFinishTaskNum(String finishTaskNum) {
        this.finishTaskNum = finishTaskNum;
    }

    public String getForEarth() {
        return forEarth;
    }

    public void setForEarth(String forEarth) {
        this.forEarth = forEarth;
    }

    public String getInTimeOrderNum() {
        return inTimeOrderNum;
    }

    public void setInTimeOrderNum(String inTimeOrderNum) {
        this.inTimeOrderNum = inTimeOrderNum;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOilConsumption() {
        return oilConsumption;
    }

    public void setOilConsumption(String oilConsumption) {
        this.oilConsumption = oilConsumption;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getStrFinishOrderNum() {
        return strFinishOrderNum;
    }

    public void setStrFinishOrderNum(String strFinishOrderNum) {
        this.strFinishOrderNum = strFinishOrderNum;
    }

    public String getStrFinishTaskNum() {
        return strFinishTaskNum;
    }

    public void setStrFinishTaskNum(String strFinishTaskNum) {
        this.strFinishTaskNum = strFinishTaskNum;
    }

    public String getStrInTimeOrderNum() {
        return strInTimeOrderNum;
    }

    public void setStrInTimeOrderNum(String strInTimeOrderNum) {
        this.strInTimeOrderNum = strInTimeOrderNum;
    }
}
