/*
 * Collects a cash payment request: a numeric payment way and its text form, a group id, and
 * sub-bill ids and order numbers each held as one string.
 */
package com.pelvatix.tms.module.request;

/**
 * 现金支付扫码
 */

public class PayByCashReq {
    /**
     * paymentWay and paymentWayStr are separate fields with no link between them, so both must be
     * set if both are read.
     */
    private int paymentWay;
    private String paymentWayStr;
    private long groupId;
    /**
     * Held as one String rather than a list, so its contents are whatever single value the caller
     * supplies.
     */
    private String subBillIDs;
    private String orderNos;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public int getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getPaymentWayStr() {
        return paymentWayStr;
    }

    public void setPaymentWayStr(String paymentWayStr) {
        this.paymentWayStr = paymentWayStr;
    }

    public String getSubBillIDs() {
        return subBillIDs;
    }

    public void setSubBillIDs(String subBillIDs) {
        this.subBillIDs = subBillIDs;
    }
}
