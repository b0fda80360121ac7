/*
 * Generic holder for one page of results: the list of records plus the PageInfo for that page,
 * both null until set.
 */
package com.pelvatix.tms.module;

import java.util.List;

public class HttpRecords<T> {

    PageInfo pageInfo;

    private List<T> records;


    public List<T> getRecords() {
        return records;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

}
