/*
 * Carries a plate number plus a group id read from SessionManager once, when the request is
 * created; setGroupID overrides that captured value.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.config.SessionManager;

public class CarLocationReq {
    private String plateNumber;
    private long groupID = SessionManager.getGroupId();

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
