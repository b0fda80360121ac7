/*
 * Covers the return-order pick-up at a task's first shop. setUp logs in and opens the pick-up
 * screen. The tests tick lines, change a quantity, confirm the pick-up, or cancel the return
 * order. The second test checks that ticks are kept after leaving and reopening the screen.
 */
package com.pelvatix.tms.app.order.shoppick;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderShopReturnTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        // task YS20261218002 is under way; its first shop has a return order with two goods lines
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content;click:txt_shopPick");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void driverTicksLinesChangesQuantityAndConfirmsPickUp() {
        app.steps("click:contentView=0;type:edt_sendNum=1;click:contentView=1;click:txt_confirm;click:dialog_verify");

        assertTrue(app.screenText(), app.texts().contains("已提货"));
        app.steps("back");
        // Back on the stop, the return order shows "待返仓".
        assertTrue(app.screenText(), app.texts().contains("待返仓"));
    }

    @Test
    public void pickUpNeedsEveryLineTickedAndTicksOutliveTheScreen() {
        // Only one of the two lines is ticked, so the pick-up is refused with a message.
        app.steps("click:contentView=0;click:txt_confirm");
        assertTrue(app.screenText(), app.texts().contains("该集货位未全部提货确认，不能提货"));

        app.steps("back;back;click:txt_shopPick");
        assertEquals(OrderShopReturnActivity.class, app.current().getClass());
        // The progress label 1/2 shows that the single tick was kept after leaving the screen.
        assertTrue(app.screenText(), app.texts().contains("提货进度：1/2"));
    }

    @Test
    public void driverCancelsTheReturnOrder() {
        // Cancels the order through the cancel button and the dialog's cancel control.
        app.steps("click:txt_cancel;click:dialog_cancel");

        assertTrue(app.screenText(), !app.texts().contains("取消提货"));
        // Passes if the return order's number is gone or the "待提货" label is gone.
        assertTrue(app.screenText(), !app.texts().contains(no("TH", 0, "0041")) || !app.texts().contains("待提货"));
    }
}
