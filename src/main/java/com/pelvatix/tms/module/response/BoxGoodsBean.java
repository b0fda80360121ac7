/*
 * Holds one goods line inside a box, shown as a child row in a multi-type list through the adapter
 * library's MultiItemEntity.
 */
package com.pelvatix.tms.module.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 箱内商品（BoxBean 展开后的子项，列表类型 1）
 */
public class BoxGoodsBean implements MultiItemEntity {
    //商品名称
    private String goodsName;
    //商品编码
    private String barcode;
    //装箱数量
    private double cratingNum;
    //标准单位
    private String standardUnit;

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

    public double getCratingNum() {
        return cratingNum;
    }

    /**
     * cratingNum is a double, so fractional quantities are kept.
     */
    public void setCratingNum(double cratingNum) {
        this.cratingNum = cratingNum;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    /**
     * The adapter picks this row's layout from the returned type, so 1 must stay registered for
     * goods rows and must differ from the box row's type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
