/*
 * Supplies the popup MPAndroidChart draws over a highlighted chart point. On each highlight,
 * refreshContent first gives the entry's x value and its y value as text to an optional callback,
 * then lets the library refresh the marker. The two text views are only looked up here and handed
 * out through getters; nothing in this class writes to them.
 */
package com.pelvatix.tms.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelvatix.tms.R;

public class CarMonitorMarkerView extends MarkerView {
    private TextView mTxtWenDu, mTxtTime;

    private CallBack mCallBack;

    public CarMonitorMarkerView(Context context) {
        super(context, R.layout.view_car_monitor_marker);
        initView();
    }

    private void initView() {
        mTxtWenDu = findViewById(R.id.txt_wenDu);
        mTxtTime = findViewById(R.id.txt_time);
    }

    public TextView getTxtWenDu() {
        return mTxtWenDu;
    }

    public TextView getTxtTime() {
        return mTxtTime;
    }

    @Override
    public MPPointF getOffset() {
        // The negative y offset lifts the marker by its own height, so its bottom-left corner sits
        // on the highlighted point.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mCallBack != null) {
            // The y value is formatted with plain %s, so 23.5f becomes "23.5". With no callback
            // set, only the base refresh runs.
            mCallBack.onCallBack(e.getX(), String.format("%s", e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void onCallBack(float xIndex, String yValue);
    }
}
