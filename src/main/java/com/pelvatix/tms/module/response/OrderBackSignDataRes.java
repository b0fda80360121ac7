/*
 * Holds flat values for one demand: a count, a status in numeric and text form, a delivery number,
 * the demand's id and name, a demand count and a dock type, each behind a plain getter and setter.
 */
package com.pelvatix.tms.module.response;

public class OrderBackSignDataRes {

    /**
     * backOrderNum is a double while demandNum is an int, so only the former can carry a fraction
     * such as 0.5.
     */
    private double backOrderNum;
    private int backStatus;
    private String backStatusStr;
    private String deliveryNo;
    /**
     * demandId is a String here, while DemandBackPickDataRes and CratingRecordItem hold it as a
     * long, so matching records across those classes needs a conversion.
     */
    private String demandId;
    private String demandName;
    private int demandNum;
    /**
     * dockType is a bare int; this class defines no named values for it.
     */
    private int dockType;

    public double getBackOrderNum() {
        return backOrderNum;
    }

    public void setBackOrderNum(double backOrderNum) {
        this.backOrderNum = backOrderNum;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public String getBackStatusStr() {
        return backStatusStr;
    }

    public void setBackStatusStr(String backStatusStr) {
        this.backStatusStr = backStatusStr;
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

    public int getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(int demandNum) {
        this.demandNum = demandNum;
    }

    public int getDockType() {
        return dockType;
    }

    public void setDockType(int dockType) {
        this.dockType = dockType;
    }
}
