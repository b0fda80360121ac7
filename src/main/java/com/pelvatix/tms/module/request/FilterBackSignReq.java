/*
 * Holds the lookup key for sign-off data: a delivery number, an outbound organisation id and a
 * group id, each set and read through plain accessors.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取签收数据
 */

public class FilterBackSignReq {
    //出库单号，单号或条码或箱码
    private String deliveryNo;
    private String outboundOrgId;

    /**
     * Defaults to 0 when never set, since it is a primitive.
     */
    private long groupId;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
