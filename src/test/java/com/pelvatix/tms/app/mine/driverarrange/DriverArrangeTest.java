/*
 * Tests the driver arrangement screen: picking a day on the month calendar, which shows either the
 * day list or the duty rule, and turning the week on the all tab. setUp logs in and opens the
 * screen from the Mine tab. tapFirst and monday compute their expected values from the current
 * date, so those values move with the clock.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DriverArrangeTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine;click:txt_driverArrange");
        assertEquals(DriverArrangeActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Taps the cell of the first given weekday of this month on the month calendar. */
    private void tapFirst(int weekday) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Number of blank cells before the 1st, counting Sunday as the grid's first column.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        while (day.get(Calendar.DAY_OF_WEEK) != weekday) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Cell index counted from the top left; e.g. if the 1st is a Wednesday, offset is 3, the
        // first Tuesday is the 7th, and the index is 3 + 7 - 1 = 9, column 2 of row 1.
        int index = offset + day.get(Calendar.DAY_OF_MONTH) - 1;
        View month = app.view("mcvCalendar");
        // Centre of that cell on a grid of seven columns and six rows, so index 9 gives x = width
        // / 7 * 2.5 and y = height / 6 * 1.5.
        float x = month.getWidth() / 7f * (index % 7 + 0.5f);
        float y = month.getHeight() / 6f * (index / 7 + 0.5f);
        // A down and an up at the same point, 50 ms apart, make a tap.
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the day fragment asks for the day 300 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        app.settle();
    }

    @Test
    public void dayTabListsThePickedDaysArrangement() {
        tapFirst(Calendar.TUESDAY);

        // Tuesdays carry two lines; the small screen shows the first row, the list holds both
        assertTrue(app.screenText(), app.texts().contains("浦东1号线"));
        assertEquals(2, ((RecyclerView) app.view("rv_list")).getAdapter().getItemCount());
    }

    @Test
    public void dutyDayShowsTheRuleInsteadOfTheList() {
        tapFirst(Calendar.SATURDAY);

        // On a Saturday the rule text is shown and no line of the day list is.
        assertTrue(app.view("txt_arrangeRule").isShown());
        assertFalse(app.screenText(), app.texts().contains("浦东1号线"));
    }

    /** The all tab's row label of this week's Monday, moved by the given weeks. */
    private static String monday(int weeks) {
        Calendar day = Calendar.getInstance();
        // Monday is made the first day of the week so that setting DAY_OF_WEEK resolves to the
        // Monday of the current Monday-to-Sunday week.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.DAY_OF_MONTH, 7 * weeks);
        // Two spaces follow 周一 to match the row label exactly, and the US locale keeps the digits
        // ASCII.
        return "周一  " + new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(day.getTime());
    }

    @Test
    public void allTabListsTheWeekAndTurnsToTheNext() {
        app.steps("item:tab_task=1");
        assertTrue(app.screenText(), app.texts().contains(monday(0)));

        app.steps("click:llayout_next_week");
        assertTrue(app.screenText(), app.texts().contains(monday(1)));
        assertFalse(app.screenText(), app.texts().contains(monday(0)));
    }
}
