/*
 * Carries a delivery number, a group id and an outbound organisation id as plain get/set
 * properties, with no checks on any of them.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取物流所有配送单签收情况列表
 */

public class DetailForBackSignReq {
    private String deliveryNo;
    /**
     * A primitive long, so a group id that is never set reads as 0 rather than null.
     */
    private long groupId;
    private String outboundOrgId;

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

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }
}
