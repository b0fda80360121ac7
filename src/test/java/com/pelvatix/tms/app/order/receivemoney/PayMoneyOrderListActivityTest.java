package com.pelvatix.tms.app.order.receivemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayMoneyOrderListActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void cashCollectionOfAShopsOrdersTakesThemOffTheListsAndTheBadge() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function;item:rv_list=2");
        assertEquals(PayMoneyShopListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("共2个门店"));

        app.steps("item:rv_list=0;click:cb_all");
        assertTrue(app.screenText(), app.texts().contains("已选：1/1"));
        app.steps("click:txt_confirm;item:rv_list=2;click:dialog_verify");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        app.settle();
        // the emptied order list closes itself
        assertEquals(PayMoneyShopListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("共1个门店"));
        app.steps("back");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("2"));
    }
}
