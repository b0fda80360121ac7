/*
 * Carries the detail of one transport task: route, platform, vehicle, counts, timestamps and load
 * figures, plus its operation log as a list of nested DeliveryLog entries. It is a passive data
 * holder; each getter returns the stored value and each setter replaces it without checks. Counts,
 * mileage and load rates arrive as strings, while weight and volume are doubles, so callers format
 * the two groups differently. Times are compact digit strings whose precision differs: task times
 * stop at minutes, while log times include seconds.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 运输任务信息
 */
public class SelectByDeliveryNoRes {
    //运输任务号
    private String deliveryNo;
    //线路名称
    private String lineName;
    //发货平台
    private String platformName;
    //状态名称
    private String statusStr;
    //里程（km）
    private String mileage;
    //发货单数
    private String orderNum;
    //门店数
    private String demandNum;
    //车牌号
    private String plateNumber;
    //创建时间 yyyyMMddHHmm
    private String createTime;
    //排车时间 yyyyMMddHHmm
    private String arrangeDate;
    //重量（kg）
    private double weight;
    //体积（m³）
    private double volume;
    //重量装载率（%）
    private String loadingRate0;
    //体积装载率（%）
    private String loadingRate1;
    //运输任务日志
    private List<DeliveryLog> deliveryLogList;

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

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(String demandNum) {
        this.demandNum = demandNum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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
     * Weight and volume are primitive doubles and read 0.0 when the response omits them, so an
     * empty task and a missing value look the same.
     */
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

    /**
     * loadingRate0 holds the weight-based rate and loadingRate1 the volume-based one; both are
     * text, so a numeric comparison needs a parse first.
     */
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

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object;
     * it is null until set.
     */
    public List<DeliveryLog> getDeliveryLogList() {
        return deliveryLogList;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller are visible here.
     */
    public void setDeliveryLogList(List<DeliveryLog> deliveryLogList) {
        this.deliveryLogList = deliveryLogList;
    }

    /**
     * One operation-log entry of the task: the text of the operation and its time, which carries
     * seconds, unlike the minute-precision task times above.
     */
    public static class DeliveryLog {
        //内容
        private String optContent;
        //时间 yyyyMMddHHmmss
        private String optTime;

        public String getOptContent() {
            return optContent;
        }

        public void setOptContent(String optContent) {
            this.optContent = optContent;
        }

        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }
    }
}
