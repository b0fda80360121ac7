/*
 * Holds a delivery package query: a group id seeded from the session, a delivery number, a task
 * index and a demand id.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

/**
 * 获取配送单数据
 */

public class TaskPackageReq {
    //集团id
    protected long groupId = SessionManager.getGroupId();
    //配送单号
    private String  deliveryNo;
    /**
     * A primitive int, so it is 0 until set.
     */
    private int currentTask;
    private String demandId;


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

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    /**
     * Returns the session group id captured at construction unless setGroupId has replaced it.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
