// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/**
 * 路径规划结果的公共部分：起点和终点。
 */
public class RouteResult {
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public void setStartPos(LatLonPoint startPos) {
        this.startPos = startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public void setTargetPos(LatLonPoint targetPos) {
        this.targetPos = targetPos;
    }
}
