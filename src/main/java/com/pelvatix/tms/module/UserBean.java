/*
 * greenDAO entity for the signed-in user; SessionManager reads its groupId and driverId, and
 * ApiFacade saves it through TmsServiceImpl. Apart from the two constructors it contains plain
 * accessors only and no logic.
 */
package com.pelvatix.tms.module;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 当前登录用户（登录接口返回，greenDAO 表 USER_BEAN，见 UserBeanDao）
 */
@Entity
public class UserBean {
    /**
     * The primary key is a primitive long, so a new instance has id 0 until one is set.
     */
    @Id
    private long id;
    /**
     * The token stored with the user row; SessionManager.getAccessToken reads a separate
     * preferences entry, not this field.
     */
    private String accessToken;
    //司机ID
    private long driverId;
    private String driverName;
    //集团ID
    private long groupId;
    private String groupName;
    private String mobilePhone;
    //是否管理员（管理员登录后先选择司机）
    private boolean manager;
    //定位方式
    private String locationMode;
    //配送ID
    private String distributionId;

    /**
     * Takes every column in declaration order, so adding or moving a field means changing the
     * argument order to match.
     */
    public UserBean(long id, String accessToken, long driverId, String driverName, long groupId,
                    String groupName, String mobilePhone, boolean manager, String locationMode,
                    String distributionId) {
        this.id = id;
        this.accessToken = accessToken;
        this.driverId = driverId;
        this.driverName = driverName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.mobilePhone = mobilePhone;
        this.manager = manager;
        this.locationMode = locationMode;
        this.distributionId = distributionId;
    }

    /**
     * Leaves every field at its default: ids 0, strings null, manager false.
     */
    public UserBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean getManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public String getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(String locationMode) {
        this.locationMode = locationMode;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }
}
