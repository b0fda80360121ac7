/*
 * Robolectric tests of handing returns over to the warehouse, starting in setUp from the task
 * already under way.
 */
package com.pelvatix.tms.app.order.orderreturn;

import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderReturnHouseTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void driverHandsPickedReturnsOverToTheWarehouse() {
        // Picks up the returns at the shop by ticking both entries and confirming. It then goes
        // back, opens the hand-over, and hands over its first row.
        app.steps("click:txt_shopPick;click:contentView=0;click:contentView=1;click:txt_confirm;click:dialog_verify;back"
                + ";click:txt_tuiHuoJiaojie;item:rv_list=0;click:txt_confirm;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已返仓"));
        app.steps("back;back");
        // After two backs the status must read returned, and no entry may still be waiting to be
        // returned.
        assertTrue(app.screenText(), app.texts().contains("已返仓") && !app.texts().contains("待返仓"));
    }

    @Test
    public void shopWaitsForItsPickUpBeforeTheHandOver() {
        app.steps("click:txt_tuiHuoJiaojie");
        // Without the pick-up first, the hand-over shows the entry still waiting for pick-up and
        // nothing returned.
        assertTrue(app.screenText(), app.texts().contains("待提货") && !app.texts().contains("已返仓"));
    }
}
