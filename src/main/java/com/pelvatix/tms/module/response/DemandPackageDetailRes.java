/*
 * Describes one package a store signs for: task, store, shipping warehouse, package number,
 * status, total signed and remark, plus a list of per-container quantities in a nested type. Per
 * the class note the object goes back as it came when signing is submitted, so fields read here
 * must not be dropped or reset before submission. The nested TaskPackageDetail shares its simple
 * name with the one in DetailForBackPickRes but has different fields, so refer to it through its
 * outer class name.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 门店签收的包裹（提交签收时原样回传）
 */
public class DemandPackageDetailRes {
    /**
     * Kept as a String and passed back untouched with the rest of the object.
     */
    private String id;
    //运输任务号
    private String deliveryNo;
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
    //状态：21~31 可签收
    private int status;
    //签收总量
    private double pickTotalNum;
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

    public int getStatus() {
        return status;
    }

    /**
     * Status 21 to 31 allows signing, so a package with status 25 can be signed and one with 32
     * cannot.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public double getPickTotalNum() {
        return pickTotalNum;
    }

    /**
     * pickTotalNum is the package total and is not derived here from the container list, so it can
     * disagree with the sum of the pickNum values.
     */
    public void setPickTotalNum(double pickTotalNum) {
        this.pickTotalNum = pickTotalNum;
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
     * The field has no initial value, so it is null until set; check it before iterating.
     */
    public void setTaskPackageDetailList(List<TaskPackageDetail> taskPackageDetailList) {
        this.taskPackageDetailList = taskPackageDetailList;
    }

    /**
     * One container's quantities in the package, as doubles: sent, picked, rejected and
     * difference. This class enforces no sum between them, so nothing here keeps them consistent.
     */
    public static class TaskPackageDetail {
        //容器名称
        private String containerName;
        //发货量
        private double sendNum;
        //提货量
        private double pickNum;
        //拒收量
        private double rejectionNum;
        //差异量
        private double loseNum;

        public String getContainerName() {
            return containerName;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        public double getPickNum() {
            return pickNum;
        }

        public void setPickNum(double pickNum) {
            this.pickNum = pickNum;
        }

        public double getRejectionNum() {
            return rejectionNum;
        }

        public void setRejectionNum(double rejectionNum) {
            this.rejectionNum = rejectionNum;
        }

        public double getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(double loseNum) {
            this.loseNum = loseNum;
        }
    }
}
