// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条驾车路线，由若干路段组成。
 */
public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }
}
