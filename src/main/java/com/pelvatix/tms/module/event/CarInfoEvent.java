/*
 * Event carrying a list of CarInfoDetail entries together with an int type. Both fields are filled
 * through setters and default to null and 0.
 */
package com.pelvatix.tms.module.event;

import com.pelvatix.tms.module.request.CarInfoDetail;

import java.util.List;

public class CarInfoEvent {

    private List<CarInfoDetail> detailList;

    private int type;

    public List<CarInfoDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CarInfoDetail> detailList) {
        this.detailList = detailList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
