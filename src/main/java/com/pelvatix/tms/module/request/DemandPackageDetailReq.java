/*
 * Asks for the package detail of one delivery and demand; groupId is copied from SessionManager
 * once at construction, so a later session change is not reflected unless setGroupId is called.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

public class DemandPackageDetailReq {
    //门店集团
    private long groupId = SessionManager.getGroupId();
    //配送单号
    private String deliveryNo;
    //供应商id
    private String demandId;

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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
