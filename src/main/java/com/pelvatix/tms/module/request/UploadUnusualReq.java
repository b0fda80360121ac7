/*
 * Extends BaseReq with an exception report for one order: order number, record id, delivery
 * number, a list of SelectDifferenceRes.OrderDetail lines, five reason strings and a remark. The
 * detail type is reused from the response side, so changes to SelectDifferenceRes.OrderDetail
 * change what this request carries.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.response.SelectDifferenceRes;

import java.util.List;

/**
 * 上传异常数据
 */


public class UploadUnusualReq extends BaseReq {
    private String orderNo;
    private String id;
    private String deliveryNo;
    /**
     * Null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<SelectDifferenceRes.OrderDetail> orderDetailList;
    //short_receiving	近期	unusual
    private String unusual1;
    //remote_receiving	远期	unusual
    private String unusual2;
    //foreign_body_receiving	异物	unusual
    private String unusual3;
    //temp_receiving	不合适温度	unusual
    private String unusual4;
    /**
     * The fifth reason has no note; like the others it is a plain String. The same unusual names
     * carry different notes in RejectionOrderReq for the third and fourth reasons, so the two
     * classes cannot be mapped field to field by name alone.
     */
    private String unusual5;

    private String remark;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public List<SelectDifferenceRes.OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getOrderDetailList.
     */
    public void setOrderDetailList(List<SelectDifferenceRes.OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
