/*
 * Holds one entry of a store's delivery log: what was done and when.
 */
package com.pelvatix.tms.module.response;

/**
 * 门店配送日志
 */
public class DemandLogRes {
    //操作内容
    private String optContent;
    //操作时间 yyyyMMddHHmmss
    private String optTime;

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public String getOptTime() {
        return optTime;
    }

    /**
     * optTime is a 14-digit yyyyMMddHHmmss string, not a parsed time.
     */
    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
}
