/*
 * Carries a payment-way code, a group id and a distribution id, all primitives, so any field left
 * unset reads as 0.
 */
package com.pelvatix.tms.module.request;

/***
 * 配送单收款方式更改
 */

public class PayWayReq {
    /**
     * An int code; which values are valid is not defined here.
     */
    private int payWay;//收款方式
    private long groupId;//业务单元id
    private long distributionId;//配送单编号

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(long distributionId) {
        this.distributionId = distributionId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
