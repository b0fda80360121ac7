/*
 * Carries only a creation-time window, as two 14-digit yyyyMMddHHmmss strings, to count the
 * vehicles still awaiting collection for the day.
 */
package com.pelvatix.tms.module.request;

/**
 * 当天待采集车辆信息数量
 */
public class SelectCarInfoCountReq {
    //开始时间 yyyyMMddHHmmss
    private String createTimeBegin;
    //结束时间 yyyyMMddHHmmss
    private String createTimeEnd;

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    /**
     * Both ends stay null if they are not set.
     */
    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }
}
