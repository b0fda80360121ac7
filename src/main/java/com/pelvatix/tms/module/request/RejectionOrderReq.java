/*
 * Records a rejected order: group, driver and order ids, a free-text remark and five separate
 * reason fields, each a String read and written through its own accessor pair.
 */
package com.pelvatix.tms.module.request;

/**
 * 功能 ： 拒收签收订单
 */

public class RejectionOrderReq {

    private long groupId;
    /**
     * A primitive long, so an unset driver id is 0, which a receiver cannot tell apart from a real
     * 0.
     */
    private long driverId;
    private String orderNo;

    private String remark;
    /**
     * The five reasons are independent fields, not a list, so any number of them may be set at
     * once, and adding a sixth reason means a new field plus accessors.
     */
    private String unusual1;//近期
    private String unusual2;//远期
    private String unusual3;//不合适温度
    private String unusual4;//变质或腐烂
    private String unusual5;//其他拒收


    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUnusual1() {
        return unusual1;
    }

    public void setUnusual1(String unusual1) {
        this.unusual1 = unusual1;
    }

    public String getUnusual2() {
        return unusual2;
    }

    public void setUnusual2(String unusual2) {
        this.unusual2 = unusual2;
    }

    public String getUnusual3() {
        return unusual3;
    }

    public void setUnusual3(String unusual3) {
        this.unusual3 = unusual3;
    }

    public String getUnusual4() {
        return unusual4;
    }

    public void setUnusual4(String unusual4) {
        this.unusual4 = unusual4;
    }

    public String getUnusual5() {
        return unusual5;
    }

    public void setUnusual5(String unusual5) {
        this.unusual5 = unusual5;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
