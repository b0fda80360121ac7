/*
 * Extends BaseReq with the filters for task and delivery lists: demand, shop and distribution ids,
 * a delivery key, ship and business types, an outbound organisation, area codes, a sort type and a
 * paging offset. Every field is a plain property with no defaults or checks.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

/***获取任务列表
 * 物流员获取完成/暂停/待开始任务列表
 * 获取配送单商品数据
 * 获取配送单线路排序数据
 */

public class TaskReq extends BaseReq {
    //配送单ID
    private String demandId;
    /**
     * A primitive long, so an unset shop id is 0 while the String ids stay null.
     */
    private long shopId;
    //配送单号或品牌配送类型（例：品牌ID-配送方式ID - 区域ID-班次ID）或探头号
    private String deliveryNo;
    private String shipType;
    private String distributionId;
    //当前途，每次跳页时当前页*每页数
    private int currentTask;
    //配送方式
    private String businessType;
    private String outboundOrgId;
    //区域CodeID
    private String shippingAreaCode;
    /**
     * Kept separate from shippingAreaCode; the two are not linked, so setting one leaves the other
     * unchanged.
     */
    private String shippingAreaCodes;

    /**
     * Read and written as given; no sort values are defined here.
     */
    private String sortType;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }


    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    /**
     * Under the rule in the field's note, page 2 with 10 per page gives an offset of 20; the int
     * is 0 until set.
     */
    public int getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(int currentTask) {
        this.currentTask = currentTask;
    }

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

}
