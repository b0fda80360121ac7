/*
 * Requests the log entries for one delivery and demand, with a sort field and a sort direction;
 * groupId is read from SessionManager once when the object is built, and the direction starts as
 * "desc", so unless setSortOrder is called a descending order is asked for while sortName stays
 * null.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

public class DemandLogReq {
    //配送编号
    private String deliveryNo;
    //供应商id
    private String demandId;
    //门店集团
    private long groupId = SessionManager.getGroupId();
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder = "desc";

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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
