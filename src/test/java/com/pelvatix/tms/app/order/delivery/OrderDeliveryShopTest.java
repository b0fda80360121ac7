/*
 * Robolectric tests of a delivery stop's detail screen. setUp logs in, opens the first task and
 * selects the task screen's third tab, and openStop taps a stop row by position. Expected texts
 * that carry a number are built with today(), so the seeded numbers must use the current day.
 */
package com.pelvatix.tms.app.order.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.app.order.orderpick.OrderRequireActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Order mode: the delivery details tab of the task under way and one stop's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryShopTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        // item:tab_task=2 is the third tab; the indexes are zero-based, as tab_order 1 and 2 below
        // show the second and third order tabs.
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content;item:tab_task=2");
    }

    @After
    public void tearDown() {
        app.close();
    }

    private void openStop(int position) {
        app.step("item:rv_list=" + position);
    }

    @Test
    public void aStopShowsItsOrdersBoxesPhotosAndRequirements() {
        assertTrue(app.screenText(), app.screenText().contains("发货数： | 96 | 包裹数： | 3"));
        openStop(1);
        assertEquals(OrderDeliveryShopActivity.class, app.current().getClass());
        // containsAll checks each string against the list of texts, so each must equal one whole
        // entry.
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("好德便利(陆家嘴店)", "上海市浦东新区陆家嘴环路1000号",
                "发货单(2)", "提货单(0)", "装箱单(1)", "发货单号：DD" + today() + "0032", "发货量：40袋")));
        // The third order tab lists the packed boxes, with a box barcode built from today's date.
        app.steps("item:tab_order=2");
        assertTrue(app.screenText(), app.texts().contains("箱条码：ZX" + today() + "00321"));

        app.steps("click:iv_img");
        assertEquals(ImagePreviewActivity.class, app.current().getClass());
        // back leaves the preview for the stop, and txt_right then opens its requirements.
        app.steps("back;click:txt_right");
        assertEquals(OrderRequireActivity.class, app.current().getClass());
    }

    /** The first shop has no photos (the area stays hidden) but a pick-up order of returns. */
    @Test
    public void aStopWithoutPhotosShowsItsPickUpOrders() {
        openStop(0);
        // The photo area is checked through its visibility rather than through the screen text.
        assertEquals(View.GONE, app.current().findViewById(R.id.rl_image).getVisibility());
        app.steps("item:tab_order=1");
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("提货单(1)", "提货单号：TH" + today() + "0041",
                "待提货", "退货量：2箱")));
    }

    private static String today() {
        // Same yyyyMMdd form as OrderScreens.no with 0 days ago, in the default time zone;
        // Locale.US keeps the digits ASCII.
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
    }
}
