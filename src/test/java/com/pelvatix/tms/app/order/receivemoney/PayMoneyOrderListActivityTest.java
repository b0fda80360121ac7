/*
 * Covers cash collection by shop: logging in, opening the function list's third entry, selecting a
 * shop's orders and paying them. The first test pays in cash and checks that the shop count, the
 * order list and the home badge drop. The second pays by scan: it decodes the shown QR code with
 * ZXing, opens the resulting URL as the customer would, and waits for the screen's polls to report
 * success. Each test builds its own app, and tearDown closes it.
 */
package com.pelvatix.tms.app.order.receivemoney;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Two shops start with receivable orders.
        assertTrue(app.screenText(), app.texts().contains("共2个门店"));

        app.steps("item:rv_list=0;click:cb_all");
        // cb_all on the first shop selects its one order, so the label reads 1 of 1.
        assertTrue(app.screenText(), app.texts().contains("已选：1/1"));
        app.steps("click:txt_confirm;item:rv_list=2;click:dialog_verify");
        // Moves the main looper's clock ahead by 3 s, so delayed work posted by the payment screen
        // runs before settle().
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        app.settle();
        // the emptied order list closes itself
        assertEquals(PayMoneyShopListActivity.class, app.current().getClass());
        // The paid shop leaves the list.
        assertTrue(app.screenText(), app.texts().contains("共1个门店"));
        app.steps("back");
        assertEquals(HomeActivity.class, app.current().getClass());
        // Back on home, the badge text must contain 2.
        assertTrue(app.screenText(), app.texts().contains("2"));
    }

    @Test
    public void scanPaymentStaysPendingUntilTheCustomerOpensTheQrCode() throws Exception {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function;item:rv_list=2;"
                        + "item:rv_list=1;click:cb_all;click:txt_confirm;item:rv_list=0");
        assertTrue(app.screenText(), app.texts().contains("¥513.40"));
        // The dialog is kept now, because its success view is checked after the polls.
        android.app.Dialog qrDialog = app.dialog();
        waitForPolls();
        assertEquals(android.view.View.VISIBLE, app.view("ll_pay").getVisibility());

        // the customer's phone scans the code and opens its page
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) app.view("iv_qrCode")).getDrawable()).getBitmap();
        // The bitmap's pixels go into an RGB luminance source, which ZXing binarizes and decodes
        // to the text inside the code.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The local server answers the customer's page with 200, which stands for the scan.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        waitForPolls();

        assertEquals(android.view.View.VISIBLE, qrDialog.findViewById(com.pelvatix.tms.R.id.ll_success).getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        app.settle();
        // After the success and 3 s of looper time, order 0021 of that shop is no longer listed.
        assertFalse(app.screenText(), app.texts().contains(no("DD", 1, "0021")));
    }

    /** The screen asks for the payment's status every 3 s. */
    private void waitForPolls() throws InterruptedException {
        // Eight rounds of 500 ms make 4 s of real time, longer than one 3 s interval. Settling
        // after each sleep delivers any poll result that arrived.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(500);
            app.settle();
        }
    }
}
