/*
 * Vertical container that, after inflation, finds the first MonthCalendarView, WeekCalendarView
 * and RecyclerView anywhere below it. It adds a weekday header above the month grid and shows one
 * grid according to the OPEN/CLOSE state. It is the Callback for both grids: a tap selects the
 * same date in both and is reported to the listener, while page turns and the mark status pass
 * straight through. Its own touch interception turns a mostly vertical drag into a state switch,
 * at most once per gesture.
 */
package com.pelvatix.tms.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 排班日历容器：内含一个 MonthCalendarView 和一个 WeekCalendarView（任意层级），
 * OPEN 时显示整月、CLOSE 时只显示选中日期所在的一周。上滑收起为周、（列表在顶部时）下滑展开为月。
 * 两个视图的选中日期保持一致，点选日期、翻页通过 OnCalendarClickListener 回调（month 从 0 开始）。
 */
public class CalendarLayout extends LinearLayout implements DayGridView.Callback {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * These views are found by type in onFinishInflate; any of them may be null, and every use
     * checks for that.
     */
    private MonthCalendarView monthView;
    private WeekCalendarView weekView;
    private RecyclerView listView;
    private OnCalendarClickListener listener;
    /**
     * Starts OPEN; applyState runs at the end of inflation so the first visibility matches this
     * state.
     */
    private ScheduleState state = ScheduleState.OPEN;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a drag has switched the state in the current gesture. It is cleared on each
     * ACTION_DOWN, blocks a second switch, and makes onTouchEvent consume the rest of the gesture.
     */
    private boolean switchedInGesture;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Depth-first search in child order, so the first match wins. Without a month grid, no
        // weekday header is added.
        monthView = findChild(this, MonthCalendarView.class);
        weekView = findChild(this, WeekCalendarView.class);
        listView = findChild(this, RecyclerView.class);
        if (monthView != null) {
            monthView.setCallback(this);
            addWeekHeader(monthView);
        }
        if (weekView != null) {
            weekView.setCallback(this);
        }
        applyState();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
        // Redraws because the grids take their mark colour from this listener's getOrderStatus.
        refreshView();
    }

    /**
     * 按 CalendarUtil 中的标记重画日历
     */
    public void refreshView() {
        if (monthView != null) {
            monthView.invalidate();
        }
        if (weekView != null) {
            weekView.invalidate();
        }
    }

    /**
     * 选中今天并翻到今天所在的月/周；notify 为 true 时像点选一样回调 onClickDate
     */
    public void setTodayToView(boolean notify) {
        int[] today = CalendarUtil.today();
        selectDay(today[0], today[1], today[2]);
        if (notify && listener != null) {
            // Passes true, the same flag a tap on a grid sends.
            listener.onClickDate(today[0], today[1], today[2], true);
        }
    }

    public void switchState(ScheduleState newState) {
        // Null and the current state are ignored, so repeated calls change nothing.
        if (newState == null || newState == state) {
            return;
        }
        state = newState;
        applyState();
    }

    private void applyState() {
        if (monthView != null) {
            // When only one grid exists it stays visible in both states; with no week grid, the
            // month grid still shows under CLOSE.
            monthView.setVisibility(state == ScheduleState.OPEN || weekView == null ? VISIBLE : GONE);
        }
        if (weekView != null) {
            weekView.setVisibility(state == ScheduleState.CLOSE || monthView == null ? VISIBLE : GONE);
        }
    }

    private void selectDay(int year, int month, int day) {
        if (monthView != null) {
            monthView.select(year, month, day);
        }
        if (weekView != null) {
            weekView.select(year, month, day);
        }
    }

    @Override
    public void onDayClick(DayGridView view, int year, int month, int day) {
        // 另一个视图同步选中
        selectDay(year, month, day);
        if (listener != null) {
            listener.onClickDate(year, month, day, true);
        }
    }

    @Override
    public void onPageChange(DayGridView view, int year, int month, int day) {
        if (listener != null) {
            listener.onPageChange(year, month, day);
        }
    }

    @Override
    public int getOrderStatus() {
        // With no listener the status is 0, which the grids draw in the normal mark colour.
        return listener != null ? listener.getOrderStatus() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                switchedInGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true makes the children get a cancel event, and the remaining moves of
                // this gesture go to onTouchEvent.
                if (!switchedInGesture && trySwitchByDrag(ev)) {
                    switchedInGesture = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截后的剩余手势在这里吃掉
        return switchedInGesture || super.onTouchEvent(event);
    }

    private boolean trySwitchByDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // The drag must pass the touch slop vertically and be at least 1.5 times its horizontal
        // distance. For example, dy = -60 with dx = 30 passes (60 ≥ 45), while dx = 50 fails (60 <
        // 75), which leaves horizontal swipes to the grids.
        if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx) * 1.5f) {
            return false;
        }
        // An upward drag (negative dy) collapses to a week only when a week grid exists.
        if (dy < 0 && state == ScheduleState.OPEN && weekView != null) {
            switchState(ScheduleState.CLOSE);
            return true;
        }
        // A downward drag expands only if the list, when present, cannot scroll further up, so a
        // downward scroll of a list that is not at its top is not taken over.
        if (dy > 0 && state == ScheduleState.CLOSE && monthView != null
                && (listView == null || !listView.canScrollVertically(-1))) {
            switchState(ScheduleState.OPEN);
            return true;
        }
        return false;
    }

    /**
     * 在日历所在的直接子视图之前加一行星期标题
     */
    private void addWeekHeader(View calendar) {
        // Climbs from the grid to the ancestor that is a direct child of this layout, so the
        // header goes directly before that branch.
        View container = calendar;
        while (container.getParent() != this && container.getParent() instanceof View) {
            container = (View) container.getParent();
        }
        // If the climb ends without reaching this layout, the header is placed first.
        int index = container.getParent() == this ? indexOfChild(container) : 0;
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setBackgroundColor(Color.WHITE);
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        for (String name : WEEK_NAMES) {
            TextView text = new TextView(getContext());
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(Color.parseColor("#999999"));
            // Seven equal-weight cells line up with the grids' seven columns, Sunday first.
            header.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static <T extends View> T findChild(View view, Class<T> type) {
        // Checks the view itself before its children, so a match on the starting view returns at
        // once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findChild(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
