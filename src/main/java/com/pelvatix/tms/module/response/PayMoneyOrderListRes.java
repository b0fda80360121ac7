/*
 * Holds one delivery order awaiting payment at a store, with its amount due, shop and distribution
 * IDs, pay way code and a checkbox flag set by the app.
 */
package com.pelvatix.tms.module.response;

/**
 * 门店待收款发货单
 */
public class PayMoneyOrderListRes {
    //发货单号
    private String orderNo;
    //下单时间 yyyyMMddHHmmss
    private String orderTime;
    //应收货款
    private double shouldReceiveMoney;
    //门店子单ID
    private String shopId;
    //配送ID
    private long distributionId;
    //支付方式
    private int payWay;
    //是否勾选（仅本地使用）
    private boolean check;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * The amount due is a double, so adding 0.1 and 0.2 gives 0.30000000000000004. Round the
     * result before display.
     */
    public double getShouldReceiveMoney() {
        return shouldReceiveMoney;
    }

    public void setShouldReceiveMoney(double shouldReceiveMoney) {
        this.shouldReceiveMoney = shouldReceiveMoney;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * A primitive long, so a value that was never set reads as 0 rather than null.
     */
    public long getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(long distributionId) {
        this.distributionId = distributionId;
    }

    /**
     * An int, like payType in PayWayRes, so the two can be compared directly.
     */
    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * Starts false on each new object, and the selection is held only in this field.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
