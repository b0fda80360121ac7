/*
 * A LineChart that shares touch handling with its parent, so a scrolling container can still
 * scroll vertically while horizontal drags stay with the chart. On press it claims the gesture. On
 * each move it compares the distance from the press point on both axes and releases the gesture to
 * the parent when the vertical distance is larger. Every event still goes on to the normal chart
 * handling.
 */
package com.pelvatix.tms.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class CustomLineChart extends LineChart {
    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int lastMotionX, lastMotionY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates keep the distances independent of where the chart itself is
        // placed.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                calculateOrientation(x, y);
                break;
            case MotionEvent.ACTION_DOWN:
                lastMotionX = x;
                lastMotionY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void calculateOrientation(int x, int y) {
        // Distances are measured from the press point, because lastMotionX and lastMotionY change
        // only on ACTION_DOWN. Pressed at (100, 100) and now at (110, 140): 10 < 40, so the parent
        // may intercept. A tie keeps the chart in control.
        int absMx = Math.abs(x - lastMotionX);
        int absMy = Math.abs(y - lastMotionY);
        if (absMx < absMy) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }
}
