/*
 * Holds the detail view of one delivery order: the store, who placed the order and their phone,
 * the required arrival date, the line, the delivery sequence, the plate, and the weight and
 * volume. Every value, the numeric ones included, is a string passed through without parsing or
 * checks.
 */
package com.pelvatix.tms.module.response;

/**
 * 发货单详情
 */
public class OrderDetailRes {
    //发货单号
    private String orderNo;
    //状态名称
    private String statusStr;
    //门店名称
    private String demandName;
    //门店地址
    private String demandLocation;
    //下单人
    private String orderCreateBy;
    //下单人电话
    private String orderPhone;
    //要求到达日期 yyyyMMdd
    private String requireArriveDate;
    //线路名称
    private String lineName;
    //配送顺序
    private String sorder;
    //车牌号
    private String plateNumber;
    //重量（kg）
    private String weight;
    //体积（m³）
    private String volume;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Status arrives only as display text. There is no numeric status field here to branch on.
     */
    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDemandLocation() {
        return demandLocation;
    }

    public void setDemandLocation(String demandLocation) {
        this.demandLocation = demandLocation;
    }

    public String getOrderCreateBy() {
        return orderCreateBy;
    }

    public void setOrderCreateBy(String orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    /**
     * Passed through as text, with no formatting done here.
     */
    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    /**
     * Returned as stored. Parse it with a yyyyMMdd date pattern, since the value has no time part.
     */
    public String getRequireArriveDate() {
        return requireArriveDate;
    }

    public void setRequireArriveDate(String requireArriveDate) {
        this.requireArriveDate = requireArriveDate;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * The delivery sequence is a string, so sorting it as text puts "10" before "2". Convert it to
     * a number before ordering stops.
     */
    public String getSorder() {
        return sorder;
    }

    public void setSorder(String sorder) {
        this.sorder = sorder;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Weight and volume are strings, so parse each one before summing across orders.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
