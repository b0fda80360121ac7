/*
 * Adds one arrangement date string to the fields inherited from BaseReq.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

/**
 * 物流员获取司机安排列表
 * 物流经理获取物流司机安排列表
 * 车队长查看车辆列表
 * 司机获取司机安排列表
 */

public class DriverArrangeReq extends BaseReq {
    //安排详细（yyyyMMdd）
    private String arrangeDate;

    public String getArrangeDate() {
        return arrangeDate;
    }

    /**
     * Stored as given; nothing here checks the yyyyMMdd shape, so a malformed string passes
     * through.
     */
    public void setArrangeDate(String arrangeDate) {
        this.arrangeDate = arrangeDate;
    }
}
