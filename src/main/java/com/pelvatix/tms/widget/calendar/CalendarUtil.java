/*
 * Static helpers on java.util.Calendar in the default time zone, plus a process-wide set of marked
 * days. resetTimes fills the set from millisecond timestamps, and the grids query it while
 * drawing; both methods that touch the set synchronize on the class.
 */
package com.pelvatix.tms.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历的日期计算和带标记的日期（如有排班的日子），month 从 0 开始
 */
public class CalendarUtil {

    /**
     * Holds packed keys from key(), not timestamps, so each day is stored once however many times
     * fall on it.
     */
    private static final Set<Integer> MARKED_DAYS = new HashSet<>();

    /**
     * 用新的时间列表（毫秒时间戳）替换日历上带标记的日期，空列表清除所有标记
     */
    public static synchronized void resetTimes(List<Long> times) {
        MARKED_DAYS.clear();
        if (times == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Null entries are skipped. Each time is converted in the default zone, so the same
        // instant can mark a different day in another zone.
        for (Long time : new ArrayList<>(times)) {
            if (time == null) {
                continue;
            }
            calendar.setTimeInMillis(time);
            MARKED_DAYS.add(key(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    static synchronized boolean isMarked(int year, int month, int day) {
        return MARKED_DAYS.contains(key(year, month, day));
    }

    static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and other fields before the date is set.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月 1 号是星期几，周日为 0
     */
    static int firstDayOffset(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the result is 0 to 6; a month
        // starting on a Wednesday gives 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * 某天所在周的周日
     */
    static Calendar weekStart(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        // Steps back DAY_OF_WEEK − 1 days, crossing into the previous month when needed; a
        // Thursday (5) moves back 4 days.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    static int[] today() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    private static int key(int year, int month, int day) {
        // Packs the date into one int, e.g. year Y, month 3, day 7 gives Y × 10000 + 307. Months
        // and days below 100 keep the keys distinct.
        return (year * 100 + month) * 100 + day;
    }
}
