/*
 * Date helpers built on Calendar and SimpleDateFormat, where a week runs from Monday as day 1 to
 * Sunday as day 7. shiftWeek moves a date by whole weeks and then to a chosen weekday, and
 * formatWeekRange uses it to get the Monday-to-Sunday span around a date. The parsers return null
 * on empty or unparseable input and the formatters return an empty string for null, so a failed
 * parse passed to a formatter gives "" rather than an exception.
 */
package com.pelvatix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    /**
     * shift moves by whole weeks, with negative values going back, and day picks the weekday with
     * 1 as Monday and 7 as Sunday; the time of day is kept.
     */
    public static Date shiftWeek(Date date, int shift, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so a week number past the end of the year rolls over
        // into the next year.
        calendar.set(Calendar.WEEK_OF_YEAR, calendar.get(Calendar.WEEK_OF_YEAR) + shift);
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 and mapping 0 to 7 gives
        // Monday 1 through Sunday 7; for a Wednesday week_day is 3, and a day of 1 then moves back
        // 2 days to Monday.
        int week_day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_day == 0) {
            week_day = 7;
        }
        // Adding -week_day + day lands on the requested weekday of the same Monday-started week,
        // even when that crosses a month or year boundary.
        calendar.add(Calendar.DAY_OF_MONTH, -week_day + day);
        return calendar.getTime();
    }

    public static Date parseDate(String date, String format) {
        if (date == null || date.equals("")) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDateCompact(String date) {
        if (date == null || date.equals("")) {
            return null;
        }
        SimpleDateFormat sdf;
        // The pattern is chosen by length alone: 8 characters read as a date, 12 add hours and
        // minutes, and every other length is read as a full timestamp with seconds.
        if (date.length() == 8) {
            sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        } else if (date.length() == 12) {
            sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        }
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Maps Calendar's DAY_OF_WEEK to a fixed weekday label; any value outside the seven cases
     * falls back to Monday's label.
     */
    public static String getWeekdayName(Calendar calendar) {
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "周一"; /* \u5468\u4e00 */
            case Calendar.TUESDAY:
                return "周二"; /* \u5468\u4e8c */
            case Calendar.WEDNESDAY:
                return "周三"; /* \u5468\u4e09 */
            case Calendar.THURSDAY:
                return "周四"; /* \u5468\u56db */
            case Calendar.FRIDAY:
                return "周五"; /* \u5468\u4e94 */
            case Calendar.SATURDAY:
                return "周六"; /* \u5468\u516d */
            case Calendar.SUNDAY:
                return "周日"; /* \u5468\u65e5 */
        }
        return "周一"; /* \u5468\u4e00 */
    }

    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getWeekdayName(calendar);
    }

    /**
     * Unlike formatDate, this builds the formatter without an explicit locale, so it uses the
     * default formatting locale.
     */
    public static String formatDateDefault(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Takes a compact timestamp in the form parseDateCompact reads and keeps only hours and
     * minutes, or returns "" when the input is empty or does not parse.
     */
    public static String formatTime(String time) {
        Date date = parseDateCompact(time);
        return formatDateDefault(date, "HH:mm");
    }

    /**
     * Gives "start-end" with both ends as yyyy.MM.dd: the Monday and the Sunday of the week that
     * contains date.
     */
    public static String formatWeekRange(Date date) {
        String start = formatDateDefault(shiftWeek(date, 0, 1), "yyyy.MM.dd");
        String end = formatDateDefault(shiftWeek(date, 0, 7), "yyyy.MM.dd");
        return String.format("%s-%s", start, end);
    }

    public static Date addDays(Date date, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
        return calendar.getTime();
    }

    public static Date subtractDays(Date date, int daysToSubtract) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting DAY_OF_MONTH below 1 is resolved leniently into earlier months, so the result
        // matches addDays with the count negated.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - daysToSubtract);
        return calendar.getTime();
    }
}
