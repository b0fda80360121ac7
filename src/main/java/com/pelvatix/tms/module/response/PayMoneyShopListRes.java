/*
 * Holds one store that has money to collect: its numeric ID, its name, the count of pending orders
 * and the total due.
 */
package com.pelvatix.tms.module.response;

/**
 * 待收款门店
 */
public class PayMoneyShopListRes {
    //门店ID
    private long demandId;
    //门店名称
    private String demandName;
    //待收款单数
    private String orderNumber;
    //应收货款
    private String shouldReceiveMoney;

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    /**
     * The count and the amount are strings here, while the per-order amount in
     * PayMoneyOrderListRes is a double, so parse these before comparing the two.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getShouldReceiveMoney() {
        return shouldReceiveMoney;
    }

    public void setShouldReceiveMoney(String shouldReceiveMoney) {
        this.shouldReceiveMoney = shouldReceiveMoney;
    }
}
