/*
 * Mutable record for one order within a demand. It holds the delivery, demand, shop, driver,
 * group, distribution-area and outbound-organisation references, along with the order number and
 * total price. It also holds the payment method, receipt status and amount to collect, the
 * handover type, subbill category, status code and text, and the list of Goods lines. There are no
 * mapping annotations, so JSON keys follow the camelCase property names from the getters and
 * setters.
 */
package com.pelvatix.tms.module.response.ordersign;

import com.pelvatix.tms.module.response.Goods;

import java.util.List;

public class TaskOrderBean {
    /**
     * These static final int constants are inlined into calling code at compile time, so changing
     * a value means recompiling every caller.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_CRATING = 2;

    private String deliveryNo;//交货单号

    /**
     * Long ids are primitives, so a missing id reads as 0 rather than null.
     */
    private long demandId;//需求id

    /**
     * The shop id is a String, while the demand, driver, group and distribution ids are longs.
     */
    private String shopId;//商铺id

    private long driverId;//司机id

    private String remark;//备注

    private String orderNo;//订单编号

    /**
     * Money is held as double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather than
     * exactly 0.3.
     */
    private double orderTotalPrice;//订单总价

    private int payWay;//结款方式

    private int receiveStatus;//结款状态

    /**
     * Also a double, stored apart from orderTotalPrice; nothing here relates the amount to collect
     * to the order total.
     */
    private double shouldReceiveMoney;//代收金额

    private long distributionId;//配送区域

    private int handoverType;//交接类型

    private int subbillCategory;//是否虚拟单

    private long groupId;//集团id

    /**
     * Status code and statusStr are set separately; an unset code reads 0.
     */
    private int status;
    private String statusStr;
    /**
     * Goods lines from the shared response package; the setter keeps the caller's list, and it is
     * null until set.
     */
    private List<Goods> orderDetailList;
    /**
     * The outbound organisation id is a String, the same name and type as outboundOrgId on
     * CratingInfoBean.
     */
    private String outboundOrgId;

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getHandoverType() {
        return handoverType;
    }

    public void setHandoverType(int handoverType) {
        this.handoverType = handoverType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(long distributionId) {
        this.distributionId = distributionId;
    }

    public double getShouldReceiveMoney() {
        return shouldReceiveMoney;
    }

    public void setShouldReceiveMoney(double shouldReceiveMoney) {
        this.shouldReceiveMoney = shouldReceiveMoney;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getSubbillCategory() {
        return subbillCategory;
    }

    public void setSubbillCategory(int subbillCategory) {
        this.subbillCategory = subbillCategory;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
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

    public List<Goods> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<Goods> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
