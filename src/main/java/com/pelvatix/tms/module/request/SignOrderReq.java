/*
 * Names the single delivery order to sign for, by its order number.
 */
package com.pelvatix.tms.module.request;

/**
 * 发货单签收
 */
public class SignOrderReq {
    //发货单号
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
