/*
 * Tests the task lists opened from the Function tab: the unfinished page with the task under way
 * first, starting a task, and paging of finished tasks. openTasks logs in and opens the screen,
 * and list(page) fetches a pager fragment's RecyclerView and lays it out so that row view holders
 * can be read. The paging test edits the server's seeded tasks by reflection before the app first
 * fetches them.
 */
package com.pelvatix.tms.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.task.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/** 功能 → 任务 in mode "1": unfinished and finished tasks. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
    }

    @After
    public void tearDown() {
        app.close();
    }

    private void openTasks() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function;item:rv_list=0");
        assertEquals(OrderActivity.class, app.current().getClass());
    }

    /** The list of the pager's page N, laid out tall so that every row is bound. */
    private RecyclerView list(int page) {
        // Takes the fragment by its index in the fragment manager's list, so page N is taken to be
        // the Nth fragment held.
        android.support.v4.app.Fragment fragment = ((OrderActivity) app.current()).getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    private String lineName(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why list(page) lays out tall first.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_lineName)).getText().toString();
    }

    @Test
    public void unfinishedTasksShowTheTaskUnderWayFirstAndOpenIt() {
        openTasks();
        RecyclerView list = list(0);
        // There are three unfinished tasks, and the one under way, 金桥补货线, is on row 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("金桥补货线", lineName(list, 0));

        app.steps("item:rv_list=0");

        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("运输任务", "线路信息", "基础信息", "配送详情")));
    }

    @Test
    public void startedTaskOpensAndThenShowsUnderWay() {
        openTasks();
        // Before another task is started, one row is under way.
        assertEquals(1, app.views("txt_complete").size());

        app.steps("click:txt_start;click:dialog_verify");

        assertEquals(TaskActivity.class, app.current().getClass());
        app.steps("back");
        assertEquals(OrderActivity.class, app.current().getClass());
        // After backing out, two rows are under way and one remains to be started.
        assertEquals(2, app.views("txt_complete").size());
        assertEquals(1, app.views("txt_start").size());
    }

    @Test
    public void finishedTasksArePagedAndOpenTheirTask() throws Exception {
        // nine more finished tasks of the driver: twelve in all, two pages of ten
        Field state = app.server.getClass().getDeclaredField("state");
        state.setAccessible(true);
        Object st = state.get(app.server);
        Field db = st.getClass().getDeclaredField("db");
        db.setAccessible(true);
        // Reaches the private state field of app.server and its db field to get the seeded tasks
        // array; this has to happen before openTasks so that the first fetch includes the copies.
        ArrayNode tasks = (ArrayNode) ((ObjectNode) db.get(st)).get("tasks");
        ObjectNode done = null;
        // Picks the finished 金桥补货线 row, the one with status 41; if several match, the last one
        // wins, and if none does, done stays null and deepCopy below throws.
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).get("lineName").asText().equals("金桥补货线") && tasks.get(i).get("status").asInt() == 41) {
                done = (ObjectNode) tasks.get(i);
            }
        }
        for (int i = 1; i <= 9; i++) {
            ObjectNode copy = done.deepCopy();
            // Each copy gets i spliced into its delivery number, line name and complete time, e.g.
            // i = 1 gives the line name 旧线1, so the nine rows stay distinct.
            copy.put("deliveryNo", "YS2000010" + i + "001").put("lineName", "旧线" + i).put("completeTime", "2000010" + i + "120000");
            tasks.add(copy);
        }
        openTasks();

        // Tab 1 is the finished page, and list(1) is its list.
        app.steps("item:tab_order=1");
        RecyclerView list = list(1);
        assertEquals("浦东1号线", lineName(list, 0));
        // Only the first page of ten is loaded at first; settling loads the second page, giving
        // twelve.
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        app.settle();
        // Measured again so that the two new rows get bound.
        list = list(1);
        assertEquals(12, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("旧线1", lineName(list, 11));

        // Clicks row 11's item view directly rather than through a step.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        app.settle();
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("运输任务", "线路信息")));
    }
}
