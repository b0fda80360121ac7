/*
 * Request body asking for the track actually driven on one transport task. The task is identified
 * by its number and plate number, and the query is bounded by the send and completion times.
 * Status is an int and the times are strings passed through unchecked; fields that are not set
 * stay null or 0.
 */
package com.pelvatix.tms.module.request;

/**
 * 获取运输任务实际行驶轨迹
 */
public class ActualLineReq {
    //运输任务号
    private String deliveryNo;
    //车牌号
    private String plateNumber;
    //运输任务状态
    private int status;
    //发车时间
    private String sendTime;
    //完成时间
    private String completeTime;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
}
