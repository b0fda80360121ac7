/*
 * Identifies one delivery and demand pair within a group for a route status query; all three
 * values are set by the caller, and groupId reads 0 until then.
 */
package com.pelvatix.tms.module.request;

public class CheckRouteStatusReq {
    private String deliveryNo;
    private String demandId;
    private long groupId;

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
}
