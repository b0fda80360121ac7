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
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;"
                        + "click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function;item:rv_list=1");
    }

    @After
    public void tearDown() {
        app.close();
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
        openCarInfo(0);
        app.steps(FORM + ";click:txt_confirm");

        assertTrue(app.screenText(), app.texts().contains("运输任务尚未发车，不能采集车辆信息"));
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }
}
