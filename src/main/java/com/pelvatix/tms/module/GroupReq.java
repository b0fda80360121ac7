/*
 * Request body for listing a driver's groups and for switching group, with plain accessors only.
 * The current group field is spelled groupID, so its accessors are getGroupID and setGroupID,
 * unlike the groupId used in the other request classes. Strings that are not set stay null and the
 * group id stays 0.
 */
package com.pelvatix.tms.module;

/**
 * 获取司机集团列表 / 切换集团登录
 */
public class GroupReq {
    //当前集团ID
    private long groupID;
    //手机号
    private String mobilePhone;
    //司机在目标集团下的ID
    private String id;
    //配送ID
    private String distributionId;
    //当前登录token
    private String accessToken;

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
