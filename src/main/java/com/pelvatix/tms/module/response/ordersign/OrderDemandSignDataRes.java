/*
 * Mutable holder for a demand's sign data before it is regrouped. It has the same header fields as
 * BoxSignOrderResp (areas, image, name, order and package totals, status code and text), plus a
 * list of per-order TaskOrderBean entries and a list of per-crate CratingInfoBean entries. List
 * setters store the reference passed in, and either list may be null.
 */
package com.pelvatix.tms.module.response.ordersign;

import java.util.List;

public class OrderDemandSignDataRes {
    private String shippingAreaCodes;//分拣区域
    private String ossImg;//ossImg路径
    private String demandName;//需求名称
    private double orderNum;//订单总数
    private double packageNum;//总包裹数
    /**
     * The getter and setter are named taskOrderMasterVos, so that, not the element type name, is
     * the property key a bean mapper uses.
     */
    private List<TaskOrderBean> taskOrderMasterVos;//需求单数据
    private List<CratingInfoBean> cratingInfos;
    /**
     * Primitive int, so it reads 0 when never set; statusStr is filled independently.
     */
    private int status;
    private String statusStr;//需求状态描述

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

    public String getOssImg() {
        return ossImg;
    }

    public void setOssImg(String ossImg) {
        this.ossImg = ossImg;
    }

    public List<CratingInfoBean> getCratingInfos() {
        return cratingInfos;
    }

    public void setCratingInfos(List<CratingInfoBean> cratingInfos) {
        this.cratingInfos = cratingInfos;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public double getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(double packageNum) {
        this.packageNum = packageNum;
    }

    public List<TaskOrderBean> getTaskOrderMasterVos() {
        return taskOrderMasterVos;
    }

    public void setTaskOrderMasterVos(List<TaskOrderBean> taskOrderMasterVos) {
        this.taskOrderMasterVos = taskOrderMasterVos;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
