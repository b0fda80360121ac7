/*
 * Second-level row of the same multi-type list: it describes one goods line of an order and can
 * expand into LinePickDataShopBean children held by AbstractExpandableItem. It keeps a reference
 * to its parent row in first, a wmsOpen flag and a checked state. Setting checked pushes the value
 * down to every current sub item, and getLevel and getItemType tell the adapter where the row sits
 * and which layout it uses.
 */
package com.pelvatix.tms.module.response.line;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.util.CommonUtils;

import java.util.List;

public class LinePickDataDetailBean extends AbstractExpandableItem<LinePickDataShopBean> implements MultiItemEntity {

    private int status;

    // 物流单号
    private String orderNo;

    // 运单编号
    private String deliveryNo;

    // 总货量
    private double totalSendNum;

    private double totalGoodsNum;

    // 标准单位
    private String standardUnit;

    // 条形码
    private String barcode;

    // 商品名称
    private String goodsName;

    // 商品描述
    private String goodsDesc;

    // 多店的商品列表
    private List<LinePickDataShopBean> detailList;

    /**
     * Parent row, assigned by callers through setFirst; nothing in this class sets it.
     */
    private LinePickDataBean first;

    private boolean wmsOpen;


    private boolean checked;

    public LinePickDataBean getFirst() {
        return first;
    }

    public void setFirst(LinePickDataBean first) {
        this.first = first;
    }

    public boolean isWmsOpen() {
        return wmsOpen;
    }

    public void setWmsOpen(boolean wmsOpen) {
        this.wmsOpen = wmsOpen;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The check state cascades one way only: it is copied to each sub item from getSubItems, but
     * checking a child never updates this row. For example, setting true on a row with three sub
     * items leaves all three checked. The loop is skipped when isEmptyCollection reports the list
     * empty.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Works on the expandable sub items, not on detailList; the two lists are kept separately.
        List<LinePickDataShopBean>list=getSubItems();
        if(!CommonUtils.isEmptyCollection(list)){
            for(LinePickDataShopBean bean:list){
                bean.setChecked(checked);
            }
        }
    }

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

    public double getTotalSendNum() {
        return totalSendNum;
    }

    public void setTotalSendNum(double totalSendNum) {
        this.totalSendNum = totalSendNum;
    }

    public double getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(double totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Filling detailList does not add sub items for expansion or for the setChecked cascade; those
     * come only from getSubItems.
     */
    public List<LinePickDataShopBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<LinePickDataShopBean> detailList) {
        this.detailList = detailList;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return LinePickDataBean.TYPE_SECOND;
    }
}
