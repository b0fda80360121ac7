/*
 * Holds the logistics view of a delivery order: the driver and vehicle, the line name, the total
 * damage count, and a list of OrderLog entries, each with a type code, a text and a time string.
 * Every member is a plain field with accessors and nothing is computed.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 发货单物流信息
 */
public class LogisticsRes {
    //司机
    private String driverName;
    //司机照片
    private String driverPhoto;
    //司机电话
    private String mobilePhone;
    //线路名称
    private String lineName;
    //车牌号
    private String plateNumber;
    //货损总量
    private String damageNumAll;
    //物流日志
    private List<OrderLog> orderLogList;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    /**
     * Returns the phone as a raw string, with no formatting or check applied.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * The damage total is held as a string, so parse it before doing any arithmetic.
     */
    public String getDamageNumAll() {
        return damageNumAll;
    }

    public void setDamageNumAll(String damageNumAll) {
        this.damageNumAll = damageNumAll;
    }

    /**
     * Null until set. The list keeps whatever order it was given, and nothing here sorts it by
     * optTime.
     */
    public List<OrderLog> getOrderLogList() {
        return orderLogList;
    }

    public void setOrderLogList(List<OrderLog> orderLogList) {
        this.orderLogList = orderLogList;
    }

    /**
     * 物流日志：optType 2 已上传回执单，3 有差异
     */
    public static class OrderLog {
        //日志类型
        private int optType;
        //内容
        private String optContent;
        //时间 yyyyMMddHHmmss
        private String optTime;

        /**
         * Only types 2 and 3 are named, and other values are kept as given. An entry that was
         * never set reads as 0.
         */
        public int getOptType() {
            return optType;
        }

        public void setOptType(int optType) {
            this.optType = optType;
        }

        public String getOptContent() {
            return optContent;
        }

        public void setOptContent(String optContent) {
            this.optContent = optContent;
        }

        /**
         * Kept as a string. Sorting these values as text gives time order only while every value
         * keeps the full fixed-width pattern, so "20240105..." sorts before "20240110...".
         */
        public String getOptTime() {
            return optTime;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }
    }
}
