/*
 * Jackson-mapped record for one crate's handover line. The @JsonProperty annotations bind
 * snake_case JSON keys such as crating_code and sign_num to camelCase fields. It holds delivery,
 * organisation, bill and demand references, the crate code and name, handover status, sent and
 * signed counts, and a rejection reason code with its text and remark.
 */
package com.pelvatix.tms.module.response.ordersign;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CratingInfoBean {
    /**
     * Holds the String "0"; handoverStatus is also a String, so checks against it need equals, not
     * ==.
     */
    public static String STATUS_NOT_YET = "0";
    @JsonProperty("delivery_no")
    private String deliveryNo;
    @JsonProperty("outbound_org_id")
    private String outboundOrgId;
    @JsonProperty("related_bill_no")
    private String relatedBillNo;
    @JsonProperty("crating_code")
    private String cratingCode;
    @JsonProperty("crating_name")
    private String cratingName;
    @JsonProperty("handover_status")
    private String handoverStatus;
    /**
     * Demand id is a String here, whereas TaskOrderBean holds demandId as a long, so matching the
     * two needs a conversion.
     */
    @JsonProperty("demand_id")
    private String demandId;
    //签收数
    @JsonProperty("sign_num")
    private double signNum;
    private double loseNum;
    /**
     * Double with default 0.0; if send_num is absent from the input, it stays 0.0 instead of
     * becoming null.
     */
    @JsonProperty("send_num")
    private double sendNum;
    /**
     * The reason code and its display text in reject_reason_str are independent fields; nothing
     * here derives one from the other.
     */
    @JsonProperty("reject_reason")
    private String rejectReason;
    @JsonProperty("reject_reason_str")
    private String rejectReasonStr;
    @JsonProperty("reject_remark")
    private String rejectRemark;

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReasonStr() {
        return rejectReasonStr;
    }

    public void setRejectReasonStr(String rejectReasonStr) {
        this.rejectReasonStr = rejectReasonStr;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        this.rejectRemark = rejectRemark;
    }

    public String getCratingCode() {
        return cratingCode;
    }

    public void setCratingCode(String cratingCode) {
        this.cratingCode = cratingCode;
    }

    public String getRelatedBillNo() {
        return relatedBillNo;
    }

    public void setRelatedBillNo(String relatedBillNo) {
        this.relatedBillNo = relatedBillNo;
    }

    public double getLoseNum() {
        return loseNum;
    }

    public void setLoseNum(double loseNum) {
        this.loseNum = loseNum;
    }

    public double getSignNum() {
        return signNum;
    }

    public void setSignNum(double signNum) {
        this.signNum = signNum;
    }

    public String getCratingName() {
        return cratingName;
    }

    public void setCratingName(String cratingName) {
        this.cratingName = cratingName;
    }

    public double getSendNum() {
        return sendNum;
    }

    public void setSendNum(double sendNum) {
        this.sendNum = sendNum;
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

    public String getHandoverStatus() {
        return handoverStatus;
    }

    public void setHandoverStatus(String handoverStatus) {
        this.handoverStatus = handoverStatus;
    }
}
