/*
 * Carries an update for a delivery's vehicle record: start and end kilometre readings, freight and
 * a remark as strings, an id, and a list of CarInfoDetail entries.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

import java.util.List;

public class UpdateCarInfoReq extends BaseReq {
    private String deliveryNo;
    /**
     * Kilometre readings and freight are Strings, so no numeric parsing or range check happens
     * here.
     */
    private String startKilometre;
    private String endKilometre;
    private String freight;
    private String remark;
    /**
     * A boxed Long, unlike the primitive ids elsewhere, so an unset id stays null rather than 0.
     */
    private Long id;
    private List<CarInfoDetail> carInfoDetailList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEndKilometre() {
        return endKilometre;
    }

    public void setEndKilometre(String endKilometre) {
        this.endKilometre = endKilometre;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getStartKilometre() {
        return startKilometre;
    }

    public void setStartKilometre(String startKilometre) {
        this.startKilometre = startKilometre;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public List<CarInfoDetail> getCarInfoDetailList() {
        return carInfoDetailList;
    }

    /**
     * Stores the caller's list reference as is; changes made to that list after the call show
     * through getCarInfoDetailList.
     */
    public void setCarInfoDetailList(List<CarInfoDetail> carInfoDetailList) {
        this.carInfoDetailList = carInfoDetailList;
    }
}
