/*
 * Covers the task list reached through another group. The first test opens a task's four tabs,
 * then starts a task and returns to the list. The second completes a task, finds it in the history
 * fragment and opens its car info. Both tests first switch to the second group under the mine tab,
 * then open entry 0 of the function list.
 */
package com.pelvatix.tms.app.task;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.task.history.TaskHistotyFragment;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskOrderActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void taskOpensWithItsFourTabsAndStartedTaskOpensUnderWay() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;"
                        + "click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function;item:rv_list=0");
        // Opens the first task, whose detail carries the four tab titles.
        app.steps("item:rv_list=0");
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("线路信息", "运单信息", "配送详情", "车况监控")));
        app.steps("back");

        // Starting a task and confirming opens its detail screen.
        app.steps("click:txt_start;click:dialog_verify");

        assertEquals(TaskActivity.class, app.current().getClass());
        app.steps("back");
        assertEquals(TaskOrderActivity.class, app.current().getClass());
        // Both listed tasks now show a complete control.
        assertEquals(2, app.views("txt_complete").size());
    }

    @Test
    public void completedTaskMovesFromUnfinishedToHistoryWhichOpensItsCarInfo() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;"
                        + "click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function;item:rv_list=0");
        RecyclerView todo = (RecyclerView) app.view("rv_list");
        // Two unfinished tasks are listed before the completion.
        assertEquals(2, todo.getAdapter().getItemCount());

        app.steps("click:txt_complete;click:dialog_verify");

        // After completion, task 102 leaves the unfinished list.
        assertFalse(app.screenText(), app.screenText().contains(no("YS", 0, "102")));
        ((ViewPager) app.view("vpr_task")).setCurrentItem(1);
        app.pass(1);
        RecyclerView history = null;
        // The history list sits inside its own fragment, so the test looks for it among the
        // activity's fragments instead of using the app.view lookup.
        for (Fragment fragment : ((TaskOrderActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskHistotyFragment) {
                history = fragment.getView().findViewById(R.id.rv_list);
            }
        }
        // Forces a full layout, so position 0 has a view holder to click.
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, history.getMeasuredWidth(), history.getMeasuredHeight());
        View first = history.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.txt_deliveryNo)).getText().toString().contains(no("YS", 0, "102")));
        // The history row's car info link opens CarInfoActivity.
        first.findViewById(R.id.txt_carinfo).performClick();
        app.settle();
        assertEquals(CarInfoActivity.class, app.current().getClass());
    }
}
