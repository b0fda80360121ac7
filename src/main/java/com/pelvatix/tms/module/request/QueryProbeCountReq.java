/*
 * Describes a probe query by device code, a start and end time, a plate number and a group id
 * taken from the session when the object is built.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

public class QueryProbeCountReq {
    private String deviceCode;//必填	设备code
    private String humEndTime;//	结束时间
    private String humStartTime;//	开始时间
    private String plateNumber;//车牌号码，用于确认探头所在车辆
    /**
     * Evaluated once per construction, so the value reflects the session at that moment; a later
     * change in SessionManager is not seen, and setGroupId overrides it.
     */
    private long groupId = SessionManager.getGroupId();//商户id

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getHumEndTime() {
        return humEndTime;
    }

    public void setHumEndTime(String humEndTime) {
        this.humEndTime = humEndTime;
    }

    public String getHumStartTime() {
        return humStartTime;
    }

    public void setHumStartTime(String humStartTime) {
        this.humStartTime = humStartTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
