/*
 * Plain data holder for one vehicle record: identity numbers, a driver, a plate, odometer
 * readings, fuel and toll totals, a status code and a list of CarInfoDetail entries. Every setter
 * simply stores its argument, so the object does no validation, conversion or arithmetic, and
 * callers read back exactly what was set.
 */
package com.pelvatix.tms.module.request;

import java.util.List;

public class CarInfo {

    /**
     * Most measurements below, such as distances, kilometre readings, fuel amounts and prices, are
     * kept as strings, so any sum or difference needs parsing by whoever uses them, and an unset
     * one is null.
     */
    private String collectionDate;
    private String deliveryNo;
    private String driveDistance;
    /**
     * driverId, groupId and id are primitive longs, so an unset one reads as 0 rather than null,
     * and 0 cannot be told apart from a real zero id.
     */
    private long driverId;
    private String driverName;
    private String endKilometre;
    private String freight;
    private String fuelConsumption;
    private String fuelConsumptionPrice;
    private String fuelFillingTotal;
    private String fuelFillingTotalPrice;
    private long groupId;
    private String highSpeedTotalPrice;
    private long id;
    private String plateNumber;
    private String remark;
    private String startKilometre;
    /**
     * status is an int code with no constants or checks here; an unset status reads as 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getDriveDistance() {
        return driveDistance;
    }

    public void setDriveDistance(String driveDistance) {
        this.driveDistance = driveDistance;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(String fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public String getFuelConsumptionPrice() {
        return fuelConsumptionPrice;
    }

    public void setFuelConsumptionPrice(String fuelConsumptionPrice) {
        this.fuelConsumptionPrice = fuelConsumptionPrice;
    }

    public String getFuelFillingTotal() {
        return fuelFillingTotal;
    }

    public void setFuelFillingTotal(String fuelFillingTotal) {
        this.fuelFillingTotal = fuelFillingTotal;
    }

    public String getFuelFillingTotalPrice() {
        return fuelFillingTotalPrice;
    }

    public void setFuelFillingTotalPrice(String fuelFillingTotalPrice) {
        this.fuelFillingTotalPrice = fuelFillingTotalPrice;
    }

    public String getHighSpeedTotalPrice() {
        return highSpeedTotalPrice;
    }

    public void setHighSpeedTotalPrice(String highSpeedTotalPrice) {
        this.highSpeedTotalPrice = highSpeedTotalPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getEndKilometre() {
        return endKilometre;
    }

    public void setEndKilometre(String endKilometre) {
        this.endKilometre = endKilometre;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartKilometre() {
        return startKilometre;
    }

    public void setStartKilometre(String startKilometre) {
        this.startKilometre = startKilometre;
    }

    /**
     * Returns the stored list reference itself, or null if setCarInfoDetailList was never called,
     * so changes made through the returned list are seen by this object.
     */
    public List<CarInfoDetail> getCarInfoDetailList() {
        return carInfoDetailList;
    }

    public void setCarInfoDetailList(List<CarInfoDetail> carInfoDetailList) {
        this.carInfoDetailList = carInfoDetailList;
    }

    /**
     * Declared after the accessors but, like every other reference field here, starts null;
     * nothing in the class creates an empty list.
     */
    private List<CarInfoDetail> carInfoDetailList;
}
