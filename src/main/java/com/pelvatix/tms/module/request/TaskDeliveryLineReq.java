/*
 * Builds a delivery-line query that starts with the session group id and a default sort of sorder
 * ascending, plus a delivery number and task index.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

/**
 * 获取配送线路数据
 */

public class TaskDeliveryLineReq {
    //集团id
    private long groupId = SessionManager.getGroupId();
    //排序字段
    private String sortName = "sorder";
    //排序方式
    private String sortOrder = "asc";
    //配送单据号
    private String deliveryNo;
    //顺序
    private int currentTask;

    /**
     * Returns the group id read from SessionManager when this object was built, unless setGroupId
     * replaced it.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Unless setSortName or setSortOrder is called, a new request sorts by sorder in asc order;
     * the strings are passed as given, with no check on the field name or direction.
     */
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

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }
}
