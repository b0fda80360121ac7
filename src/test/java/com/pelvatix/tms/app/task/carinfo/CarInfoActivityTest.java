package com.pelvatix.tms.app.task.carinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.task.datacollection.DataCollectListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    private static final String FORM = "type:edt_startKilometre=100;type:edt_endKilometre=150;type:edt_freight=20;"
            + "click:tiv_fuel;click:llayout_time;dialog:positive;dialog:positive;"
            + "type:edt_fuelFilling=30;type:edt_price=210;click:txt_confirm";

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login");
    }

    private void openDataCollection() {
        app.steps("click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function;item:rv_list=1");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void rejectedRecordIsLoadedAndUpdated() {
        app.steps("click:tab_function;item:rv_list=0");
        ((android.support.v4.view.ViewPager) app.view("vpr_order")).setCurrentItem(1);
        app.settle();
        RecyclerView history = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelvatix.tms.app.task.history.TaskHistotyFragment) {
                history = f.getView().findViewById(R.id.rv_list);
            }
        }
        // the seed's record of the day before yesterday was sent back for correction
        String rejected = "YS" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)) + "001";
        openRow(history, rejected);
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("400", "35L/255.5元")));

        app.steps("type:edt_freight=450;click:txt_confirm");
        openRow(history, rejected);
        assertTrue(app.screenText(), app.texts().contains("450"));
    }

    private void openRow(RecyclerView list, String deliveryNo) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((android.widget.TextView) row.findViewById(R.id.txt_deliveryNo)).getText().toString().contains(deliveryNo)) {
                row.findViewById(R.id.txt_carinfo).performClick();
                app.settle();
                assertEquals(CarInfoActivity.class, app.current().getClass());
                return;
            }
        }
        throw new AssertionError("no row " + deliveryNo);
    }

    /** 车辆信息 of the N-th row of the data-collection list. */
    private void openCarInfo(int row) {
        RecyclerView list = (RecyclerView) app.view("rv_list");
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_carinfo).performClick();
        app.settle();
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }

    @Test
    public void firstSaveOfAStartedTaskIsShownAgainAndDropsTheBadge() {
        openDataCollection();
        openCarInfo(1);
        app.steps(FORM);
        assertTrue(app.screenText(), app.texts().contains("30L/210元"));

        app.steps("click:txt_confirm");

        assertEquals(DataCollectListActivity.class, app.current().getClass());
        openCarInfo(1);
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("150", "30L/210元")));
        app.steps("back;back");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("1"));
    }

    @Test
    public void taskNotYetStartedIsRefused() {
        openDataCollection();
        openCarInfo(0);
        app.steps(FORM + ";click:txt_confirm");

        assertTrue(app.screenText(), app.texts().contains("运输任务尚未发车，不能采集车辆信息"));
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }
}
