/*
 * Pages through a driver's past transport tasks, using the same push flag as PushTaskReq plus page
 * number and size.
 */
package com.pelvatix.tms.module.request;

/**
 * 司机的历史运输任务（分页）
 */
public class SelectHistoryByDriverReq {
    //页码，从1开始
    private int pageNumber;
    //每页条数
    private int pageSize;
    private String push;

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Numbering starts at 1, and the default 0 is not a page.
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

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }
}
