/*
 * Files a rejection with a remark for an order, then opens the order's detail and checks that it
 * shows the status "待返仓".
 */
package com.pelvatix.tms.app.order.rejection;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.app.order.OrderScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RejectionOrderTest {

    private AppDriver app = OrderScreens.loginToOrders();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void rejectedOrderShowsItsNewStatus() {
        String orderNo = no("DD", 0, "0042");
        OrderScreens.open(app, RejectionOrderActivity.class, orderNo);
        app.steps("type:cet_remark=门店停业;click:txt_commit_difference");

        // Reopening the detail screen reads the status back after the rejection.
        OrderScreens.open(app, OrderDetailActivity.class, orderNo);
        assertTrue(app.screenText(), app.texts().contains("待返仓"));
    }
}
