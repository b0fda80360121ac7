/*
 * Keeps the pager from turning pages when a drag starts on a map view. canScroll treats any view
 * whose class or superclass has a simple name ending in "MapView" as able to scroll, so ViewPager
 * leaves the drag to that view, and every other view gets the default check.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 内嵌地图的 ViewPager：手指在地图上横向拖动时交给地图处理，不切换页面
 */
public class MapViewPager extends ViewPager {

    public MapViewPager(Context context) {
        super(context);
    }

    public MapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (isMapView(v)) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    private static boolean isMapView(View v) {
        // Walks up the class chain and stops before View itself, so subclasses of a map class also
        // match; for a class that extends one named XMapView, the second step returns true.
        for (Class<?> c = v.getClass(); c != null && c != View.class; c = c.getSuperclass()) {
            if (c.getSimpleName().endsWith("MapView")) {
                return true;
            }
        }
        return false;
    }
}
