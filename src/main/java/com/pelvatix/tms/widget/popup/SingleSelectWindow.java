package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选下拉弹窗：列出 data 的名称，当前选中项标蓝并打勾，点一项回调后关闭
 */
public class SingleSelectWindow<T> extends BaseShadowPopupWindow {

    public interface ContentWarpper<T> {
        String getName(T t);
    }

    public interface OnSingleSelectListener<T> {
        void onSelected(T t);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#71A8E6");

    private final List<T> mData;
    private final ContentWarpper<T> mWrapper;
    private final List<TextView> mItemViews = new ArrayList<>();
    private OnSingleSelectListener<T> mListener;
    private T mSelected;

    public SingleSelectWindow(Activity activity, List<T> data, ContentWarpper<T> wrapper) {
        super(activity);
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mWrapper = wrapper;

        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setMinimumWidth(Math.round(120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        background.setStroke(Math.max(1, Math.round(0.75f * density)), Color.parseColor("#EEEEEE"));
        list.setBackground(background);

        int horizontal = Math.round(16 * density);
        int vertical = Math.round(10 * density);
        for (int i = 0; i < mData.size(); i++) {
            final T item = mData.get(i);
            TextView itemView = new TextView(activity);
            itemView.setText(mWrapper.getName(item));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setPadding(horizontal, vertical, horizontal, vertical);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(item);
                    if (mListener != null) {
                        mListener.onSelected(item);
                    }
                    dismiss();
                }
            });
            list.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mItemViews.add(itemView);
        }

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);

        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        refreshSelection();
    }

    public void setOnSingleSelectListener(OnSingleSelectListener<T> listener) {
        this.mListener = listener;
    }

    public void setSelected(T selected) {
        this.mSelected = selected;
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < mItemViews.size(); i++) {
            T item = mData.get(i);
            boolean checked = mSelected != null && mSelected.equals(item);
            TextView itemView = mItemViews.get(i);
            String name = mWrapper.getName(item);
            itemView.setText(checked ? name + "  ✓" : name);
            itemView.setTextColor(checked ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
