/*
 * Response data for one goods item: a send quantity as a String, standard unit, goods name and
 * barcode, plus a list of OrderGoodsBeanDetail rows in orderDetail, all read and written through
 * plain getters and setters with no logic of their own.
 */
package com.pelvatix.tms.module.response.orderbox;

import java.util.List;

public class OrderGoodsBean {

    private String sendNum;
    private String standardUnit;
    private String goodsName;
    private String barcode;


    /**
     * Has no default, so it stays null until setOrderDetail is called.
     */
    private List<OrderGoodsBeanDetail> orderDetail;

    public List<OrderGoodsBeanDetail> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderGoodsBeanDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
