/*
 * Footer entry that shows one fixed, centred blue text. A click on the text is forwarded to the
 * last listener set with setOnTextClickListener, and nothing happens while no listener is set.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 线路列表底部的“出库无货信息”入口
 */
public class OutHouseInfoView extends LinearLayout {

    public interface OnTextClickListener {
        void onTextClick(View view);
    }

    private final TextView textView;
    /**
     * Null until setOnTextClickListener is called. It is read at click time, so a listener set
     * after construction still takes effect.
     */
    private OnTextClickListener listener;

    public OutHouseInfoView(Context context) {
        this(context, null);
    }

    public OutHouseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 14dp to pixels, e.g. 42 px at density 3.
        int padding = Math.round(14 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        textView = new TextView(context);
        textView.setText("查看出库无货信息");
        textView.setTextColor(Color.parseColor("#71A8E6"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // Only the text view has a click listener, so taps on the padding around it are not
        // reported.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextClick(v);
                }
            }
        });
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }
}
