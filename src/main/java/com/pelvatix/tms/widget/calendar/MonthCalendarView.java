/*
 * Month grid of six rows. pageYear and pageMonth pick the shown month, dateAt maps each cell to a
 * day of that month or to null outside it, and page moves step by whole months.
 */
package com.pelvatix.tms.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 月视图：6 行 7 列，周日在第一列，只显示本月的日期
 */
public class MonthCalendarView extends DayGridView {

    private int pageYear;
    private int pageMonth;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageYear = selectedYear;
        pageMonth = selectedMonth;
    }

    @Override
    int rows() {
        return 6;
    }

    @Override
    int[] dateAt(int index) {
        // For a month starting on a Wednesday (offset 3), index 3 is day 1 and indices 0 to 2 are
        // empty.
        int day = index - CalendarUtil.firstDayOffset(pageYear, pageMonth) + 1;
        if (day < 1 || day > CalendarUtil.daysInMonth(pageYear, pageMonth)) {
            return null;
        }
        return new int[]{pageYear, pageMonth, day};
    }

    @Override
    int[] movePage(int delta) {
        // Counts in total months, so December (11) + 1 gives month 0 of the next year, and January
        // − 1 gives month 11 of the year before.
        int months = pageYear * 12 + pageMonth + delta;
        pageYear = months / 12;
        pageMonth = months % 12;
        return new int[]{pageYear, pageMonth, 1};
    }

    @Override
    void showPageOf(int year, int month, int day) {
        // Only the year and month matter; the day does not change the shown page.
        pageYear = year;
        pageMonth = month;
    }
}
