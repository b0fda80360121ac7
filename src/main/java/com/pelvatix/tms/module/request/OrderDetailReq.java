/*
 * One request type serves both the order detail lookup and the order difference lookup, keyed by
 * order number, current task and distribution id.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取发货单详情 / 发货单差异
 */
public class OrderDetailReq {
    //发货单号
    private String orderNo;
    //当前任务
    private int currentTask;
    //配送ID
    private String distributionId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCurrentTask() {
        return currentTask;
    }

    /**
     * An int, so when left unset it reads as 0 rather than as absent.
     */
    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }
}
