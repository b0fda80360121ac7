/*
 * Describes one package handed back to the warehouse: group, task, departure time, store, shipping
 * warehouse, package number, return status, total picked back and remark, plus per-container
 * return quantities. Per the class note the whole object is sent back unchanged when the handover
 * is submitted, so values read here must be kept. Its nested TaskPackageDetail shares a simple
 * name with the one in DemandPackageDetailRes but holds a package number and return amounts
 * instead, so refer to each through its outer class.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 返仓交接的包裹（提交交接时原样回传）
 */
public class DetailForBackPickRes {
    /**
     * This class gives the field no other meaning; it is kept as a String and passed back with the
     * object.
     */
    private String id;
    //集团ID
    private String groupId;
    //运输任务号
    private String deliveryNo;
    //发车时间
    private String deliveryOrderSendTime;
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    //发货仓库ID
    private String outboundOrgId;
    //发货仓库名称
    private String outboundOrgName;
    //包裹号
    private String packageNo;
    //返仓状态：21~31 可交接
    private int backStatus;
    //返仓提货总量
    private double backPickNum;
    //备注
    private String pickRemark;
    //容器明细
    private List<TaskPackageDetail> taskPackageDetailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * groupId is a String here, while the request classes hold it as a long, so moving it between
     * them needs a conversion.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    /**
     * The departure time is a String, and this class fixes no format for it.
     */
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

    public int getBackStatus() {
        return backStatus;
    }

    /**
     * backStatus from 21 to 31 allows handover, so a package with status 25 can be handed over and
     * one with 32 cannot.
     */
    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public double getBackPickNum() {
        return backPickNum;
    }

    /**
     * backPickNum is the package total and is not computed here from the container list, so it can
     * differ from the sum of the containers' backPickNum values.
     */
    public void setBackPickNum(double backPickNum) {
        this.backPickNum = backPickNum;
    }

    public String getPickRemark() {
        return pickRemark;
    }

    public void setPickRemark(String pickRemark) {
        this.pickRemark = pickRemark;
    }

    public List<TaskPackageDetail> getTaskPackageDetailList() {
        return taskPackageDetailList;
    }

    /**
     * The field has no initial value, so it is null until set.
     */
    public void setTaskPackageDetailList(List<TaskPackageDetail> taskPackageDetailList) {
        this.taskPackageDetailList = taskPackageDetailList;
    }

    public static class TaskPackageDetail {
        //包裹号
        private String packageNo;
        //容器名称
        private String containerName;
        //返仓发货量
        private double backSendNum;
        //返仓提货量
        private double backPickNum;

        public String getPackageNo() {
            return packageNo;
        }

        /**
         * Each container row carries its own packageNo, separate from the outer class's field.
         */
        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getContainerName() {
            return containerName;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
        }

        public double getBackSendNum() {
            return backSendNum;
        }

        /**
         * backSendNum and backPickNum are doubles, and this class enforces no relation between
         * them.
         */
        public void setBackSendNum(double backSendNum) {
            this.backSendNum = backSendNum;
        }

        public double getBackPickNum() {
            return backPickNum;
        }

        public void setBackPickNum(double backPickNum) {
            this.backPickNum = backPickNum;
        }
    }
}
