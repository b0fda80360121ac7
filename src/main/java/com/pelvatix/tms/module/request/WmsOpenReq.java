/*
 * Asks whether an organisation within a group, a warehouse when orgType is "0", has WMS enabled.
 */
package com.pelvatix.tms.module.request;

/**
 * 查询仓库是否开启WMS
 */
public class WmsOpenReq {
    //机构类型，仓库为 "0"
    private String orgType;
    //机构ID
    private String orgID;
    //集团ID
    private long groupID;

    public String getOrgType() {
        return orgType;
    }

    /**
     * orgType is a String, so pass "0" and not the number 0.
     */
    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgID() {
        return orgID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public long getGroupID() {
        return groupID;
    }

    /**
     * Spelled groupID, the same as in UpLocationReq.
     */
    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
