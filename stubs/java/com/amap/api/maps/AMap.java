// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器：保存点标记、折线和相机位置，由 TextureMapView 绘制。
 */
public final class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final TextureMapView mapView;
    private final Runnable redraw;
    /**
     * The SDK opens on Beijing (Tiananmen) at zoom level 10.
     */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnInfoWindowClickListener onInfoWindowClickListener;

    AMap(TextureMapView mapView) {
        this.mapView = mapView;
        this.redraw = mapView::invalidate;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options == null ? new MarkerOptions() : options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options == null ? new PolylineOptions() : options, polylines, redraw);
        polylines.add(polyline);
        redraw.run();
        return polyline;
    }

    /**
     * Removes every marker and line from the map.
     */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        polylines.clear();
        redraw.run();
    }

    /**
     * The markers currently on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            cameraPosition = update.applyTo(cameraPosition, mapView);
            redraw.run();
        }
    }

    /**
     * The camera ends where moveCamera would put it; the stand-in has no animation frames.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    List<Marker> markers() {
        return markers;
    }

    OnInfoWindowClickListener infoWindowClickListener() {
        return onInfoWindowClickListener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
