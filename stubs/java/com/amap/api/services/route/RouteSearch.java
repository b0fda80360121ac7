// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 路径规划。驾车规划不请求服务器，由坐标算出：起点 → 各途经点 → 终点之间各走一段直线，
 * 距离用半正矢（haversine）公式计算，耗时按平均车速 {@value #ASSUMED_SPEED_KMH} km/h 估算。
 * 结果在主线程回调，返回码 1000 为成功。
 */
public class RouteSearch {
    static final double ASSUMED_SPEED_KMH = 40d;
    private static final double EARTH_RADIUS_M = 6371008.8d;
    private static final String[] ORIENTATIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored here; the SDK uses it to reach its web service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
            if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
                listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            listener.onDriveRouteSearched(drive(query), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * The query's mode, avoid polygons and avoid road are never read, so every strategy and
     * avoidance gives the same route, unlike the SDK, which plans along real roads with them.
     */
    private static DriveRouteResult drive(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint point : query.getPassedByPoints()) {
                if (point != null) {
                    stops.add(point);
                }
            }
        }
        stops.add(query.getFromAndTo().getTo());

        List<DriveStep> steps = new ArrayList<>();
        List<LatLonPoint> polyline = new ArrayList<>();
        polyline.add(stops.get(0).copy());
        float totalDistance = 0f;
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1);
            LatLonPoint b = stops.get(i);
            float distance = (float) haversine(a, b);
            DriveStep step = new DriveStep();
            // Each step's polyline holds only its two end points, while SDK steps follow the road
            // through many points.
            List<LatLonPoint> segment = new ArrayList<>();
            segment.add(a.copy());
            segment.add(b.copy());
            step.setPolyline(segment);
            step.setDistance(distance);
            step.setDuration((float) secondsFor(distance));
            step.setOrientation(orientation(a, b));
            // The instruction is built from a compass direction and a distance, not the road
            // guidance text the SDK returns.
            step.setInstruction(String.format(Locale.CHINA, "向%s行驶%s", step.getOrientation(), formatDistance(distance)));
            steps.add(step);
            polyline.add(b.copy());
            totalDistance += distance;
        }

        DrivePath path = new DrivePath();
        path.setSteps(steps);
        path.setPolyline(polyline);
        path.setDistance(totalDistance);
        path.setDuration(Math.round(secondsFor(totalDistance)));

        DriveRouteResult result = new DriveRouteResult();
        List<DrivePath> paths = new ArrayList<>();
        paths.add(path);
        result.setPaths(paths);
        result.setStartPos(query.getFromAndTo().getFrom().copy());
        result.setTargetPos(query.getFromAndTo().getTo().copy());
        result.setDriveQuery(query);
        return result;
    }

    /**
     * Great-circle distance in metres.
     */
    static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    private static double secondsFor(double metres) {
        return metres / (ASSUMED_SPEED_KMH * 1000d / 3600d);
    }

    private static String orientation(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360d) % 360d;
        return ORIENTATIONS[(int) Math.round(bearing / 45d) % 8];
    }

    private static String formatDistance(float metres) {
        return metres >= 1000f
                ? String.format(Locale.CHINA, "%.1f公里", metres / 1000f)
                : String.format(Locale.CHINA, "%d米", Math.round(metres));
    }

    /**
     * 起点和终点。
     */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /**
     * 驾车路径规划查询：起终点、策略、途经点、避让区域和避让道路。
     */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidpolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidpolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
