/*
 * Describes one store stop on a transport route: store identity, its place in the delivery order,
 * expected arrival, dwell time and status text, as plain fields with accessors.
 */
package com.pelvatix.tms.module.response;

/**
 * 运输任务配送线路（门店顺序）
 */
public class TaskDeliveryLineRes {
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    //配送顺序
    private String sorder;
    //预计到达时间 yyyyMMddHHmm
    private String arriveTime;
    //停靠时长（分钟）
    private String dockTime;
    //状态名称
    private String statusStr;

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

    /**
     * The sequence is text, so a string sort puts "10" before "2"; parse it to an int to order
     * stops by number.
     */
    public String getSorder() {
        return sorder;
    }

    public void setSorder(String sorder) {
        this.sorder = sorder;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * Minutes held as text; parse it before adding it to a time derived from arriveTime.
     */
    public String getDockTime() {
        return dockTime;
    }

    public void setDockTime(String dockTime) {
        this.dockTime = dockTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
