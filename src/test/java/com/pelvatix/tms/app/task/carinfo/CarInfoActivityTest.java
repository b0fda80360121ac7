/*
 * Covers the vehicle data form of a task: km, freight, fuel records and toll records. It reaches
 * the form two ways: openRow() picks a past task by delivery number, and openCarInfo() picks a row
 * of the data-collection list. FORM fills every required field, so a test can save a form or add
 * to it. The tests check totals as the form shows them, and again after a save and a reopen.
 */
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

    /**
     * Fills 100 to 150 km and a freight of 20. It then opens the fuel screen, confirms the time
     * picker twice, enters 30 L for 210 and confirms. The form then shows "30L/210元".
     */
    private static final String FORM = "type:edt_startKilometre=100;type:edt_endKilometre=150;type:edt_freight=20;"
            + "click:tiv_fuel;click:llayout_time;dialog:positive;dialog:positive;"
            + "type:edt_fuelFilling=30;type:edt_price=210;click:txt_confirm";

    private AppDriver app;

    @Before
    public void setUp() {
        // Each test starts logged in.
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login");
    }

    private void openDataCollection() {
        // Switches to the second group, then opens entry 1 of the function list, the
        // data-collection list.
        app.steps("click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function;item:rv_list=1");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void rejectedRecordIsLoadedAndUpdated() {
        RecyclerView history = history();
        // the seed's record of the day before yesterday was sent back for correction
        String rejected = "YS" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)) + "001";
        openRow(history, rejected);
        // The sent-back record loads with a freight of 400 and its fuel of 35 L for 255.5.
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("400", "35L/255.5元")));

        app.steps("type:edt_freight=450;click:txt_confirm");
        // Reopening the same row shows the freight saved at 450.
        openRow(history, rejected);
        assertTrue(app.screenText(), app.texts().contains("450"));
    }

    /** The list of past tasks (功能 → 任务 → 历史任务). */
    private RecyclerView history() {
        app.steps("click:tab_function;item:rv_list=0;item:tab_order=1");
        return (RecyclerView) app.view("rv_list");
    }

    private void openRow(RecyclerView list, String deliveryNo) {
        // Forces a full layout, so every adapter position has a holder. Without it,
        // findViewHolderForAdapterPosition could return null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Clicks the car info of the first row whose delivery number contains the given text. The
        // row's holder list is reused after returning, which is why the layout is forced on every
        // call.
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
        // No layout is forced here, so the row must already be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_carinfo).performClick();
        app.settle();
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }

    @Test
    public void firstSaveOfAStartedTaskIsShownAgainAndDropsTheBadge() {
        openDataCollection();
        openCarInfo(1);
        app.steps(FORM);
        // The fuel summary shows the record FORM entered.
        assertTrue(app.screenText(), app.texts().contains("30L/210元"));

        // The second confirm saves the form and returns to the data-collection list.
        app.steps("click:txt_confirm");

        assertEquals(DataCollectListActivity.class, app.current().getClass());
        openCarInfo(1);
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("150", "30L/210元")));
        app.steps("back;back");
        assertEquals(HomeActivity.class, app.current().getClass());
        // Back on home, the badge text must contain 1.
        assertTrue(app.screenText(), app.texts().contains("1"));
    }

    @Test
    public void taskNotYetStartedIsRefused() {
        openDataCollection();
        // Row 0 belongs to a task that has not departed. Its save is refused with a message, and
        // the form stays open.
        openCarInfo(0);
        app.steps(FORM + ";click:txt_confirm");

        assertTrue(app.screenText(), app.texts().contains("运输任务尚未发车，不能采集车辆信息"));
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }

    /**
     * Sets the text of the N-th view with that id directly. The step script addresses fields only
     * by id, which reaches the first row, so the second row needs this helper.
     */
    private void type(String id, int row, String text) {
        ((android.widget.EditText) app.views(id).get(row)).setText(text);
    }

    @Test
    public void tollRecordsAreTotalledAndSaved() {
        openDataCollection();
        openCarInfo(1);
        // Adds a first toll of 15 from 白云 to 天河, then a second empty row.
        app.steps(FORM + ";click:tiv_highway;type:edt_startPoint=白云;type:edt_endPoint=天河;type:edt_price=15;click:txt_right_add");
        assertEquals(HighwayActivity.class, app.current().getClass());
        type("edt_startPoint", 1, "天河");
        type("edt_endPoint", 1, "黄埔");
        app.steps("click:txt_confirm");
        // The second row has no price, so the save is refused with a toast and the toll screen
        // stays open.
        assertEquals("信息输入不完整请检查", app.toast());
        assertEquals(HighwayActivity.class, app.current().getClass());

        type("edt_price", 1, "25.5");
        app.steps("click:txt_confirm");

        assertEquals(CarInfoActivity.class, app.current().getClass());
        // Worked number: 15 + 25.5 = 40.50, shown with two decimals.
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("30L/210元", "40.50元")));
        app.steps("click:txt_confirm");
        openCarInfo(1);
        // After the save and a reopen, the same total shows as 40.5.
        assertTrue(app.screenText(), app.texts().contains("40.5元"));
        app.steps("click:tiv_highway");
        // The toll screen lists the first start point, the second end point and the price 25.50.
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("白云", "黄埔", "25.50")));
    }

    @Test
    public void fuelRecordsAreEditedDeletedAndCappedAtFive() {
        RecyclerView history = history();
        String rejected = "YS" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 2 * 86400000L)) + "001";
        openRow(history, rejected);
        // Changes the first record's price to 260 and adds four rows, which gives 5.
        app.steps("click:tiv_fuel;type:edt_price=260;click:txt_right_add;click:txt_right_add;click:txt_right_add;click:txt_right_add");
        assertEquals(5, app.views("flayout_delete").size());
        app.steps("click:txt_right_add");
        // A sixth add is refused with a toast, and the count stays at 5.
        assertEquals("最多添加5条加油记录", app.toast());
        assertEquals(5, app.views("flayout_delete").size());

        // Deleting from index 4 down to 2 keeps the lower indices stable, so each click hits the
        // intended row. Two rows are left, and row 1 gets its time.
        app.steps("click:flayout_delete=4;click:dialog_verify;click:flayout_delete=3;click:dialog_verify;"
                + "click:flayout_delete=2;click:dialog_verify;click:llayout_time=1;dialog:positive;dialog:positive");
        type("edt_fuelFilling", 1, "10");
        type("edt_price", 1, "70");
        app.steps("click:txt_confirm");

        assertEquals(CarInfoActivity.class, app.current().getClass());
        // Worked number: 35 L + 10 L = 45 L, and 260 + 70 = 330.
        assertTrue(app.screenText(), app.texts().contains("45L/330元"));
        app.steps("click:txt_confirm");
        openRow(history, rejected);
        assertTrue(app.screenText(), app.texts().contains("45L/330元"));
    }
}
