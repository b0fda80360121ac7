/*
 * Asks for a driver's delivery orders one page at a time with sort settings; it carries no driver
 * field.
 */
package com.pelvatix.tms.module.request;

/**
 * 司机的发货单列表（分页）
 */
public class SelectByDriverReq {
    //页码，从1开始
    private int pageNumber;
    //每页条数
    private int pageSize;
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder;

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Pages start at 1, so set this before use; left alone it is 0.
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

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
