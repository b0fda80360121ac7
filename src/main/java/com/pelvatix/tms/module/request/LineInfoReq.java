/*
 * Carries a task index, a group id and a delivery number as plain get/set properties.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取配送单线路排序数据
 */

public class LineInfoReq {
    /**
     * A primitive int, so a request built without calling setCurrentTask carries 0.
     */
    private int currentTask;
    //groupID
    private long groupId;
    //deliveryNo
    private String deliveryNo;

    public int getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
