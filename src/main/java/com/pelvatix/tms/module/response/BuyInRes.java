/*
 * Holds one replenishment record: which order and store, which goods and how many, plus the unit,
 * unit price, amount and time. Each instance is one row for the replenishment query described by
 * QueryBuyInListReq.
 */
package com.pelvatix.tms.module.response;

/**
 * 补货记录
 */
public class BuyInRes {
    //发货单号
    private String orderNo;
    //门店名称
    private String demandName;
    //商品名称
    private String goodsName;
    //商品编码
    private String barcode;
    //补货数量
    private double goodsNum;
    //标准单位
    private String standardUnit;
    //单价
    private double price;
    //金额
    private double totalPrice;
    //补货时间 yyyyMMddHHmmss
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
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

    public double getGoodsNum() {
        return goodsNum;
    }

    /**
     * goodsNum is a double, so quantities need not be whole.
     */
    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public double getPrice() {
        return price;
    }

    /**
     * price and totalPrice are separate fields, and this class computes neither from the other, so
     * both come from the data.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime is a 14-digit yyyyMMddHHmmss string, so display needs formatting, for example
     * splitting after characters 4, 6, 8, 10 and 12.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
