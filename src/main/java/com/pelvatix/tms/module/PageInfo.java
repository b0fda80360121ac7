/*
 * Paging information of one HttpRecords page; rowCount is the total number of records over all pages.
 */
package com.pelvatix.tms.module;

public class PageInfo {

    private int rowCount;

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
