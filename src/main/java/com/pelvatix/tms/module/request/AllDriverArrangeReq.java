/*
 * Request holding a start and an end source day as two strings, on top of BaseReq; the class
 * stores them as given and never parses or compares the two values.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

public class AllDriverArrangeReq extends BaseReq {
    private String startSourceDay;
    private String endSourceDay;

    public String getStartSourceDay() {
        return startSourceDay;
    }

    public void setStartSourceDay(String startSourceDay) {
        this.startSourceDay = startSourceDay;
    }

    public String getEndSourceDay() {
        return endSourceDay;
    }

    public void setEndSourceDay(String endSourceDay) {
        this.endSourceDay = endSourceDay;
    }
}
