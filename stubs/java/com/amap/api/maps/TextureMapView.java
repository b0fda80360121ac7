// Stand-in for the AMap 3D map SDK (needs its native map engine and a device): called members only.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图视图。没有瓦片底图：按相机位置（Web 墨卡托投影）画出折线、点标记和信息窗口；
 * 点击点标记显示其信息窗口，点击信息窗口回调 AMap.OnInfoWindowClickListener。
 */
public class TextureMapView extends FrameLayout {
    private static final String STATE_LAT = "amap_camera_lat";
    private static final String STATE_LNG = "amap_camera_lng";
    private static final String STATE_ZOOM = "amap_camera_zoom";

    private AMap map;
    private boolean destroyed;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX;
    private float downY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Restores the camera that onSaveInstanceState stored.
     */
    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            final LatLng target = new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG));
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(target,
                    savedInstanceState.getFloat(STATE_ZOOM)));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Does nothing in this stub, whereas the SDK's map view pauses its map rendering here; drawing
     * continues here whenever the view is invalidated.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null || map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    /**
     * Releases the overlays; the view draws nothing afterwards.
     */
    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
        destroyed = true;
    }

    // ---- projection -------------------------------------------------------------------------

    private double worldSize() {
        return 256d * density * Math.pow(2, map.getCameraPosition().zoom);
    }

    static double worldX(double longitude, double size) {
        return (longitude + 180d) / 360d * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private float[] toScreen(LatLng latLng) {
        double size = worldSize();
        LatLng center = map.getCameraPosition().target;
        float x = (float) (worldX(latLng.longitude, size) - worldX(center.longitude, size) + getWidth() / 2d);
        float y = (float) (worldY(latLng.latitude, size) - worldY(center.latitude, size) + getHeight() / 2d);
        return new float[]{x, y};
    }

    // ---- drawing ----------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF5F3EF);
        super.onDraw(canvas);
        if (map == null || destroyed) {
            return;
        }
        for (Polyline polyline : map.polylines()) {
            drawPolyline(canvas, polyline);
        }
        for (Marker marker : map.markers()) {
            if (marker.getPosition() != null) {
                drawMarker(canvas, marker);
            }
        }
        for (Marker marker : map.markers()) {
            if (marker.getPosition() != null && marker.isInfoWindowShown()) {
                RectF box = infoWindowRect(marker);
                fillPaint.setColor(Color.WHITE);
                canvas.drawRoundRect(box, 4 * density, 4 * density, fillPaint);
                textPaint.setColor(0xFF333333);
                float y = box.top + 6 * density - textPaint.ascent();
                for (String line : infoLines(marker)) {
                    canvas.drawText(line, box.left + 8 * density, y, textPaint);
                    y += textPaint.getFontSpacing();
                }
            }
        }
    }

    private void drawPolyline(Canvas canvas, Polyline polyline) {
        List<LatLng> points = polyline.getPoints();
        // Lines drawn with a custom texture get the route blue the textures are painted in.
        boolean textured = polyline.getOptions().getCustomTextureList() != null
                && !polyline.getOptions().getCustomTextureList().isEmpty();
        linePaint.setColor(textured ? 0xFF3A8EF6 : polyline.getColor());
        linePaint.setStrokeWidth(Math.max(1f, polyline.getWidth() / 2f));
        float[] last = null;
        for (LatLng point : points) {
            float[] current = toScreen(point);
            if (last != null) {
                canvas.drawLine(last[0], last[1], current[0], current[1], linePaint);
            }
            last = current;
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] p = toScreen(marker.getPosition());
        Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
        if (icon != null) {
            // The SDK anchors icons at the bottom centre.
            canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
        } else {
            fillPaint.setColor(0xFFE8412C);
            canvas.drawCircle(p[0], p[1] - 10 * density, 8 * density, fillPaint);
        }
    }

    private RectF markerRect(Marker marker) {
        float[] p = toScreen(marker.getPosition());
        Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
        float w = icon != null ? icon.getWidth() : 16 * density;
        float h = icon != null ? icon.getHeight() : 20 * density;
        return new RectF(p[0] - w / 2f, p[1] - h, p[0] + w / 2f, p[1]);
    }

    private List<String> infoLines(Marker marker) {
        List<String> lines = new ArrayList<>();
        if (marker.getTitle() != null && marker.getTitle().length() > 0) {
            lines.add(marker.getTitle());
        }
        if (marker.getSnippet() != null && marker.getSnippet().length() > 0) {
            lines.add(marker.getSnippet());
        }
        return lines;
    }

    private RectF infoWindowRect(Marker marker) {
        RectF icon = markerRect(marker);
        float width = 0;
        List<String> lines = infoLines(marker);
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        width += 16 * density;
        float height = lines.size() * textPaint.getFontSpacing() + 12 * density;
        float cx = icon.centerX();
        return new RectF(cx - width / 2f, icon.top - height - 4 * density, cx + width / 2f, icon.top - 4 * density);
    }

    // ---- touch ------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || destroyed) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled: drags and pinches are consumed without moving the camera, unlike
        // the SDK's map, which pans and zooms on these gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A tap on an open info window reports it to the listener; a tap on a marker opens its info
     * window (closing the others); a tap elsewhere closes them all.
     */
    private void onTap(float x, float y) {
        List<Marker> markers = new ArrayList<>(map.markers());
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() != null && marker.isInfoWindowShown()
                    && infoWindowRect(marker).contains(x, y)) {
                if (map.infoWindowClickListener() != null) {
                    map.infoWindowClickListener().onInfoWindowClick(marker);
                }
                return;
            }
        }
        Marker hit = null;
        for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
            Marker marker = markers.get(i);
            if (marker.getPosition() != null && markerRect(marker).contains(x, y)) {
                hit = marker;
            }
        }
        for (Marker marker : markers) {
            if (marker != hit && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
        if (hit != null) {
            hit.showInfoWindow();
        }
    }
}
