/*
 * Exercises the driver home screen end to end under Robolectric: the figures, the list of
 * unfinished tasks, starting and completing a task, the periodic position upload and order search.
 * Each test gets a freshly launched app in setUp and runs a step script that logs in. It then
 * asserts on view texts looked up by resource-id name, on the current activity and on rows
 * recorded by app.server. Timed behaviour is reached by advancing the paused main looper's clock,
 * not by real waiting.
 */
package com.pelvatix.tms.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.main.searchorder.SearchOrderActivity;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Login script shared by most tests, made of semicolon-separated verb:target steps that fill
     * the phone and password fields and tap the login button; tests append further steps after a
     * semicolon.
     */
    private static final String DRIVER = "type:edt_phone=13800000001;type:edt_password=123456;click:btn_login";

    private AppDriver app;

    @Before
    public void setUp() {
        // Set before launch so it is in place when the app starts; its latitude, 31.2, is what
        // positionIsSentEvery30SecondsWhileATaskIsUnderWay expects in the first upload.
        System.setProperty("amap.location", "31.2,121.6");
        app = new AppDriver().grantPermissions().launch();
    }

    @After
    public void tearDown() {
        app.close();
        // Cleared only after close, so the property does not carry into the next test run in the
        // same JVM.
        System.clearProperty("amap.location");
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Counts exact matches among all texts on screen, one per row showing the label, e.g. 2 when
     * two task rows both show 开始任务.
     */
    private int count(String text) {
        return Collections.frequency(app.texts(), text);
    }

    /**
     * Advances the main looper's virtual clock by the given seconds, running every task that falls
     * due, then lets the driver settle whatever that work posted.
     */
    private void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        app.settle();
    }

    @Test
    public void homeShowsDriverFigures() {
        app.steps(DRIVER);

        assertEquals("12988", text("txt_mileage"));
        assertEquals("累计已围绕地球0.32圈", text("txt_forEarth"));
        assertEquals("3", text("txt_finishTaskNum"));
        assertEquals("6", text("txt_finishOrderNum"));
        assertEquals("已完成发货单", text("txt_params"));
        assertEquals("100%", text("txt_strInTimeOrderNum"));
        android.graphics.Rect earth = new android.graphics.Rect();
        android.graphics.Rect figure = new android.graphics.Rect();
        // The earth-circling line must not overlap the box holding the finished-order figure; the
        // assertion message prints both rectangles when they do.
        app.view("txt_forEarth").getGlobalVisibleRect(earth);
        ((View) app.view("txt_finishOrderNum").getParent()).getGlobalVisibleRect(figure);
        assertFalse(earth + " " + figure, android.graphics.Rect.intersects(earth, figure));
    }

    @Test
    public void homeListsUnfinishedTasksWithTheOneUnderWayFirst() {
        app.steps(DRIVER);

        String screen = app.screenText();
        assertTrue(screen, screen.indexOf("金桥补货线") < screen.indexOf("浦东1号线"));
        assertTrue(screen, screen.contains("闵行冷链线"));
        // Exactly one row is under way and shows the complete button, and two rows still show the
        // start button.
        assertEquals(1, count("完成任务"));
        assertEquals(2, count("开始任务"));
    }

    @Test
    public void taskRowOpensTheTask() {
        app.steps(DRIVER + ";click:content");

        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("华联超市(金桥店)"));
    }

    @Test
    public void startingATaskPutsItUnderWayAndOpensIt() {
        app.steps(DRIVER + ";click:txt_start");
        assertEquals("开始任务", text("dialog_title"));

        app.steps("click:dialog_verify");
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("联华超市(张江店)"));

        app.steps("back");
        // After backing out, the started task shows the complete button too, so one start button
        // has turned into a complete button.
        assertEquals(2, count("完成任务"));
        assertEquals(1, count("开始任务"));
    }

    @Test
    public void pullingTheListDownShowsWhatChangedMeanwhile() {
        // the task is started and picked on its own screens; back home, the list still shows it as before
        app.steps(DRIVER + ";click:txt_start;click:dialog_verify;click:txt_confirmPick;item:rv_list=0;click:txt_confirm;back"
                + ";item:rv_list=2;click:iv_menu;item:recycler_view=0;click:txt_type;back;click:txt_confirm;back;back"
                + ";item:rv_list=4;click:txt_confirm;back;back;back");
        // Right after returning home, the row still shows its old pickup state; only the pull-down
        // refresh below reloads it.
        assertTrue(app.screenText(), app.screenText().contains("浦东1号线 | [未提货]"));

        app.steps("swipe:rList_order=down");
        assertTrue(app.screenText(), app.screenText().contains("浦东1号线 | [已提货]"));
    }

    @Test
    public void completingATaskTakesItOffTheList() {
        app.steps(DRIVER + ";click:txt_complete");
        assertEquals("完成任务", text("dialog_title"));

        app.steps("click:dialog_verify");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertNull(app.dialog());
        assertFalse(app.screenText(), app.screenText().contains("金桥补货线"));
        assertEquals(0, count("完成任务"));
        // The finished-task figure goes from 3, as asserted in homeShowsDriverFigures, to 4.
        assertEquals("4", text("txt_finishTaskNum"));
    }

    @Test
    public void packageModeAsksForCarInfoAfterCompleting() {
        // Picks group row 1 from the Mine tab, which reopens home in package mode, where the order
        // search icon is hidden.
        app.steps(DRIVER + ";click:tab_mine;click:txt_changeGroup;item:recyclerView=1");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("累计送货门店", text("txt_params"));
        assertEquals(View.GONE, app.current().findViewById(com.pelvatix.tms.R.id.iv_search).getVisibility());

        app.steps("click:txt_complete;click:dialog_verify");
        assertEquals("任务已完成，请采集车辆信息！", text("dialog_msg"));

        app.steps("click:dialog_verify");
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }

    @Test
    public void positionIsSentEvery30SecondsWhileATaskIsUnderWay() {
        app.steps(DRIVER);
        assertEquals(1, app.server.rows("gps").size());
        assertEquals("沪A12345", app.server.rows("gps").get(0).get("plateNumber").asText());
        // Matches the latitude of the amap.location property set in setUp.
        assertEquals(31.2, app.server.rows("gps").get(0).get("latitude").asDouble(), 1e-9);

        waitSeconds(30);
        assertEquals(2, app.server.rows("gps").size());
    }

    @Test
    public void noPositionIsSentBeforeATaskIsUnderWay() {
        // Logs in as another driver who has no task under way, so no position is sent until one is
        // started.
        app.steps("type:edt_phone=13800000003;type:edt_password=123456;click:btn_login");
        waitSeconds(30);
        assertEquals(0, app.server.rows("gps").size());

        app.steps("click:txt_start;click:dialog_verify");
        assertEquals(1, app.server.rows("gps").size());
        assertEquals("沪C24680", app.server.rows("gps").get(0).get("plateNumber").asText());
    }

    @Test
    public void searchFindsOrdersByNumberAndOpensOne() {
        app.steps(DRIVER + ";click:iv_search");
        assertEquals(SearchOrderActivity.class, app.current().getClass());

        app.steps("type:edt_search=0011;click:iv_search");
        // Three orders match the number fragment 0011 in the search results adapter.
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) app.view("rv_list")).getAdapter()).getData().size());

        app.steps("item:rv_list=0");
        assertEquals(OrderDetailActivity.class, app.current().getClass());
    }

    @Test
    public void searchWithoutNumberIsRefusedAndWithoutMatchShowsNothing() {
        app.steps(DRIVER + ";click:iv_search;click:iv_search");
        assertEquals("订单号不能为空", text("dialog_msg"));

        // Dismisses the empty-number dialog, then searches 0011 and then ZZ99, so the empty state
        // must replace the earlier results rather than sit beside them.
        app.steps("click:dialog_verify_v2;type:edt_search=0011;click:iv_search;type:edt_search=ZZ99;click:iv_search");
        assertTrue(app.screenText(), app.texts().contains("暂无数据") && !app.screenText().contains("0011"));
    }
}
