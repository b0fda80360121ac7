/*
 * Asks for delivery orders matching an order number, one page at a time, with a sort field and
 * rule.
 */
package com.pelvatix.tms.module.request;

/**
 * 按发货单号搜索发货单
 */
public class SearchOrderReq {
    //发货单号
    private String orderNo;
    //页码，从1开始
    private int pageNumber;
    //每页条数
    private int pageSize;
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Page numbering starts at 1, and the int default 0 is not a valid page.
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

    /**
     * Sort name and sort order are plain strings that this class does not check.
     */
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
