/*
 * Carries delivery number, demand id and group id for back-pick detail, all as strings; unlike
 * DemandLogReq it takes no group from the session, so every value must be set by the caller.
 */
package com.pelvatix.tms.module.request;

public class DetailForBackPickReq {
    private String deliveryNo;
    private String demandId;
    private String groupId;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
