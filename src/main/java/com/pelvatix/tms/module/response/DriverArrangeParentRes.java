/*
 * Holds one day's driver schedule as an int type flag and a list of DriverArrangeRes records, each
 * read and written only through plain accessors.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 某天的司机排班：type 为 1 时显示排班规则
 */
public class DriverArrangeParentRes {
    private int type;
    //排班记录
    private List<DriverArrangeRes> records;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DriverArrangeRes> getRecords() {
        return records;
    }

    public void setRecords(List<DriverArrangeRes> records) {
        this.records = records;
    }
}
