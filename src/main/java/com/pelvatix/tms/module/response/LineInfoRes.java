/*
 * Describes one stop of a transport task, either a warehouse or a store, with its location, its
 * planned, actual, check-in and required times, and its pickup or sign and return-to-warehouse
 * states. Several time strings use "0" as their "not yet" or "none" marker, so callers compare
 * with "0" and cannot rely on a null or empty test. Type and status values are plain ints whose
 * meaning comes only from the codes noted on each field. Nothing here keeps a status code in step
 * with its display text.
 */
package com.pelvatix.tms.module.response;

/**
 * 运输任务的线路站点（仓库 / 门店）
 */
public class LineInfoRes {
    //运输任务号
    private String deliveryNo;
    //集团ID
    private long groupId;
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    //门店地址
    private String demandLocation;
    //纬度
    private double latitude;
    //经度
    private double longitude;
    //停靠类型：1 仓库，2 门店
    private int dockType;
    //业务类型：1 发货，2 提货，3 返仓
    private int businessType;
    //预计到达时间 yyyyMMddHHmm
    private String arriveTime;
    //实际到达时间，"0" 为未到达
    private String realArriveTime;
    //签到时间，"0" 为未签到
    private String checkTime;
    //客户要求开始时间，"0" 为无要求
    private String requireTime;
    //客户要求结束时间
    private String requireTimeEnd;
    //状态：31 已提货，51 已签收
    private int status;
    //状态名称
    private String statusStr;
    //返仓状态
    private int backStatus;
    //返仓状态名称
    private String backStatusStr;
    //门店返仓状态名称
    private String demandBackStatusStr;
    //"1" 为无需返仓交接
    private String isBackSign;
    //地图及列表上的站点标记（仅本地使用）
    private String tag;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    /**
     * The group ID is a primitive long, so a value that was never set reads as 0 rather than null.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    public String getDemandLocation() {
        return demandLocation;
    }

    public void setDemandLocation(String demandLocation) {
        this.demandLocation = demandLocation;
    }

    /**
     * Latitude and longitude default to 0.0 when never set, and 0.0 is a real coordinate, not a
     * missing-value marker.
     */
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

    /**
     * A value that was never set reads as 0, which matches neither dock code 1 nor 2.
     */
    public int getDockType() {
        return dockType;
    }

    public void setDockType(int dockType) {
        this.dockType = dockType;
    }

    /**
     * A value that was never set reads as 0, which matches none of the business codes 1 to 3.
     */
    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * Compare with the string "0" to learn whether the stop has been reached. A new object holds
     * null here until the setter runs, so a null check is also needed.
     */
    public String getRealArriveTime() {
        return realArriveTime;
    }

    public void setRealArriveTime(String realArriveTime) {
        this.realArriveTime = realArriveTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Check for "0" before treating this as the start of a time window.
     */
    public String getRequireTime() {
        return requireTime;
    }

    public void setRequireTime(String requireTime) {
        this.requireTime = requireTime;
    }

    public String getRequireTimeEnd() {
        return requireTimeEnd;
    }

    public void setRequireTimeEnd(String requireTimeEnd) {
        this.requireTimeEnd = requireTimeEnd;
    }

    /**
     * Only 31 and 51 are named for this code, and other values pass through unchanged. statusStr
     * is a separate field and is not derived from this value.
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
     * backStatus and backStatusStr are stored independently, and nothing here keeps them in step.
     */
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

    /**
     * This text is separate from backStatusStr, and each is set on its own.
     */
    public String getDemandBackStatusStr() {
        return demandBackStatusStr;
    }

    public void setDemandBackStatusStr(String demandBackStatusStr) {
        this.demandBackStatusStr = demandBackStatusStr;
    }

    /**
     * Held as a string, so test it with "1".equals(...). A null value, meaning the setter was
     * never called, does not match.
     */
    public String getIsBackSign() {
        return isBackSign;
    }

    public void setIsBackSign(String isBackSign) {
        this.isBackSign = isBackSign;
    }

    /**
     * Set by the app itself to mark the stop; it has no link to any other field of the stop.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Wraps a single order number, its only field.
     */
    public static class OrderMasterNo {
        //发货单号
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
