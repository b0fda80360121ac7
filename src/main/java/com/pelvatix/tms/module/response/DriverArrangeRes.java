/*
 * Carries one schedule or duty entry for a date, with the vehicle plate, the duty driver's name
 * and phone, and a nested list of LineDetail stops. Every member is a plain field with a getter
 * and setter, so nothing is checked, parsed or derived here.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 司机排班 / 值班
 */
public class DriverArrangeRes {
    //1 值班，其他为排班
    private int type;
    //日期 yyyyMMdd
    private String arrangeDate;
    //车牌号
    private String plateNumber;
    //值班司机
    private String dutyDriverName;
    //值班司机电话
    private String dutyDriverMobilePhone;
    //排班线路
    private List<LineDetail> lineDetailList;

    /**
     * Only the value 1 marks a duty entry. Any other int counts as a schedule, including the 0
     * that a new object holds before setType is called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the date string exactly as stored. No parsing is done, so a value that is not in
     * yyyyMMdd form passes through unchanged.
     */
    public String getArrangeDate() {
        return arrangeDate;
    }

    public void setArrangeDate(String arrangeDate) {
        this.arrangeDate = arrangeDate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDutyDriverName() {
        return dutyDriverName;
    }

    public void setDutyDriverName(String dutyDriverName) {
        this.dutyDriverName = dutyDriverName;
    }

    public String getDutyDriverMobilePhone() {
        return dutyDriverMobilePhone;
    }

    public void setDutyDriverMobilePhone(String dutyDriverMobilePhone) {
        this.dutyDriverMobilePhone = dutyDriverMobilePhone;
    }

    /**
     * Returns null when no list was ever set, so callers must check for null before iterating.
     */
    public List<LineDetail> getLineDetailList() {
        return lineDetailList;
    }

    public void setLineDetailList(List<LineDetail> lineDetailList) {
        this.lineDetailList = lineDetailList;
    }

    /**
     * 排班线路上的门店
     */
    public static class LineDetail {
        //线路名称
        private String lineName;
        //起始点发车时间
        private String arriveTime;
        //门店名称
        private String demandName;

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        /**
         * Returns the time as a raw string; no time format is enforced here.
         */
        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getDemandName() {
            return demandName;
        }

        public void setDemandName(String demandName) {
            this.demandName = demandName;
        }
    }
}
