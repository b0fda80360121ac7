/*
 * A row view. When android:text is set in the layout, it adds a dark title on the left; it always
 * adds a right-aligned grey value text that fills the remaining width and is changed with setName.
 * Default padding and a white background are applied only when the layout gave none.
 */
package com.pelvatix.tms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题的一行：左边标题（布局里的 android:text，可不设），右边内容（setName），可点击进入详情
 */
public class TmsItemView extends LinearLayout {

    private final TextView nameView;

    public TmsItemView(Context context) {
        this(context, null);
    }

    public TmsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        // Runs only when both left and right padding are 0; at density 2 this gives 30 px
        // horizontal and 24 px vertical. Any top or bottom padding from the layout is replaced in
        // that case.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int horizontal = Math.round(15 * density);
            int vertical = Math.round(12 * density);
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        CharSequence title = null;
        if (attrs != null) {
            // Reads the platform text attribute, which LinearLayout itself does not use. The
            // TypedArray is recycled as soon as the one value is read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }

        // An empty or missing title adds no view, so the value text then takes the whole width.
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#666666"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the value fill whatever the title leaves, and END gravity
        // pushes its text to the right edge.
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = Math.round(10 * density);
        addView(nameView, nameParams);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
