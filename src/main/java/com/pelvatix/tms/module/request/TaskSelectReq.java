/*
 * Asks for the loading detail of one transport task, with the current task value and a sort field
 * and rule.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取运输任务装车明细
 */
public class TaskSelectReq {
    //运输任务号
    private String deliveryNo;
    //当前任务
    private int currentTask;
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getCurrentTask() {
        return currentTask;
    }

    /**
     * currentTask is an int, so when unset it reads as 0.
     */
    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public String getSortName() {
        return sortName;
    }

    /**
     * Sort values are plain strings that stay null unless set.
     */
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
