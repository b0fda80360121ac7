package com.pelvatix.tms.module.response;

/**
 * 运输任务下的发货单
 */
public class ListDataByDeliveryNoRes {
    private String id;
    //发货单号
    private String orderNo;
    //配送ID
    private String distributionId;
    //门店名称
    private String demandName;
    //门店地址
    private String demandLocation;
    //下单人
    private String orderCreateBy;
    //下单人电话
    private String orderPhone;
    //状态
    private int status;
    //重量（公斤）
    private String weight;
    //体积（立方）
    private String volume;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDemandLocation() {
        return demandLocation;
    }

    public void setDemandLocation(String demandLocation) {
        this.demandLocation = demandLocation;
    }

    public String getOrderCreateBy() {
        return orderCreateBy;
    }

    public void setOrderCreateBy(String orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
