// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的折线。由 AMap.addPolyline 创建，记住自己的顶点；remove 把它从地图上移除。
 */
public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;
    private final Runnable onChange;

    /**
     * @param owner    the map's polyline list this line lives in
     * @param onChange redraws the map after a change
     */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        if (owner.remove(this)) {
            onChange.run();
        }
    }
}
