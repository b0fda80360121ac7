/*
 * Centered vertical layout holding one gray, centered text line, sized to fill its parent by
 * default with 40 dp of padding above and below.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的占位视图
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only a default: a parent that adds this view with its own layout params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 40 dp converted by hand, e.g. 120 px at density 3.
        int padding = Math.round(40 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
