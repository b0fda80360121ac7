/*
 * Request body for the goods lines of one order, with the current task number, the distribution id
 * and an optional sort field and direction. Values are sent exactly as set, with no defaults
 * beyond null and 0; currentTask is an int and the rest are strings.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取发货单商品明细
 */
public class CommodityReq {
    //发货单号
    private String orderNo;
    //当前任务
    private int currentTask;
    //配送ID
    private String distributionId;
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
