/*
 * Tests the car monitor tab of package-mode tasks. openTask logs in, switches group, opens the
 * given task row and picks the fourth task tab (item:tab_task=3). page() finds the
 * CarMonitorFragment and forces a measure and layout pass so its RecyclerView binds rows.
 * firstReading() then reads the temperature and humidity texts of the first data row. The first
 * test checks both charts against the reading count and switches probes through the popup. The
 * second opens a task not yet started and expects the empty view.
 */
package com.pelvatix.tms.app.task.humiture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.widget.chart.CustomLineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car monitor tab of the package-mode task under way (粤A66888 carries two probes). */
@RunWith(RobolectricTestRunner.class)
public class CarMonitorTest {

    private AppDriver app;

    /** Opens the N-th task of the package-mode home list on its car monitor tab. */
    private void openTask(int row) {
        // Each call builds a new driver, so a test calls openTask once; tearDown closes it.
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content=" + row + ";item:tab_task=3");
    }

    @After
    public void tearDown() {
        app.close();
    }

    private View page() {
        // Only the current activity's support fragments are searched. If none is a
        // CarMonitorFragment, the loop falls through to the exception.
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarMonitorFragment) {
                View view = fragment.getView();
                // Without a measure and layout pass the list lays out no rows, and
                // findViewHolderForAdapterPosition finds no holders. The 4000 px height leaves
                // room for the rows read below.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 4000);
                return view;
            }
        }
        throw new IllegalStateException("no car monitor");
    }

    private String firstReading() {
        RecyclerView list = page().findViewById(R.id.rv_list);
        // Adapter position 1 is read, not 0, because the test counts one adapter item as not a
        // reading (item count - 1).
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        return ((TextView) row.findViewById(R.id.txt_wenDu)).getText() + "/" + ((TextView) row.findViewById(R.id.txt_shiDu)).getText();
    }

    @Test
    public void showsTheFirstProbesChartsAndReadingsAndSwitchesProbe() {
        openTask(0);
        View page = page();
        assertEquals("1", ((TextView) page.findViewById(R.id.txt_deviceCode)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_list);
        // For example, 10 adapter items mean 9 readings, and each chart must then hold 9 entries.
        int readings = list.getAdapter().getItemCount() - 1;
        assertTrue("readings " + readings, readings > 5);
        CustomLineChart temperature = page.findViewById(R.id.lChart_temperature);
        CustomLineChart humidity = page.findViewById(R.id.lChart_humidity);
        assertEquals(readings, ((LineData) temperature.getData()).getEntryCount());
        assertEquals(readings, ((LineData) humidity.getData()).getEntryCount());
        float warmest = ((LineData) temperature.getData()).getYMax();
        assertTrue("max " + warmest, warmest > 2 && warmest < 10);
        String before = firstReading();

        app.steps("click:rLayout_deviceCode");
        assertTrue(app.popup() != null);
        android.view.ViewGroup items = (android.view.ViewGroup) ((android.view.ViewGroup) app.popup().getContentView()).getChildAt(0);
        // The popup's first entry is probe 1, ticked as the current one. Clicking the second entry
        // switches to probe 2.
        assertEquals("1  ✓", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(1).performClick();
        app.settle();
        assertEquals("2", ((TextView) page().findViewById(R.id.txt_deviceCode)).getText().toString());
        // The same chart objects are read again after the switch. A maximum below -10 and a
        // changed first row show that probe 2's data replaced probe 1's.
        assertTrue(((LineData) temperature.getData()).getYMax() < -10);
        assertTrue(before + " " + firstReading(), !before.equals(firstReading()));
    }

    @Test
    public void aTaskNotStartedHasNoReadings() {
        openTask(1);
        View page = page();
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_emptyView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.swipeLayout).getVisibility());
        assertTrue(app.screenText(), app.texts().contains("暂无温湿度数据"));
        // A task with no readings gets no adapter on its list at all, only the empty text.
        assertEquals(null, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter());
    }
}
