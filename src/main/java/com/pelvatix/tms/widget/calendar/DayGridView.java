/*
 * Base view for the month and week grids. Subclasses supply the row count, the date in each cell
 * and page movement, while this class measures fixed-height rows, draws each date with a selection
 * circle, today styling and a mark dot, and turns taps and horizontal flings into selection and
 * page turns. The selected date lives here and starts at today. The Callback hears of taps and
 * page turns and supplies the status that picks the dot colour.
 */
package com.pelvatix.tms.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 月视图和周视图共用的日期格子：7 列、若干行，点选某天、左右滑动翻页
 */
abstract class DayGridView extends View {

    interface Callback {
        void onDayClick(DayGridView view, int year, int month, int day);

        void onPageChange(DayGridView view, int year, int month, int day);

        int getOrderStatus();
    }

    private static final int COLUMNS = 7;
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TODAY = Color.parseColor("#71A8E6");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#71A8E6");
    private static final int COLOR_MARK = Color.parseColor("#71A8E6");
    private static final int COLOR_MARK_ALERT = Color.parseColor("#F5A623");

    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its onDown returns true, so the grid receives the whole gesture and the later tap and fling
     * events fire.
     */
    private final GestureDetector gestureDetector;

    protected int selectedYear;
    protected int selectedMonth;
    protected int selectedDay;
    private Callback callback;

    DayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setColor(COLOR_SELECTED_BG);
        int[] today = CalendarUtil.today();
        selectedYear = today[0];
        selectedMonth = today[1];
        selectedDay = today[2];
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling turns the page only if it is mostly horizontal. A leftward fling
                // (negative velocityX) goes to the next page, and vertical flings return false.
                if (Math.abs(velocityX) > Math.abs(velocityY) * 1.5f) {
                    turnPage(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 行数
     */
    abstract int rows();

    /**
     * 第 index 格的日期 {year, month, day}，空格返回 null
     */
    abstract int[] dateAt(int index);

    /**
     * 翻到前（-1）或后（1）一页，返回新页面的第一天
     */
    abstract int[] movePage(int delta);

    /**
     * 显示包含该天的页面
     */
    abstract void showPageOf(int year, int month, int day);

    void select(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // Moving the page as well keeps the selected date on screen; selecting a day in another
        // month moves the month grid there.
        showPageOf(year, month, day);
        invalidate();
    }

    private float cellHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is rows × 44dp plus padding; six rows at density 2 give 528 px before padding.
        // resolveSize lets an exact or smaller parent size take priority.
        int height = Math.round(rows() * cellHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows();
        int[] today = CalendarUtil.today();
        // A non-zero status switches the dots to the alert colour. It is read on every draw, so a
        // changed status shows after the next invalidate.
        int markColor = callback != null && callback.getOrderStatus() != 0 ? COLOR_MARK_ALERT : COLOR_MARK;
        markPaint.setColor(markColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < rows() * COLUMNS; i++) {
            int[] date = dateAt(i);
            if (date == null) {
                continue;
            }
            // Cells run row by row, so index 9 is row 1, column 2.
            float cx = getPaddingLeft() + (i % COLUMNS + 0.5f) * cellWidth;
            float cy = getPaddingTop() + (i / COLUMNS + 0.5f) * cellHeight;
            boolean selected = date[0] == selectedYear && date[1] == selectedMonth && date[2] == selectedDay;
            boolean isToday = date[0] == today[0] && date[1] == today[1] && date[2] == today[2];
            if (selected) {
                // The radius is 40% of the smaller cell side, so the circle fits inside the cell.
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(isToday ? COLOR_TODAY : COLOR_TEXT);
            }
            textPaint.setFakeBoldText(isToday);
            // Ascent is negative, so subtracting the mean of ascent and descent puts the middle of
            // the text at cy.
            float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(date[2]), cx, baseline, textPaint);
            if (CalendarUtil.isMarked(date[0], date[1], date[2])) {
                // On the filled selection circle the dot is white, so it stays visible.
                markPaint.setColor(selected ? Color.WHITE : markColor);
                canvas.drawCircle(cx, cy + cellHeight * 0.3f, 2.5f * density, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the default View handling only when the detector reports nothing.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean onTap(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) rows();
        // The cast truncates toward zero, so a tap up to one cell left of the padding still gives
        // column 0.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= rows()) {
            return false;
        }
        // Empty cells give null; such taps are ignored and not consumed.
        int[] date = dateAt(row * COLUMNS + column);
        if (date == null) {
            return false;
        }
        // Selects first, so this grid is already updated when the callback runs.
        select(date[0], date[1], date[2]);
        if (callback != null) {
            callback.onDayClick(this, date[0], date[1], date[2]);
        }
        return true;
    }

    private void turnPage(int delta) {
        // movePage changes only the page and not the selection, so after a fling the selected day
        // may be off screen.
        int[] first = movePage(delta);
        invalidate();
        if (callback != null) {
            callback.onPageChange(this, first[0], first[1], first[2]);
        }
    }
}
