// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps.model;

import java.util.List;

/**
 * 地图上的点标记。由 AMap.addMarker 创建，记住自己的选项、位置、标题和附加对象；remove 把它从地图上移除。
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;
    private Object object;
    private boolean infoWindowShown;

    /**
     * @param owner    the map's marker list this marker lives in
     * @param onChange redraws the map after a change
     */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = new MarkerOptions()
                .position(options.getPosition())
                .title(options.getTitle())
                .snippet(options.getSnippet())
                .icon(options.getIcon())
                .draggable(options.isDraggable());
        this.owner = owner;
        this.onChange = onChange;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        onChange.run();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    /**
     * Shows the info window when the marker has a title or snippet, as the SDK does.
     */
    public void showInfoWindow() {
        boolean hasText = (options.getTitle() != null && options.getTitle().length() > 0)
                || (options.getSnippet() != null && options.getSnippet().length() > 0);
        if (hasText && owner.contains(this)) {
            infoWindowShown = true;
            onChange.run();
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        if (owner.remove(this)) {
            onChange.run();
        }
    }
}
