/*
 * Serves two admin-login calls with one type: listing drivers for a device and group, and logging
 * in as a chosen driver by phone and id.
 */
package com.pelvatix.tms.module.request;

/**
 * 管理员登录：获取司机列表 / 选择司机登录
 */
public class LoginDriverListReq {
    //设备地址
    private String macUrl;
    //集团ID
    private long groupId;
    //司机手机号
    private String mobilePhone;
    //司机ID
    private String id;

    public String getMacUrl() {
        return macUrl;
    }

    public void setMacUrl(String macUrl) {
        this.macUrl = macUrl;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    /**
     * A String, unlike the long groupId, so it is carried as text with no numeric parsing.
     */
    public void setId(String id) {
        this.id = id;
    }
}
