/*
 * Drives the goods-handover screen under Robolectric and checks the results in the rows held by
 * app.server. setUp logs in as the same driver and ends on the sign screen of the first stop, so
 * every test starts there. Clicks go through three helpers, picked by where the control lives:
 * bottom() for the bottom bar, row() for the list rows after forcing a full layout, and menu() for
 * the title popup. order() and line() read stored orders and goods lines back by order-number
 * suffix and barcode. The tests compare the status fields with these reads.
 */
package com.pelvatix.tms.app.order.ordersign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OrderSignTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so the picture file from
     * one test is never seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The picker needs an existing image file with some content. Four bytes are written once
        // per test.
        File photo = folder.newFile("shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The property is set before launch(), so the app already sees the folder's path when it
        // starts.
        System.setProperty("imagepicker.dir", folder.getRoot().getAbsolutePath());
        app = new AppDriver().grantPermissions().launch();
        // Logs in and opens the sign screen. Every test begins from the screen this script ends
        // on.
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content;click:txt_confirmSign");
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Clicks a control of the bottom bar (the list's header and rows carry the same ids). */
    private void bottom(int id) {
        // Searching inside rl_confirm first is what matters here. The header and rows reuse the
        // same ids, so a plain findViewById(id) on the activity could return one of those instead.
        // settle() lets the click's work finish before any assertion.
        app.current().findViewById(R.id.rl_confirm).findViewById(id).performClick();
        app.settle();
    }

    private ObjectNode line(String orderSuffix, String barcode) {
        // Scans the order's goods array and returns the first line whose barcode text matches. The
        // cast assumes every element is an object node.
        for (com.fasterxml.jackson.databind.JsonNode n : order(orderSuffix).get("goods")) {
            if (n.get("barcode").asText().equals(barcode)) {
                return (ObjectNode) n;
            }
        }
        // A missing line fails with its barcode, instead of a NullPointerException further on.
        throw new AssertionError("no line " + barcode);
    }

    private ObjectNode order(String suffix) {
        // Returns the first orders row whose orderNo ends with the suffix. For example, "0041"
        // matches any number ending in those digits, and table order decides which row wins.
        for (ObjectNode o : app.server.rows("orders")) {
            if (o.get("orderNo").asText().endsWith(suffix)) {
                return o;
            }
        }
        throw new AssertionError("no order " + suffix);
    }

    /** The app's toasts carry their own text view. */
    private static String toast() {
        // Returns null while no toast has been shown. Otherwise it reads the text from the toast's
        // own view, cast to a TextView.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The second shop of the task, where the driver inspects the goods (司机交接) and photos are there already. */
    private void secondShop() {
        app.step("back");
        // nth 1 skips the first shown sign link and clicks the second one.
        row(R.id.txt_confirmSign, 1);
    }

    private void uploadPhoto() {
        app.steps("click:txt_image;click:iv_img;click:txt_right");
    }

    /** Clicks the first shown view with that id among the list's rows, all laid out. */
    private void row(int id) {
        row(id, 0);
    }

    private void row(int id, int nth) {
        RecyclerView list = rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            // Only shown matches count down. Because nth-- compares before it decrements, nth=1
            // passes over the first shown match (1 != 0) and clicks the second (0 == 0).
            if (found != null && found.isShown() && nth-- == 0) {
                found.performClick();
                app.settle();
                return;
            }
        }
        // The failure names the id by its resource entry name, for example txt_refuse, rather than
        // by its number.
        throw new AssertionError("no row shows " + app.current().getResources().getResourceEntryName(id));
    }

    /** The list with all its rows laid out. */
    private RecyclerView rows() {
        RecyclerView list = app.current().findViewById(R.id.rv_list);
        // An exact 1080-pixel width and up to 20000 pixels of height lay out every row at once.
        // Without this, getChildCount would cover only the rows already attached, and later rows
        // would never be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** Picks the N-th entry of the title menu (a popup window). */
    private void menu(int position) {
        app.step("click:iv_menu");
        // The popup is not part of the activity's views. It is reached through Robolectric's
        // shadow of the application, which keeps the latest popup window.
        android.widget.PopupWindow window = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = window.getContentView().findViewById(R.id.recycler_view);
        // Same forced layout as rows(). Without it, findViewHolderForAdapterPosition can return
        // null and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    /**
     * A photo has to be uploaded first, or the confirm is refused (see
     * handsOverAllOnceAPhotoIsThere).
     */
    private void handOverAll() {
        uploadPhoto();
        bottom(R.id.txt_confirm);
        app.step("click:dialog_verify");
    }

    @Test
    public void showsTheShopsHandoverDataAndInspectionWay() {
        assertEquals(OrderSignActivity.class, app.current().getClass());
        String text = app.screenText();
        assertTrue(text, text.contains("华联超市(金桥店)"));
        assertTrue(text, text.contains("门店验货"));
        assertTrue(text, text.contains("周转箱(大)"));
    }

    @Test
    public void handsOverAllOnceAPhotoIsThere() {
        // The first attempt has no photo. The app shows a toast and order 0041 keeps status 31.
        bottom(R.id.txt_confirm);
        app.step("click:dialog_verify");
        assertEquals("交接前必须先拍照上传照片！", toast());
        assertEquals(31, order("0041").get("status").asInt());

        uploadPhoto();
        // With a photo, one confirm moves both orders of the stop to 51. The label "已交接" then
        // shows on this screen and on the stop list.
        bottom(R.id.txt_confirm);
        app.step("click:dialog_verify");
        assertEquals(51, order("0041").get("status").asInt());
        assertEquals(51, order("0042").get("status").asInt());
        assertTrue(app.screenText(), app.texts().contains("已交接"));
        app.step("back");
        assertTrue(app.screenText(), app.texts().contains("已交接"));
    }

    @Test
    public void uploadsHandoverPhotosThatTheStopShows() {
        uploadPhoto();
        // The upload keeps the user on the sign screen and adds exactly one image to rv_img_list.
        assertEquals(OrderSignActivity.class, app.current().getClass());
        assertEquals("图片上传成功", toast());
        assertEquals(1, ((android.support.v7.widget.RecyclerView) app.view("rv_img_list")).getAdapter().getItemCount());
    }

    @Test
    public void refusesAllWithAReasonFromTheDictionary() {
        uploadPhoto();
        // Opens the bottom refuse, takes the cancel branch of the first dialog, picks the first
        // reason from the dictionary list and confirms it.
        bottom(R.id.txt_refuse);
        app.step("click:dialog_cancel");
        app.step("item:recyclerView=0");
        app.step("click:dialog_verify");
        assertEquals(51, order("0041").get("status").asInt());
        assertEquals(51, order("0042").get("status").asInt());
    }

    @Test
    public void handsOverTheOtherOrdersAfterOneIsRefused() {
        uploadPhoto();
        // The second shown refuse control, followed by the same reason steps as the bottom
        // refusal.
        row(R.id.txt_refuse, 1);
        app.steps("click:dialog_cancel;item:recyclerView=0;click:dialog_verify");
        bottom(R.id.txt_confirm);
        app.step("click:dialog_verify");
        // The refused order's line ends with 0 signed, while the bottom confirm still hands over
        // 0042.
        assertEquals(0, line("0041", "6907992513195").get("signNum").asInt());
        assertEquals(51, order("0042").get("status").asInt());
    }

    @Test
    public void collectsCashForASignedOrder() {
        handOverAll();
        row(R.id.txt_payMoney);
        // item:rv_list=2 picks the third entry of the payment list, and the confirm sets
        // receiveStatus 3.
        app.steps("item:rv_list=2;click:dialog_verify");
        assertEquals(3, order("0041").get("receiveStatus").asInt());
    }

    @Test
    public void qrPaymentCompletesThroughTheCashier() throws Exception {
        handOverAll();
        row(R.id.txt_payMoney);
        // Picking the first payment entry leaves the order at receiveStatus 2 until the cashier is
        // paid.
        app.steps("item:rv_list=0");
        assertEquals(2, order("0041").get("receiveStatus").asInt());
        // Takes the first payOrders row, which assumes this test created the only pay order.
        String no = app.server.rows("payOrders").get(0).get("payOrderNo").asText();
        // Fetching the cashier page on the local server plays the payer's side.
        new java.net.URL("http://127.0.0.1:" + app.server.port() + "/cashier/" + no).openStream().close();
        // Real time has to pass, because the sleep is in wall-clock time. After 3.5 s, settle()
        // delivers what the app picked up, and receiveStatus 3 with the success toast follows.
        Thread.sleep(3500);
        app.settle();
        assertEquals(3, order("0041").get("receiveStatus").asInt());
        assertEquals("支付成功", toast());
    }

    @Test
    public void handsOverByBox() {
        // Menu entry 0 switches to box handover.
        menu(0);
        assertEquals(com.pelvatix.tms.app.order.ordersign.box.OrderBoxSignActivity.class, app.current().getClass());
        String text = app.screenText();
        assertTrue(text, text.contains("周转箱"));
        app.steps("click:txt_confirm;click:dialog_verify");
        // Every crate whose number contains 0041 must carry the string "1". If no crate matches,
        // the loop asserts nothing.
        for (ObjectNode crate : app.server.rows("cratings")) {
            if (crate.get("cratingNo").asText().contains("0041")) {
                assertEquals("1", crate.get("handoverStatus").asText());
            }
        }
    }

    @Test
    public void handsOverOneOrder() {
        uploadPhoto();
        // Confirming a single row changes only 0041, and 0042 stays at 31.
        row(R.id.txt_confirm, 1);
        app.step("click:dialog_verify");
        assertEquals(51, order("0041").get("status").asInt());
        assertEquals(31, order("0042").get("status").asInt());
    }

    @Test
    public void changesAGoodsLinesSignedNumberWithAReason() {
        secondShop();
        // On the second shop the goods rows are editable. Entry 1 is the goods line and entry 0
        // the box, as the next test uses.
        row(R.id.txt_signNum, 1);
        // Types 38 into the quantity dialog, confirms, picks the first reason and confirms again.
        app.steps("type:edt_sendNum=38;click:dialog_verify;item:recyclerView=0;click:dialog_verify");
        row(R.id.txt_confirm, 1);
        app.step("click:dialog_verify");
        // After the handover the server holds 38 signed, 2 rejected and a non-empty reason text
        // for that line.
        assertEquals(38, line("0032", "6925303721367").get("signNum").asInt());
        assertEquals(2, line("0032", "6925303721367").get("rejectionNum").asInt());
        assertTrue(line("0032", "6925303721367").get("rejectReasonStr").asText().length() > 0);
    }

    @Test
    public void changesABoxsSignedNumberWithAReason() {
        secondShop();
        row(R.id.txt_signNum, 0);
        // The box's signed count is set to 0, so the crate records 1 rejected.
        app.steps("type:edt_input=0;click:dialog_verify;item:recyclerView=0;click:dialog_verify");
        row(R.id.txt_confirm, 0);
        app.step("click:dialog_verify");
        // get() throws NoSuchElementException if no crate number ends with 00321.
        ObjectNode crate = app.server.rows("cratings").stream()
                .filter(c -> c.get("cratingNo").asText().endsWith("00321")).findFirst().get();
        assertEquals("1", crate.get("handoverStatus").asText());
        assertEquals(0, crate.get("signNum").asInt());
        assertEquals(1, crate.get("rejectionNum").asInt());
    }

    @Test
    public void replenishesAGoodsLineAndThenTheOrderCannotBeRefused() {
        row(R.id.txt_buyin);
        assertEquals(OrderSignBuyInActivity.class, app.current().getClass());
        // Worked number: 2 at 3.5 each makes 7, which the total label must contain.
        app.steps("type:txt_supplyNum=2;type:edt_price=3.5");
        assertTrue(app.screenText(), ((android.widget.TextView) app.view("txt_totalPrice")).getText().toString().contains("7"));
        app.steps("click:iv_img;click:txt_confirm;click:dialog_verify");
        assertEquals("补货成功", toast());
        // After the replenishment the sign screen's bottom bar is hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.rl_confirm).getVisibility());
        app.step("back");
        // Lays out every row, so screenText and texts include the replenished line.
        rows();
        assertTrue(app.screenText(), app.texts().contains("补货量：2箱") && app.texts().contains("14"));
        assertEquals(2, line("0041", "6907992513195").get("supplyNum").asInt());
        // Exactly one supply order mentions both the barcode and 0041.
        assertEquals(1, app.server.rows("supplyOrders").stream()
                .filter(n -> n.toString().contains("6907992513195") && n.toString().contains("0041")).count());

        row(R.id.txt_refuse, 1);
        app.step("click:dialog_cancel");
        // The refusal message may come as a dialog or as a toast, so both texts are joined. A null
        // toast only adds "null" to the string.
        assertTrue(app.screenText() + toast(), (app.screenText() + toast()).contains("订单已发生过补货,不能拒收!"));
        assertEquals(31, order("0041").get("status").asInt());
        uploadPhoto();
        row(R.id.txt_confirm, 1);
        app.step("click:dialog_verify");
        assertEquals(51, order("0041").get("status").asInt());
        // The handover records 14 signed on the replenished line, the same number the list showed
        // after the replenishment.
        assertEquals(14, line("0041", "6907992513195").get("signNum").asInt());
    }

    @Test
    public void refusesByBoxWithAReasonAndOpensTheBoxContents() {
        menu(0);
        // Refuses on the box screen with the first reason, as in the goods refusal.
        app.steps("click:txt_refuse;click:dialog_cancel;item:recyclerView=0;click:dialog_verify");
        ObjectNode crate = app.server.rows("cratings").stream()
                .filter(c -> c.get("cratingNo").asText().endsWith("00411")).findFirst().get();
        assertEquals("1", crate.get("handoverStatus").asText());
        assertEquals(1, crate.get("rejectionNum").asInt());
        RecyclerView list = app.current().findViewById(R.id.rv_list);
        // Clicks the first row whose txt_type reads "详情>", which leads to the box's contents.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView type = list.getChildAt(i).findViewById(R.id.txt_type);
            if ("详情>".contentEquals(type.getText())) {
                type.performClick();
                break;
            }
        }
        app.settle();
        // The class is compared by simple name, since the test does not import it.
        assertEquals("BoxDetailListActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void numbersAreReadOnlyWhereTheShopInspectsAndReplenishmentNeedsAQuantity() {
        // Where the shop inspects the goods, tapping a signed number opens no dialog.
        row(R.id.txt_signNum, 0);
        assertEquals(null, app.dialog());
        row(R.id.txt_buyin);
        // An empty quantity is refused with a toast. The screen stays open and no supply order is
        // written for 0041.
        app.steps("type:txt_supplyNum=;click:txt_confirm");
        assertEquals("请输入补货数量", toast());
        assertEquals(OrderSignBuyInActivity.class, app.current().getClass());
        assertTrue(app.server.rows("supplyOrders").stream().noneMatch(n -> n.toString().contains("0041")));
    }

    @Test
    public void collectsCashForAllReceivableOrdersAtOnce() {
        handOverAll();
        bottom(R.id.txt_payAll);
        app.steps("item:rv_list=2;click:dialog_verify");
        assertEquals(3, order("0041").get("receiveStatus").asInt());
        // Paying all collects 0041 (receiveStatus 3) but leaves 0042 at 1.
        assertEquals(1, order("0042").get("receiveStatus").asInt());
    }

    @Test
    public void menuOpensTheShopsDeliveryRequirements() {
        // Menu entry 1 opens the shop's delivery requirements.
        app.steps("click:iv_menu;item:recycler_view=1");
        assertEquals("OrderRequireActivity", app.current().getClass().getSimpleName());
        assertTrue(app.screenText(), app.screenText().contains("牛奶按生产日期先进先出摆放"));
    }

    @Test
    public void boxHandoverMenuLeadsBackToGoodsHandover() {
        app.steps("click:iv_menu;item:recycler_view=0");
        assertEquals(com.pelvatix.tms.app.order.ordersign.box.OrderBoxSignActivity.class, app.current().getClass());
        // Entry 0 on the box screen returns to goods handover, with no dialog left open.
        app.steps("click:iv_menu;item:recycler_view=0");
        assertEquals(OrderSignActivity.class, app.current().getClass());
        assertEquals(null, app.dialog());
        assertTrue(app.screenText(), app.screenText().contains("华联超市(金桥店)"));
    }
}
