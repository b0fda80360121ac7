/*
 * Bundles a delivery number, a demand id kept as a String and a group id, with plain accessors and
 * no validation.
 */
package com.pelvatix.tms.module.request;

/**
 * 确认签收
 */

public class OrderBackSignDataReq {
    //出库单号，单号或条码或箱码
    private String deliveryNo;
    //配送单ID
    private String demandId;
    private long groupId;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    /**
     * Held as a String here but as a long in PayMoneyOrderListReq, so a value moving between the
     * two needs converting.
     */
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
