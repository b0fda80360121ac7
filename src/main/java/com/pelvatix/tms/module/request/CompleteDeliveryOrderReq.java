/*
 * Names the delivery to complete by its number and the group it belongs to; groupId is a primitive
 * long that stays 0 unless set.
 */
package com.pelvatix.tms.module.request;

public class CompleteDeliveryOrderReq {
    //配送编号
    private String deliveryNo;
    //门店集团
    private long groupId;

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
