/*
 * Plain holder for one crating record, the element type of the cratingRecordVos list in
 * DemandBackPickDataRes; each field has a getter and setter with no checks or conversion.
 */
package com.pelvatix.tms.module.response;

public class CratingRecordItem {

    private String cratingCode;
    private String cratingName;
    /**
     * The primitive ids default to 0 when never set, so a 0 here cannot be told apart from a
     * missing value.
     */
    private long demandId;
    private String deliveryNo;
    private long groupId;
    private String relatedBillNo;
    /**
     * The numeric status and its text form statusStr are stored separately and neither setter
     * updates the other, so they agree only if both are set from one source.
     */
    private int status;
    private String statusStr;
    /**
     * Held as a double, so a fractional count such as 1.5 passes through unchanged.
     */
    private double rejectionNum;

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getCratingName() {
        return cratingName;
    }

    public String getRelatedBillNo() {
        return relatedBillNo;
    }

    public void setRelatedBillNo(String relatedBillNo) {
        this.relatedBillNo = relatedBillNo;
    }

    public void setCratingName(String cratingName) {
        this.cratingName = cratingName;
    }

    public String getCratingCode() {
        return cratingCode;
    }

    public void setCratingCode(String cratingCode) {
        this.cratingCode = cratingCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getRejectionNum() {
        return rejectionNum;
    }

    public void setRejectionNum(double rejectionNum) {
        this.rejectionNum = rejectionNum;
    }
}
