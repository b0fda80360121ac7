/*
 * Represents one store's order of one product in the by-line pickup list, the third level of a
 * multi-type adapter list. getItemType returns LinePickDataBean.TYPE_THIRD on every call, which
 * lets a MultiItemEntity-based adapter pick the layout for this row. first marks the row that
 * opens a product's store group, and checked holds this row's selection; both are plain flags set
 * by the caller.
 */
package com.pelvatix.tms.module.response.line;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 按线路提货：某商品在各门店的订货（LinePickDataDetailBean 展开后的第三级）
 */
public class LinePickDataShopBean implements MultiItemEntity {
    /**
     * Status code of the underlying order, stored as received; it reads 0 when absent.
     */
    private int status;
    // 物流单号
    private String orderNo;
    // 运单编号
    private String deliveryNo;
    // 条形码
    private String barcode;
    // 门店名称
    private String demandName;
    // 订货量
    private double goodsNum;
    // 发货量
    private double sendNum;
    // 标准单位
    private String standardUnit;
    // 是否为该商品下的第一个门店（显示门店表头）
    private boolean first;
    /**
     * A per-row selection flag; nothing here passes it on to sibling or parent rows.
     */
    private boolean checked;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    /**
     * The ordered and sent amounts are separate doubles, e.g. 10.0 ordered and 8.0 sent; any
     * difference between them is left to the caller.
     */
    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getSendNum() {
        return sendNum;
    }

    public void setSendNum(double sendNum) {
        this.sendNum = sendNum;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        // Fixed for every instance, so the row type never depends on the fields; changing this
        // constant sends these rows to a different layout.
        return LinePickDataBean.TYPE_THIRD;
    }
}
