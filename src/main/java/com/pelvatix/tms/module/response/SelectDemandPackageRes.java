/*
 * Represents one store's package awaiting pickup, with its per-container breakdown in nested
 * TaskPackageDetailList rows. All fields are plain values. pickTotalNum is stored separately from
 * the per-container pickNum values, and nothing here checks that they add up. status is a string
 * code, so it must be compared with equals.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 待提货的门店包裹
 */
public class SelectDemandPackageRes {
    /**
     * Record id of this package entry, separate from packageNo.
     */
    private String id;
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    //包裹号
    private String packageNo;
    //发车时间
    private String deliveryOrderSendTime;
    //状态："11" 已提货
    private String status;
    //提货总量
    private double pickTotalNum;
    //容器明细
    private List<TaskPackageDetailList> taskPackageDetailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getDeliveryOrderSendTime() {
        return deliveryOrderSendTime;
    }

    public void setDeliveryOrderSendTime(String deliveryOrderSendTime) {
        this.deliveryOrderSendTime = deliveryOrderSendTime;
    }

    /**
     * Compare with equals, e.g. "11".equals(getStatus()), which also returns false instead of
     * throwing when status is null.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Total as received; it is never recomputed from the container list, so containers of 2.0 and
     * 3.5 do not by themselves make this read 5.5.
     */
    public double getPickTotalNum() {
        return pickTotalNum;
    }

    public void setPickTotalNum(double pickTotalNum) {
        this.pickTotalNum = pickTotalNum;
    }

    public List<TaskPackageDetailList> getTaskPackageDetailList() {
        return taskPackageDetailList;
    }

    public void setTaskPackageDetailList(List<TaskPackageDetailList> taskPackageDetailList) {
        this.taskPackageDetailList = taskPackageDetailList;
    }

    /**
     * One container line inside the package, holding a container name and the quantity picked into
     * it.
     */
    public static class TaskPackageDetailList {
        //容器名称
        private String containerName;
        //提货量
        private double pickNum;

        public String getContainerName() {
            return containerName;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
        }

        public double getPickNum() {
            return pickNum;
        }

        public void setPickNum(double pickNum) {
            this.pickNum = pickNum;
        }
    }
}
