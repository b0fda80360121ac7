/*
 * Carries one return shipment confirmation: the delivery, its package, the supplier, the outbound
 * organisation, a send time, a status code and a picked-back quantity. Each accessor stores or
 * returns a field unchanged.
 */
package com.pelvatix.tms.module.request;

public class ConfirmBackSendReq {
    /**
     * backPickNum is a double, so fractional quantities can be sent; unset it reads 0.0.
     */
    private double backPickNum;
    /**
     * backStatus is an int code with no constants defined here; unset it reads 0.
     */
    private int backStatus;
    private String deliveryNo;
    /**
     * The send time is a plain string whose format is whatever the caller puts in; nothing here
     * parses it.
     */
    private String deliveryOrderSendTime;
    private String demandId;
    private String demandName;
    /**
     * groupId and id are strings in this request, unlike the long groupId in several sibling
     * requests, so a numeric group must be turned into text before calling setGroupId.
     */
    private String groupId;
    private String id;
    private String outboundOrgId;
    private String outboundOrgName;
    private String packageNo;

    public double getBackPickNum() {
        return backPickNum;
    }

    public void setBackPickNum(double backPickNum) {
        this.backPickNum = backPickNum;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDeliveryOrderSendTime() {
        return deliveryOrderSendTime;
    }

    public void setDeliveryOrderSendTime(String deliveryOrderSendTime) {
        this.deliveryOrderSendTime = deliveryOrderSendTime;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public String getOutboundOrgName() {
        return outboundOrgName;
    }

    public void setOutboundOrgName(String outboundOrgName) {
        this.outboundOrgName = outboundOrgName;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }
}
