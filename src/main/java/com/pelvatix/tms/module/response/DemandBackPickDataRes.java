/*
 * Groups the data for one demand: a count, a status in numeric and text form, a list of
 * CratingRecordItem entries and a list of TaskOrderMaster entries, each behind a plain getter and
 * setter.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

public class DemandBackPickDataRes {

    /**
     * A double, so fractional counts are kept exactly as they were set.
     */
    private double backOrderNum;
    /**
     * As in CratingRecordItem, backStatus and backStatusStr are set independently and neither is
     * derived from the other.
     */
    private int backStatus;
    private String backStatusStr;
    private long demandId;
    private String demandName;
    /**
     * Both lists start null and are filled only by their setters, so an absent list and an empty
     * one look different to callers.
     */
    private List<CratingRecordItem> cratingRecordVos;
    private List<TaskOrderMaster> taskOrderMasterVos;

    public double getBackOrderNum() {
        return backOrderNum;
    }

    public void setBackOrderNum(double backOrderNum) {
        this.backOrderNum = backOrderNum;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public String getBackStatusStr() {
        return backStatusStr;
    }

    public void setBackStatusStr(String backStatusStr) {
        this.backStatusStr = backStatusStr;
    }

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public List<TaskOrderMaster> getTaskOrderMasterVos() {
        return taskOrderMasterVos;
    }

    public void setTaskOrderMasterVos(List<TaskOrderMaster> taskOrderMasterVos) {
        this.taskOrderMasterVos = taskOrderMasterVos;
    }

    public List<CratingRecordItem> getCratingRecordVos() {
        return cratingRecordVos;
    }

    public void setCratingRecordVos(List<CratingRecordItem> cratingRecordVos) {
        this.cratingRecordVos = cratingRecordVos;
    }
}
