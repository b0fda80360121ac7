/*
 * Carries a creation-time window plus paging for the vehicle data-collection list; fields stay
 * null or 0 until set.
 */
package com.pelvatix.tms.module.request;

/**
 * 数据采集列表（按创建时间查询当天的车辆信息）
 */
public class DataCollectionListReq {
    //开始时间 yyyyMMddHHmmss
    private String createTimeBegin;
    //结束时间 yyyyMMddHHmmss
    private String createTimeEnd;
    //页码，从1开始
    private int pageNumber;
    //每页条数
    private int pageSize;

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    /**
     * Begin and end are both 14-digit yyyyMMddHHmmss strings, so for one day they share the same
     * yyyyMMdd prefix.
     */
    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Pages count from 1, so a request left with the int default 0 names no valid page.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
