/*
 * Describes one row of pick data: a type int with two named constant values, order and demand
 * fields, and a list of per-area entries in jsonObjectList. The nested ShippingAreaCode holds one
 * area code with its status text and status code. Every member of both classes is a plain getter
 * or setter. No method computes anything or checks values.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

public class OrderPickDataRes {

    /**
     * dataType : B2B
     * type : 1
     * shippingAreaCode : 101
     * status : 未分拣
     * demandName : 厨邦酱油
     * demandNum : 12
     * dockType : 1
     * orderNum : 10123
     * packageNum : 12
     * statusStr : 已完成配送
     * jsonObjectList : [{"shippingAreaCode":"1","status":"未分拣"},{"shippingAreaCode":"1","status":"已分拣"}]
     */

    public static final int TYPE_TITLE  = 1;
    /**
     * TYPE_TITLE is 1 and TYPE_CHILD is 2. Nothing here limits type to these two values, and an
     * unset type is 0, which matches neither.
     */
    public static final int TYPE_CHILD = 2;

    private String dataType;
    private int type;
    private String shippingAreaCode;
    private String status;
    private String demandName;
    /**
     * demandNum is a String here, while orderNum and packageNum below are doubles, so these three
     * counts are read back in different forms.
     */
    private String demandNum;
    private int dockType;
    private double orderNum;
    private double packageNum;
    private String statusStr;
    /**
     * jsonObjectList stays null until set. The getter returns the stored list itself, so changes
     * made through it affect this object.
     */
    private List<ShippingAreaCode> jsonObjectList;

    /**
     * shippingAreaCodes sits beside the single shippingAreaCode and the per-area list. The class
     * keeps all three independently and never derives one from another.
     */
    private String shippingAreaCodes;
    private String demandId;
    /**
     * statusCode, status and statusStr are three separate strings. Setting one leaves the others
     * unchanged.
     */
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(String demandNum) {
        this.demandNum = demandNum;
    }

    public int getDockType() {
        return dockType;
    }

    public void setDockType(int dockType) {
        this.dockType = dockType;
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

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public List<ShippingAreaCode> getJsonObjectList() {
        return jsonObjectList;
    }

    public void setJsonObjectList(List<ShippingAreaCode> jsonObjectList) {
        this.jsonObjectList = jsonObjectList;
    }

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    /**
     * ShippingAreaCode is static, so its instances need no enclosing OrderPickDataRes and can be
     * created on their own.
     */
    public static class ShippingAreaCode {
        /**
         * shippingAreaCode : 1
         * status : 未分拣
         */

        private String shippingAreaCode;
        private String status;
        /**
         * statusCode is stored apart from status, so an entry's code and its text can disagree if
         * only one is set.
         */
        private String statusCode;

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getShippingAreaCode() {
            return shippingAreaCode;
        }

        public void setShippingAreaCode(String shippingAreaCode) {
            this.shippingAreaCode = shippingAreaCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
