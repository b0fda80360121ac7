/*
 * Single-row grid that stores the Sunday starting the shown week. Each cell is that Sunday plus
 * its index in days, so a week that crosses a month or year shows dates from both sides, and a
 * page move shifts by seven days.
 */
package com.pelvatix.tms.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 周视图：一行 7 天，从周日开始
 */
public class WeekCalendarView extends DayGridView {

    private final Calendar weekStart;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekStart = CalendarUtil.weekStart(selectedYear, selectedMonth, selectedDay);
    }

    @Override
    int rows() {
        return 1;
    }

    @Override
    int[] dateAt(int index) {
        // Cloned so that add does not shift the stored week start.
        Calendar day = (Calendar) weekStart.clone();
        day.add(Calendar.DAY_OF_MONTH, index);
        return new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)};
    }

    @Override
    int[] movePage(int delta) {
        // Changes weekStart in place; dateAt(0) then returns the new Sunday.
        weekStart.add(Calendar.DAY_OF_MONTH, 7 * delta);
        return dateAt(0);
    }

    @Override
    void showPageOf(int year, int month, int day) {
        // Copies the time into the existing Calendar, because the field is final.
        weekStart.setTimeInMillis(CalendarUtil.weekStart(year, month, day).getTimeInMillis());
    }
}
