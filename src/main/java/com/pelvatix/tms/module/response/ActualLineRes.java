/*
 * Holds a transport task's driven track as a list of two-string points.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 运输任务实际行驶轨迹
 */
public class ActualLineRes {
    //轨迹点，每个点为 [经度, 纬度]
    private List<String[]> pointList;

    public List<String[]> getPointList() {
        return pointList;
    }

    /**
     * Points are strings, so they need parsing to numbers before drawing.
     */
    public void setPointList(List<String[]> pointList) {
        this.pointList = pointList;
    }
}
