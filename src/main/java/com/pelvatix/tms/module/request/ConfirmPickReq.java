/*
 * Request body confirming pickup of one package in a transport task. It names the task, the store
 * (demand) and the shipping warehouse by id and name, and carries the total picked amount, the
 * send time, the package number and a status. Every field is a String, including the total and the
 * status, so numbers travel as text in whatever form the caller set. There is no logic beyond
 * plain getters and setters.
 */
package com.pelvatix.tms.module.request;

/**
 * 运输任务确认提货（按包裹）
 */
public class ConfirmPickReq {
    //运输任务号
    private String deliveryNo;
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    private String id;
    //发货仓库ID
    private String outboundOrgId;
    //发货仓库名称
    private String outboundOrgName;
    //提货总量
    private String pickTotalNum;
    //发车时间
    private String deliveryOrderSendTime;
    //包裹号
    private String packageNo;
    //状态
    private String status;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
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

    /**
     * The total is text, such as "12", and is not parsed or checked here.
     */
    public String getPickTotalNum() {
        return pickTotalNum;
    }

    public void setPickTotalNum(String pickTotalNum) {
        this.pickTotalNum = pickTotalNum;
    }

    public String getDeliveryOrderSendTime() {
        return deliveryOrderSendTime;
    }

    public void setDeliveryOrderSendTime(String deliveryOrderSendTime) {
        this.deliveryOrderSendTime = deliveryOrderSendTime;
    }

    /**
     * Holds a single package number, so each body confirms one package.
     */
    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
