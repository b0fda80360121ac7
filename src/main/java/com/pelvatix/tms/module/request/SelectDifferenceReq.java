/*
 * Carries the keys for fetching difference data: task index, distribution id, driver id, group id
 * and order number.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取异常数据
 */

public class SelectDifferenceReq {

    /**
     * Task index, distribution id and driver id are Strings here, although LineInfoReq, PayWayReq
     * and RejectionOrderReq hold the same names as int or long, so values passed between them need
     * converting.
     */
    private String currentTask;
    private String distributionId;
    private String driverId;
    private long groupId;
    private String orderNo;

    public String getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(String currentTask) {
        this.currentTask = currentTask;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
