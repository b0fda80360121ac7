/*
 * Robolectric test of the box pick for one area. It logs in, starts the first task, opens row 2 of
 * the pick summary and picks the menu's first entry. It then ticks every row, confirms, and checks
 * the shop's status back on the summary.
 */
package com.pelvatix.tms.app.order.orderpick.boxpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderBoxPickShopTest {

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
    public void tickingEveryBoxAndGoodsAsksAndConfirmsTheAreasPick() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:txt_start;click:dialog_verify"
                + ";click:txt_confirmPick;item:rv_list=2;click:iv_menu;item:recycler_view=0");
        assertEquals(OrderBoxPickShopActivity.class, app.current().getClass());
        // Progress starts at 0 of 6 items.
        assertTrue(app.screenText(), app.texts().contains("核货进度：0/6"));

        // Rows 1 to 6 are the six counted items. The last tick brings up the dialog asking to
        // finish the area's pick.
        app.steps("item:rv_list=1;item:rv_list=2;item:rv_list=3;item:rv_list=4;item:rv_list=5;item:rv_list=6");
        assertTrue(app.screenText(), app.texts().contains("该集货位发货品项已全部核货确认，确定提货完成吗？"));
        app.steps("click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已提货"));

        // Two backs return to the summary, where the text right after the shop's name is its
        // status.
        app.steps("back;back");
        List<String> texts = app.texts();
        assertEquals(app.screenText(), "已提货", texts.get(texts.indexOf("全家便利店(世纪大道店)") + 1));
    }
}
