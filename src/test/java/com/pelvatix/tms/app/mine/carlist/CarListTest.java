/*
 * Logs in, opens the cars list from the Mine tab and checks that both of the group's plates and an
 * inspection-expiry label are listed. It then opens row 1 and checks that its detail screen shows
 * that car's plate and driver.
 */
package com.pelvatix.tms.app.mine.carlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void myCarsListTheGroupsCarsAndOpenOne() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine;click:txt_my_cars");
        assertEquals(CarListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("沪A12345") && app.texts().contains("沪B67890"));
        assertTrue(app.screenText(), app.texts().contains("年检到期"));

        // Row 1 is the second car, whose plate the detail screen must repeat.
        app.steps("item:rv_list=1");
        assertEquals(CarDetailActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("沪B67890"));
        assertTrue(app.screenText(), app.texts().contains("张伟"));
    }
}
