/*
 * Looks up electronic receipts for one delivery order within a group, using the same two keys that
 * InsertReceiptOrderReq carries.
 */
package com.pelvatix.tms.module.request;

/**
 * 根据发货单号获取电子回执单
 */
public class SelectReceiptOrderReq {
    //集团ID
    private long groupId;
    //发货单号
    private String orderNo;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
