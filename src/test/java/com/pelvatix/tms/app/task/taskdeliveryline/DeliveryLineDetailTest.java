/*
 * Robolectric UI tests that start the app through AppDriver, log in and change group with a
 * scripted step string, pick item 2 of tab_task, and tap row 1 of the delivery-line list. They
 * then check the stop's log and its loading page. Every helper and test shares the driver held in
 * app: openShopDetails creates and launches it, tapRow and the tests drive and read it, and
 * tearDown closes it. The second test adds sign steps to the script before the task tab opens, so
 * the same counts read 10 signed instead of 0.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.task.taskdeliveryline.taskpackage.TaskPackageDetailActivity;
import com.pelvatix.tms.app.task.taskdeliveryline.taskpackage.TaskPackageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Package mode: the task under way's delivery details (配送详情) → a stop's log and loading. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryLineDetailTest {

    /**
     * Replaced by a freshly launched driver each time openShopDetails runs.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        // Relies on openShopDetails having run: a test that never calls it leaves app null, and
        // this line throws NullPointerException.
        app.close();
    }

    /** Taps the row of the list on the given tab's page (every page of a pager is shown at once). */
    private void tapRow(Class<? extends Fragment> page, int position) {
        // Scans the fragments attached to the current activity's support FragmentManager and uses
        // the first instance of page; the cast needs the current activity to be a
        // FragmentActivity.
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
                // Measuring exactly 1080 px wide and at most 4000 px tall, then laying out by
                // hand, makes the list bind its rows now. findViewHolderForAdapterPosition finds
                // only rows that have been laid out, so position must fall among the rows that fit
                // in 4000 px, or the click line throws NullPointerException.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                app.settle();
                return;
            }
        }
        // Reached only when no attached fragment is an instance of page, so a wrong page class
        // fails here rather than tapping another list.
        throw new IllegalStateException("no page " + page.getSimpleName());
    }

    /** Opens the package-mode task under way, plays the steps on it, then opens 7-Eleven's delivery details. */
    private void openShopDetails(String steps) {
        // Permissions are granted before launch. The step script is ';'-separated and steps is
        // spliced in just before the task tab is picked, so steps must be empty or end with ';'.
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content;" + steps + "item:tab_task=2");
        tapRow(TaskDeliveryLineFragment.class, 1);
    }

    @Test
    public void showsAStopsLogAndItsLoadingPerWarehouseAndContainer() {
        // No extra steps, so the stop is still unsigned.
        openShopDetails("");
        assertEquals(DeliveryLineDetailActivity.class, app.current().getClass());
        // containsAll on texts() matches whole strings, so each expected text must equal a view's
        // text exactly; screenText() is passed as the message so that a failure prints the screen.
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("7-Eleven(天河北店)", "配送日志", "包裹" + no("BG", 0, "1021") + "已提货")));

        // Selects item 1 of tab_delivery, the page whose TaskPackageFragment list is tapped below;
        // from here rows are matched as substrings of screenText.
        app.steps("item:tab_delivery=1");
        // Per warehouse before any sign: 10 picked up, 10 shipped, 0 signed.
        assertTrue(app.screenText(), app.screenText().contains("广州白云仓 | 10 | 提货 | 10 | 发货 | 0 | 签收"));
        // Totals row: 10 picked up, 10 shipped, 0 signed, 0 rejected.
        assertTrue(app.screenText(), app.screenText().contains("10 | 提货数 | 10 | 发货数 | 0 | 签收数 | 0 | 拒收数"));
        tapRow(TaskPackageFragment.class, 0);
        assertEquals(TaskPackageDetailActivity.class, app.current().getClass());
        // The 10 picked up at the warehouse split by container: 4 in cold boxes plus 6 in ambient
        // boxes.
        assertTrue(app.screenText(), app.screenText().contains("冷藏箱 | 4 | 提货") && app.screenText().contains("常温箱 | 6 | 提货"));
        app.steps("back;back");
        // The text must be 1 to 4 digits followed by 分钟: 35分钟 matches, but 12345分钟 and 分钟 alone do
        // not.
        assertTrue(app.screenText(), app.texts().stream().anyMatch(t -> t.matches("\\d{1,4}分钟")));
    }

    @Test
    public void theShopsSignShowsInItsLogAndLoading() {
        // Confirms the sign and its verification dialog before the delivery line is opened; the
        // trailing ';' keeps the script well formed once the tab step is appended.
        openShopDetails("click:txt_confirmSign;click:btn_confirmSign;click:dialog_verify;");
        // The log entry for the same package changes from 已提货 to 门店已签收.
        assertTrue(app.screenText(), app.screenText().contains("包裹" + no("BG", 0, "1021") + "门店已签收"));
        app.steps("item:tab_delivery=1");
        // Signing moves the signed count from 0 to 10, matching the 10 shipped, while rejected
        // stays 0 in the totals row.
        assertTrue(app.screenText(), app.screenText().contains("广州白云仓 | 10 | 提货 | 10 | 发货 | 10 | 签收"));
        assertTrue(app.screenText(), app.screenText().contains("10 | 提货数 | 10 | 发货数 | 10 | 签收数 | 0 | 拒收数"));
    }
}
