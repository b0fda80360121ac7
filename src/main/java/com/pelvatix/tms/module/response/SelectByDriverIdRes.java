/*
 * Describes one transport task as listed for a driver, combining identity, status, vehicle, load
 * and timing fields in a flat bean with no logic. status is the numeric code and statusStr its
 * display text; they are stored separately, and nothing here keeps them in step. Order and return
 * counts are ints, while the store count and mileage stay strings. Timestamps differ in precision:
 * creation and scheduling stop at minutes, while departure and completion include seconds.
 */
package com.pelvatix.tms.module.response;

/**
 * 司机的运输任务
 */
public class SelectByDriverIdRes {
    //运输任务号
    private String deliveryNo;
    //线路名称
    private String lineName;
    //发货平台
    private String platformName;
    //状态：21 待发车
    private int status;
    //状态名称
    private String statusStr;
    //提货标识
    private String pickFlag;
    //车辆信息采集状态
    private String carInfoStatusStr;
    //车牌号
    private String plateNumber;
    //里程（km）
    private String mileage;
    //发货单数
    private int orderNum;
    //返仓单数
    private int backOrderNum;
    //门店数
    private String demandNum;
    //重量（kg）
    private double weight;
    //体积（m³）
    private double volume;
    //重量装载率（%）
    private String loadingRate0;
    //体积装载率（%）
    private String loadingRate1;
    //创建时间 yyyyMMddHHmm
    private String createTime;
    //排车时间 yyyyMMddHHmm
    private String arrangeDate;
    //发车时间 yyyyMMddHHmmss
    private String sendTime;
    //完成时间 yyyyMMddHHmmss
    private String completeTime;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Branch on this int rather than on statusStr; an absent value reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * A string flag, so any test on it must use equals rather than ==.
     */
    public String getPickFlag() {
        return pickFlag;
    }

    public void setPickFlag(String pickFlag) {
        this.pickFlag = pickFlag;
    }

    public String getCarInfoStatusStr() {
        return carInfoStatusStr;
    }

    public void setCarInfoStatusStr(String carInfoStatusStr) {
        this.carInfoStatusStr = carInfoStatusStr;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * orderNum and backOrderNum are ints, so unlike the string counts in SelectByDeliveryNoRes
     * they can be added or compared without parsing, e.g. 5 and 2 sum to 7 directly.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getBackOrderNum() {
        return backOrderNum;
    }

    public void setBackOrderNum(int backOrderNum) {
        this.backOrderNum = backOrderNum;
    }

    /**
     * The store count stays a string here even though the two order counts are ints.
     */
    public String getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(String demandNum) {
        this.demandNum = demandNum;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getLoadingRate0() {
        return loadingRate0;
    }

    public void setLoadingRate0(String loadingRate0) {
        this.loadingRate0 = loadingRate0;
    }

    public String getLoadingRate1() {
        return loadingRate1;
    }

    public void setLoadingRate1(String loadingRate1) {
        this.loadingRate1 = loadingRate1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArrangeDate() {
        return arrangeDate;
    }

    public void setArrangeDate(String arrangeDate) {
        this.arrangeDate = arrangeDate;
    }

    /**
     * The departure and completion times are 14 characters long (they include seconds), while
     * createTime and arrangeDate are 12, so slicing code must not assume one length for every time
     * field.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
}
