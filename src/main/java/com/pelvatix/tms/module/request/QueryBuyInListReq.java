/*
 * Filters replenishment records by time window, store name, order number and goods code, with
 * paging and sort settings. Any String left unset stays null.
 */
package com.pelvatix.tms.module.request;

/**
 * 补货查询
 */
public class QueryBuyInListReq {
    //开始时间 yyyyMMdd000000
    private String createTimeBegin;
    //结束时间 yyyyMMdd235959
    private String createTimeEnd;
    //门店名称
    private String demandName;
    //发货单号
    private String orderNo;
    //查询条件（商品编码）
    private String queryCondition;
    //页码，从1开始
    private int pageNumber;
    //每页条数
    private int pageSize;
    //排序字段
    private String sortName;
    //排序规则
    private String sortOrder;

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    /**
     * Begin ends in 000000 and end ends in 235959, so one date D gives D000000 to D235959, which
     * covers the whole day.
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

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    /**
     * Despite its general name, this carries a goods code.
     */
    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Pages count from 1, and the int default 0 falls below the first page.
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
     * sortName names the field and sortOrder gives the rule; both are plain strings that this
     * class does not check.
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
