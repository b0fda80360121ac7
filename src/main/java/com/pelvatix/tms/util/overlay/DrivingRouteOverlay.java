/*
 * Builds one ordered list of map points from the start point, each step's polyline and the end
 * point, and draws it either as a single line in ROUTE_COLOR or as one line per step cycling
 * through STEP_COLORS. Setters only change flags that addToMap reads, so they take effect only if
 * called before it. Start, end and through-point markers are added by their flags, and the camera
 * is fitted to all collected points; calling addToMap twice adds everything again, since nothing
 * here removes lines or markers.
 */
package com.pelvatix.tms.util.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.pelvatix.tms.util.map.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条驾车路线：起点、终点、途经点的标记和沿各路段的折线
 */
public class DrivingRouteOverlay {

    private static final int ROUTE_COLOR = Color.parseColor("#4A90E2");
    /**
     * 分段着色时依次使用的颜色
     */
    private static final int[] STEP_COLORS = {
            Color.parseColor("#4A90E2"), Color.parseColor("#37B44A"),
            Color.parseColor("#F5A623"), Color.parseColor("#E85858")};

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    private final List<LatLonPoint> throughPointList;

    /**
     * True by default; false draws the whole route as one line in ROUTE_COLOR.
     */
    private boolean colorfulLineEnabled = true;
    /**
     * False by default, so through-point markers need setMultiPointRoute(true) as well as their
     * own visibility flag.
     */
    private boolean multiPointRoute;
    private float routeWidth = 18f;
    private boolean startEndMarkerVisible = true;
    private boolean throughPointMarkerVisible = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPointList) {
        this.aMap = aMap;
        this.drivePath = path;
        this.startPoint = start;
        this.endPoint = target;
        this.throughPointList = throughPointList;
    }

    /**
     * 是否按路段分色显示路线
     */
    public void setColorfulLineEnabled(boolean enabled) {
        this.colorfulLineEnabled = enabled;
    }

    /**
     * 路线是否按多个途经点规划；是时才画途经点标记
     */
    public void setMultiPointRoute(boolean multiPointRoute) {
        this.multiPointRoute = multiPointRoute;
    }

    public void setRouteWidth(float width) {
        this.routeWidth = width;
    }

    public void setStartEndMarkerVisible(boolean visible) {
        this.startEndMarkerVisible = visible;
    }

    public void setThroughPointMarkerVisible(boolean visible) {
        this.throughPointMarkerVisible = visible;
    }

    public void addToMap() {
        if (aMap == null || drivePath == null) {
            return;
        }
        // Collects every point in drawing order; its last entry is where the next colored segment
        // joins, and the whole list sets the camera bounds.
        List<LatLng> route = new ArrayList<>();
        LatLng start = CoordinateUtils.toLatLng(startPoint);
        if (start != null) {
            route.add(start);
        }
        List<DriveStep> steps = drivePath.getSteps();
        int stepIndex = 0;
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLng> stepPoints = toLatLngs(step.getPolyline());
                // Steps with no usable points are skipped without advancing stepIndex, so colors
                // cycle over drawn steps only.
                if (stepPoints.isEmpty()) {
                    continue;
                }
                if (colorfulLineEnabled) {
                    // 每个路段单独一条线，从上一段的终点接起
                    List<LatLng> segment = new ArrayList<>();
                    // For the first step this last point is the start point, if one was given, so
                    // the first colored segment begins at the start marker.
                    if (!route.isEmpty()) {
                        segment.add(route.get(route.size() - 1));
                    }
                    segment.addAll(stepPoints);
                    // The step count modulo 4 picks the color: steps 0 to 3 use indexes 0 to 3,
                    // step 4 uses index 0 again.
                    addLine(segment, STEP_COLORS[stepIndex % STEP_COLORS.length]);
                }
                route.addAll(stepPoints);
                stepIndex++;
            }
        }
        LatLng end = CoordinateUtils.toLatLng(endPoint);
        if (end != null) {
            // The leg from the last step point to the end takes the next color in the cycle, e.g.
            // after 3 drawn steps it uses index 3.
            if (colorfulLineEnabled && !route.isEmpty()) {
                List<LatLng> last = new ArrayList<>();
                last.add(route.get(route.size() - 1));
                last.add(end);
                addLine(last, STEP_COLORS[stepIndex % STEP_COLORS.length]);
            }
            route.add(end);
        }
        // In single-color mode the route is one polyline, drawn only when it has at least two
        // points.
        if (!colorfulLineEnabled && route.size() > 1) {
            addLine(route, ROUTE_COLOR);
        }

        // addMarker skips null, so a missing start or end point just gets no marker.
        if (startEndMarkerVisible) {
            addMarker(start, "起点");
            addMarker(end, "终点");
        }
        if (multiPointRoute && throughPointMarkerVisible && throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                addMarker(CoordinateUtils.toLatLng(point), "途经点");
            }
        }
        // The camera is fitted even when no line was drawn, e.g. to a lone start point.
        zoomToSpan(route);
    }

    /**
     * 移动地图，让画出的整条路线显示在视野内
     */
    private void zoomToSpan(List<LatLng> route) {
        if (route.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : route) {
            builder.include(point);
        }
        // The second argument is the padding in pixels kept around the bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private void addLine(List<LatLng> points, int color) {
        // A line needs two points; shorter lists are dropped, such as a one-point first step with
        // no start point before it.
        if (points.size() < 2) {
            return;
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(routeWidth)
                .color(color));
    }

    private void addMarker(LatLng position, String title) {
        if (position == null) {
            return;
        }
        aMap.addMarker(new MarkerOptions()
                .position(position)
                .title(title));
    }

    /**
     * Null points are dropped one by one, and a null list gives an empty list, so callers only
     * need the isEmpty check.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> result = new ArrayList<>();
        if (points == null) {
            return result;
        }
        for (LatLonPoint point : points) {
            LatLng latLng = CoordinateUtils.toLatLng(point);
            if (latLng != null) {
                result.add(latLng);
            }
        }
        return result;
    }
}
