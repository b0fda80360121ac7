/*
 * Request body naming one transport task number and the group id, with plain accessors; groupId
 * stays 0 until set.
 */
package com.pelvatix.tms.module.request;

/**
 * 根据运输任务号获取采集的车辆信息
 */
public class CarInfoReq {
    //运输任务号
    private String deliveryNo;
    //集团ID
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
