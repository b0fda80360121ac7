/*
 * Queries back-pick data for one delivery and demand, plus a type string; like several requests
 * here it extends BaseReq, and it does no checking of any value.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

public class DemandBackPickDataReq extends BaseReq {
    private String deliveryNo;
    private String demandId;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
