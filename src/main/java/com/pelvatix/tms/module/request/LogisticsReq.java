/*
 * Names a delivery order for a logistics lookup, by distribution id and order number, both Strings
 * that stay null if unset.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取发货单物流信息
 */
public class LogisticsReq {
    //配送ID
    private String id;
    //发货单号
    private String orderNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
