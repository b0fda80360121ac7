/*
 * Wraps the view_car_monitor layout in a FrameLayout so it can be placed as one view from XML or
 * code. All constructors pass through to the three-argument one, which does the inflation.
 */
package com.pelvatix.tms.widget.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvatix.tms.R;

public class CarMonitorChartView extends FrameLayout {
    public CarMonitorChartView(@NonNull Context context) {
        this(context, null);
    }

    public CarMonitorChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarMonitorChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the layout root's own layout_ attributes. The params
        // above therefore set the size: full parent width, with height taken from the content.
        addView(View.inflate(context, R.layout.view_car_monitor, null), params);
    }


}
