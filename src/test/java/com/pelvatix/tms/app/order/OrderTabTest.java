/*
 * Robolectric tests of the Orders tab and the order detail screen. Each test starts from its own
 * AppDriver that has already logged in and opened the tab. Lists are found with
 * OrderScreens.orderList, which pages the ViewPager and picks the child fragment whose type
 * argument matches. Rows are laid out with OrderScreens.row before they are tapped. Expected order
 * numbers come from OrderScreens.no, so they follow today's date.
 */
package com.pelvatix.tms.app.order;

import static com.pelvatix.tms.app.order.OrderScreens.click;
import static com.pelvatix.tms.app.order.OrderScreens.no;
import static com.pelvatix.tms.app.order.OrderScreens.orderList;
import static com.pelvatix.tms.app.order.OrderScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.module.response.OrderListRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

    /**
     * JUnit makes a new instance for each test method, so this field logs in afresh every time;
     * tearDown closes it.
     */
    private AppDriver app = OrderScreens.loginToOrders();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void ordersTabPagesUnfinishedAndFinishedOrders() {
        RecyclerView unfinished = orderList(app, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) unfinished.getAdapter();
        // the steps see the whole list (as a user scrolls it), whose end loads the second page of 10
        assertEquals(12, adapter.getData().size());

        RecyclerView finished = orderList(app, 1);
        // With daysAgo 0, no() yields DD, then today's yyyyMMdd, then 0033, so the finished page
        // must start with today's order 0033.
        OrderListRes first = (OrderListRes) ((BaseQuickAdapter<?, ?>) finished.getAdapter()).getData().get(0);
        assertEquals(no("DD", 0, "0033"), first.getOrderNo());
        assertEquals(6, ((BaseQuickAdapter<?, ?>) finished.getAdapter()).getData().size());
    }

    @Test
    public void openedOrderShowsHeaderGoodsAndLog() {
        // Taps the whole item view of the first unfinished row, which must open
        // OrderDetailActivity.
        click(app, row(orderList(app, 0), 0).itemView);
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        String text = app.screenText();
        // Passing the screen text as the message makes a failure print everything that was on
        // screen.
        assertTrue(text, text.contains(no("DD", 0, "0011")) && text.contains("联华超市(张江店)") && text.contains("浦东1号线"));
        ((android.support.v4.view.ViewPager) app.view("vpr_task")).setCurrentItem(1);
        app.pass(1);
        assertTrue(app.screenText(), app.screenText().contains("光明鲜牛奶  (950ml)"));
        // Called only to switch to the log tab so that screenText includes the log; the returned
        // list is not needed here.
        OrderScreens.logOfDetail(app);
        text = app.screenText();
        assertTrue(text, text.contains("张伟") && text.contains("订单已分配运输任务" + no("YS", 0, "001")));
    }

    @Test
    public void orderOfAnotherDriverIsRefused() {
        // open() also sends fixed distributionId, currentTask and status extras; order 0052 must
        // be refused with a dialog.
        OrderScreens.open(app, OrderDetailActivity.class, no("DD", 0, "0052"));

        assertTrue(app.screenText(), app.dialog() != null && app.screenText().contains("无权操作订单"));
    }

    @Test
    public void refusedLogStopsItsSpinner() {
        // Starts the detail directly with only an id and an order number, so none of open()'s
        // other extras are sent.
        app.current().startActivity(new Intent(app.current(), OrderDetailActivity.class)
                .putExtra("id", "52").putExtra("orderNo", no("DD", 0, "0052")));
        app.settle();

        // The log list's parent is cast to SwipeRefreshLayout; the cast fails if the layout stops
        // nesting the list in one.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) OrderScreens.logOfDetail(app).getParent();
        app.settle();
        assertTrue(app.screenText(), app.screenText().contains("无权操作订单"));
        // After the refused load, the refresh spinner must have been turned off.
        assertFalse(swipe.isRefreshing());
    }
}
