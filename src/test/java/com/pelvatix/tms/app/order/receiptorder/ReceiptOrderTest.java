/*
 * Covers the receipt screen of an order: opening it from the order log, adding picked photos,
 * deleting them by long press and committing a remark. It also covers creating a receipt for an
 * order that has none. OrderScreens prepares the pictures the picker returns and opens the
 * screens. photos() turns the image list's adapter count into a photo count.
 */
package com.pelvatix.tms.app.order.receiptorder;

import static com.pelvatix.tms.app.order.OrderScreens.addPhotos;
import static com.pelvatix.tms.app.order.OrderScreens.click;
import static com.pelvatix.tms.app.order.OrderScreens.no;
import static com.pelvatix.tms.app.order.OrderScreens.orderList;
import static com.pelvatix.tms.app.order.OrderScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.OrderDetailActivity;
import com.pelvatix.tms.app.order.OrderScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptOrderTest {

    /**
     * JUnit builds a new instance for each test, so every test logs in again through this
     * initializer.
     */
    private AppDriver app = OrderScreens.loginToOrders();

    @After
    public void tearDown() {
        app.close();
    }

    private int photos() {
        // With no photos the adapter still reports one item, so photos() then returns 0. That is
        // the reason for the subtraction.
        return ((RecyclerView) app.view("rv_img_list")).getAdapter().getItemCount() - 1;
    }

    @Test
    public void receiptLogEntryOpensTheReceiptWhichTakesPickedPhotos() throws Exception {
        // Two pictures are ready for the picker before the receipt opens.
        OrderScreens.pictures(2);
        click(app, row(orderList(app, 1), 3).itemView);
        OrderScreens.openLogEntry(app, 0);
        assertEquals(ReceiptOrderActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("店长已签字"));
        assertEquals(1, photos());

        addPhotos(app);
        // back from the picker the screen reloads the receipt: its saved photo is listed once
        assertEquals(3, photos());
        app.steps("type:cet_remark=回单已补拍;click:txt_commit_difference");
        assertEquals(OrderDetailActivity.class, app.current().getClass());

        OrderScreens.openLogEntry(app, 0);
        assertTrue(app.screenText(), app.texts().contains("回单已补拍"));
        assertEquals(3, photos());
    }

    @Test
    public void longPressOnAPhotoRemovesItOnlyWhenConfirmed() throws Exception {
        OrderScreens.pictures(2);
        app.steps("item:tab_order=1;item:rv_list=3;item:tab_task=2;click:lLayout_detail;click:iv_img=1");
        assertEquals(3, photos());

        app.steps("long:iv_img=1");
        assertTrue(app.screenText(), app.texts().contains("确认删除该图片吗？"));
        // Cancelling keeps 3 photos. Only the second long press, confirmed, brings the count to 2.
        app.steps("click:dialog_cancel;long:iv_img=1;click:dialog_verify");
        assertEquals(2, photos());

        // Committing and reopening the receipt proves the deletion was saved.
        app.steps("click:txt_commit_difference;click:lLayout_detail");
        assertEquals(ReceiptOrderActivity.class, app.current().getClass());
        assertEquals(2, photos());
    }

    @Test
    public void aDeletedPhotoAndTheTypedRemarkSurviveTheNextPick() throws Exception {
        OrderScreens.pictures(1);
        click(app, row(orderList(app, 1), 3).itemView);
        OrderScreens.openLogEntry(app, 0);
        addPhotos(app);
        // 1 saved plus 1 picked gives 2, and the confirmed deletion brings it to 1 before the
        // remark is typed.
        app.steps("long:iv_img=1;click:dialog_verify;type:cet_remark=补拍一张");
        assertEquals(1, photos());

        OrderScreens.pictures(1);
        addPhotos(app);
        // The next pick adds to the reduced list (1 + 1 = 2) and keeps the typed remark.
        assertEquals(2, photos());
        assertTrue(app.screenText(), app.texts().contains("补拍一张"));
    }

    @Test
    public void orderWithoutReceiptGetsANewOneWithPhotosOnly() throws Exception {
        String orderNo = no("DD", 2, "0031");
        OrderScreens.open(app, ReceiptOrderActivity.class, orderNo);
        assertEquals(0, photos());
        app.steps("type:cet_remark=新回单;click:txt_commit_difference");
        // A commit without photos is refused with a dialog, and dialog:positive dismisses it.
        assertTrue(app.screenText(), app.dialog() != null && app.screenText().contains("请至少上传一张回执单照片"));
        app.step("dialog:positive");

        OrderScreens.pictures(1);
        addPhotos(app);
        app.step("click:txt_commit_difference");

        // Reopening the same order shows the remark and the single photo of the new receipt.
        OrderScreens.open(app, ReceiptOrderActivity.class, orderNo);
        assertTrue(app.screenText(), app.texts().contains("新回单"));
        assertEquals(1, photos());
    }
}
