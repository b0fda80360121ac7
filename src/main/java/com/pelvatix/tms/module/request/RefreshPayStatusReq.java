/*
 * Extends BaseReq with a pay order number and a receive way, both strings.
 */
package com.pelvatix.tms.module.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelvatix.tms.module.BaseReq;

/**
 * 功能描述： 获取订单支付状态(之前)
 */

public class RefreshPayStatusReq extends BaseReq {
    //支付订单单号，单号的D字段
    @JsonProperty("PayOrderNo")
    private String PayOrderNo;

    private String receiveWay;

    public String getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(String receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getPayOrderNo() {
        return PayOrderNo;
    }

    /**
     * Assigns the capitalised field directly; the annotation on that field keeps the JSON key as
     * PayOrderNo whatever the accessors are called.
     */
    public void setPayOrderNo(String payOrderNo) {
        PayOrderNo = payOrderNo;
    }
}
