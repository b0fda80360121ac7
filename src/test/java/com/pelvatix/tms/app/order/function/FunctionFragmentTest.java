package com.pelvatix.tms.app.order.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void tilesWithPaymentBadgeOpenTasksThroughTheirUri() {
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("任务", "补货查询", "代收货款", "3")));

        app.steps("item:rv_list=0");

        assertEquals(OrderActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("金桥补货线"));
    }
}
