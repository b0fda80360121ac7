/*
 * Request body for a password change, carrying the driver and group ids, the phone number, the old
 * password and the new password as given. Nothing is validated here; ids that are not set stay 0
 * and strings stay null.
 */
package com.pelvatix.tms.module.request;

/**
 * 修改密码
 */
public class ChangePasswordReq {
    //司机ID
    private long driverId;
    //集团ID
    private long groupId;
    //手机号
    private String mobilePhone;
    //原密码
    private String passwordOld;
    //新密码
    private String password;

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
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

    public String getPasswordOld() {
        return passwordOld;
    }

    public void setPasswordOld(String passwordOld) {
        this.passwordOld = passwordOld;
    }

    /**
     * The new password; the current one goes in passwordOld.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
