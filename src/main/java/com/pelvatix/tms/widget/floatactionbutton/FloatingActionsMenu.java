/*
 * Vertical, end-aligned menu. The constructor builds a circular main button; after inflation,
 * every layout child becomes an action view and the main button is moved to the bottom. toggle
 * flips expanded, shows or hides all action views, rotates the main button and notifies the
 * listener. The menu starts collapsed, so the actions are hidden after inflation.
 */
package com.pelvatix.tms.widget.floatactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的悬浮按钮菜单：布局里的子视图是各个操作按钮，末尾自动加一个圆形主按钮；
 * 点主按钮（或调用 toggle）展开/收起操作按钮。
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private static final int MAIN_BUTTON_SIZE_DP = 56;

    /**
     * The last child after inflation; its click calls toggle.
     */
    private final ImageView mainButton;
    /**
     * Filled only in onFinishInflate, so children added in code later are not shown or hidden by
     * toggle.
     */
    private final List<View> actionViews = new ArrayList<>();
    /**
     * Starts false, so the applyState call at inflation hides every action view.
     */
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        float density = getResources().getDisplayMetrics().density;
        // A 56dp circle, e.g. 168 px at density 3, with 16dp of inner padding around the icon.
        int size = Math.round(MAIN_BUTTON_SIZE_DP * density);
        int padding = Math.round(16 * density);

        mainButton = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#71A8E6"));
        mainButton.setBackground(circle);
        mainButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mainButton.setPadding(padding, padding, padding, padding);
        mainButton.setContentDescription("更多操作");
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        LayoutParams params = new LayoutParams(size, size);
        // The top margin keeps space between the main button and the lowest action view.
        params.topMargin = Math.round(8 * density);
        params.gravity = Gravity.END;
        addView(mainButton, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的子视图排在主按钮之后加入，把主按钮移到最后
        removeView(mainButton);
        // Clearing first means a repeated call rebuilds the list instead of adding entries twice.
        actionViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            actionViews.add(getChildAt(i));
        }
        // Added without params, so the button keeps the LayoutParams set in the constructor.
        addView(mainButton);
        applyState();
    }

    public void setIconDrawable(Drawable drawable) {
        mainButton.setImageDrawable(drawable);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        // The listener is called after the views have changed, so it sees the new visibility.
        expanded = !expanded;
        applyState();
        if (listener != null) {
            if (expanded) {
                listener.onMenuExpanded();
            } else {
                listener.onMenuCollapsed();
            }
        }
    }

    private void applyState() {
        for (View view : actionViews) {
            view.setVisibility(expanded ? VISIBLE : GONE);
        }
        // Rotation is set to an absolute value, so repeated toggles alternate between 0 and 45
        // degrees rather than adding up.
        mainButton.setRotation(expanded ? 45f : 0f);
    }
}
