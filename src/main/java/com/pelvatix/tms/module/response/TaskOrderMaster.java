/*
 * Models a store pickup or return task order and, reused as a row, each of its goods lines, so one
 * list can mix both kinds. Which fields apply depends on type: the order-level fields for a task
 * row, and the goodsName, barcode, standardUnit, goodsNum and sendNum group for a goods row. type,
 * checked and childList are marked local, so they are set on the device rather than received, and
 * childList links a task row to its goods rows. Every field is plain, with accessors, and nothing
 * keeps the checked state of a parent in step with its children.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 门店提货 / 返仓的任务单；门店提货页把任务单(type 1)与其商品行(type 2)展开在同一列表，
 * 商品行也用本类表示，并作为任务单的 childList
 */
public class TaskOrderMaster {
    //任务单号
    private String orderNo;
    //运输任务号
    private String deliveryNo;
    //集团ID
    private long groupId;
    //门店ID
    private long demandId;
    //发货仓库ID
    private String outboundOrgId;
    //业务类型：1 发货，2 提货，3 周转箱
    private int businessType;
    //状态
    private int status;
    //状态名称
    private String statusStr;
    //备注
    private String remark;
    //返仓类型："1" 任务单，"2" 周转箱
    private String backType;
    //商品明细
    private List<OrderDetail> orderDetailList;
    //行类型：1 任务单，2 商品（仅本地使用）
    private int type;
    //是否勾选（仅本地使用）
    private boolean checked;
    //商品行（仅本地使用）
    private List<TaskOrderMaster> childList;
    //商品名称
    private String goodsName;
    //商品编码
    private String barcode;
    //标准单位
    private String standardUnit;
    //退货数量
    private double goodsNum;
    //提货数量
    private double sendNum;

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

    /**
     * groupId and demandId are primitive longs, so a missing value reads 0 rather than null, while
     * outboundOrgId stays a string.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    /**
     * The codes are listed with the field; 0 means none was set.
     */
    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A string code, so compare with equals, e.g. "2".equals(getBackType()), unlike the int codes
     * in businessType and type.
     */
    public String getBackType() {
        return backType;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * Reads 0, which is neither row kind, until the caller sets 1 or 2 while building the list.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the stored list reference, which is null unless the caller built it, so iterate only
     * after a null check.
     */
    public List<TaskOrderMaster> getChildList() {
        return childList;
    }

    public void setChildList(List<TaskOrderMaster> childList) {
        this.childList = childList;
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

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    /**
     * goodsNum and sendNum are independent doubles on a goods row; nothing here enforces any
     * relation between them.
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
}
