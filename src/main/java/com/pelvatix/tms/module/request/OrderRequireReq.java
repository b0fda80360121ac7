/*
 * Names one store stop in a transport task, by task number, store id and group id, to fetch that
 * store's delivery requirements.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取门店配送要求
 */
public class OrderRequireReq {
    //运输任务号
    private String deliveryNo;
    //门店ID
    private String demandId;
    //集团ID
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

    /**
     * groupId is a long that defaults to 0, so it has to be set before the request is used.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
