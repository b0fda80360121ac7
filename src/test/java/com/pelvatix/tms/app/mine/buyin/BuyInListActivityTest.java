/*
 * Tests the replenishment list reached from the Function tab: its rows, the filter popup opened
 * from the title bar's right text, filtering by order number and single-choice date tags. setUp
 * opens the list for each test and records its unfiltered row count, which the filter test
 * compares against.
 */
package com.pelvatix.tms.app.mine.buyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BuyInListActivityTest {

    private AppDriver app;
    private RecyclerView list;
    /**
     * Row count before any filter, the baseline that filtering must shrink.
     */
    private int all;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function;item:rv_list=1");
        assertEquals(BuyInListActivity.class, app.current().getClass());
        list = (RecyclerView) app.view("rv_list");
        all = list.getAdapter().getItemCount();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The filter window that 筛选 opens. */
    private PopupWindow openFilter() throws Exception {
        app.steps("click:txt_right");
        // The popup is not reached through the step script but read from the activity's private
        // selectWindow field by reflection, so renaming that field breaks this helper.
        java.lang.reflect.Field field = BuyInListActivity.class.getDeclaredField("selectWindow");
        field.setAccessible(true);
        PopupWindow window = (PopupWindow) field.get(app.current());
        assertTrue(window.isShowing());
        return window;
    }

    private void confirm(PopupWindow window) {
        // Taps the popup's OK button directly on its content view, settles the resulting work and
        // requires the popup to have closed.
        window.getContentView().findViewById(R.id.btn_ok_select).performClick();
        app.settle();
        assertFalse(window.isShowing());
    }

    @Test
    public void listsLastWeeksReplenishmentsAndFiltersByOrderNo() throws Exception {
        assertTrue(app.screenText(), all > 1);
        // Takes the order number from the first bound row, so the filter uses a value known to
        // exist.
        String orderNo = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_orderNo)).getText().toString();

        PopupWindow window = openFilter();
        ((TextView) window.getContentView().findViewById(R.id.txt_orderNo)).setText(orderNo);
        confirm(window);

        // With more than one row at the start, a filter on one order number must leave fewer rows
        // and still show that number.
        assertTrue(list.getAdapter().getItemCount() < all);
        assertTrue(app.screenText().contains(orderNo));
    }

    @Test
    public void dateTagsSelectOneAtATime() throws Exception {
        PopupWindow window = openFilter();
        TagFlowLayout dates = window.getContentView().findViewById(R.id.tfl_date);
        // The tag at index 2 starts out selected.
        assertEquals(Collections.singleton(2), dates.getSelectedList());

        ((ViewGroup) dates).getChildAt(0).performClick();
        // Tapping tag 0 replaces the selection instead of adding to it.
        assertEquals(Collections.singleton(0), dates.getSelectedList());
        confirm(window);

        // 今天: the seed's replenishments are of yesterday
        assertFalse(app.screenText(), app.screenText().contains("订单号"));
    }
}
