/*
 * Holds the same delivery number, outbound organisation and session-seeded group id as
 * SelectDemandForPickReq, plus a demand id, in a separate class with no shared parent.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

/**
 * 获取配送单数据
 */

public class selectDemandPackageReq {
    private String deliveryNo;
    private String outboundOrgName;
    private String outboundOrgId;
    /**
     * Filled from SessionManager each time an instance is created; setGroupId replaces it, and
     * being protected it is visible to subclasses and the same package.
     */
    protected long groupId = SessionManager.getGroupId();
    //配送单ID
    private String demandId;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
