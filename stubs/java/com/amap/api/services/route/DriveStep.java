// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线中的一段：行驶指示、距离（米）、耗时（秒）和坐标串。
 */
public class DriveStep {
    private String instruction;
    private String orientation;
    private float distance;
    private float duration;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}
