/*
 * Robolectric tests of the check-in difference screens. They cover the difference detail reached
 * from an order's log, the photo preview pager, and registering a difference with a remark and
 * photos. Each test starts logged in on the Orders tab and drives screens with AppDriver steps
 * plus OrderScreens helpers for lists, popups, toasts and the picker folder. The registration
 * tests then reopen DifferenceDetailActivity for the same order number to check that what was
 * committed comes back.
 */
package com.pelvatix.tms.app.order.checkindifference;

import static com.pelvatix.tms.app.order.OrderScreens.click;
import static com.pelvatix.tms.app.order.OrderScreens.no;
import static com.pelvatix.tms.app.order.OrderScreens.orderList;
import static com.pelvatix.tms.app.order.OrderScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.OrderScreens;
import com.pelvatix.tms.app.order.checkindifference.differencedetail.DifferenceDetailActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.DifferenceRemarkActivity;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DifferenceTest {

    private AppDriver app = OrderScreens.loginToOrders();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void differenceLogEntryShowsTotalsCreatorRemarkAndPhotos() {
        // Opens the second row of the finished page, then taps the detail link of that order's
        // first log entry.
        click(app, row(orderList(app, 1), 1).itemView);
        OrderScreens.openLogEntry(app, 0);

        assertEquals(DifferenceDetailActivity.class, app.current().getClass());
        String text = app.screenText();
        assertTrue(text, text.contains("一箱外包装破损") && text.contains("张伟"));
        // This entry's photo strip must hold exactly one image.
        assertEquals(1, ((RecyclerView) app.view("rv_img_list")).getAdapter().getItemCount());
    }

    @Test
    public void previewSwipesThroughPhotos() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : new String[]{"damage-1.png", "receipt-1.png"}) {
            ImageItem item = new ImageItem();
            // Each path points at app.server's port on the loopback address, and isRemote marks it
            // for loading over HTTP.
            item.path = "http://127.0.0.1:" + app.server.port() + "/files/" + name;
            item.isRemote = true;
            items.add(item);
        }
        // Position 0 starts the preview on the first of the two images, so the counter reads 1/2.
        app.launch(new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("imageList", items).putExtra("position", 0));
        assertTrue(app.screenText(), app.texts().contains("1/2"));
        ((android.support.v4.view.ViewPager) app.view("vpf_preview")).setCurrentItem(1);
        // Settling after the page change lets the counter update to 2/2.
        app.settle();
        assertTrue(app.screenText(), app.texts().contains("2/2"));
    }

    @Test
    public void registeredDifferenceWithRemarkAndPhotosShowsInItsDetail() throws Exception {
        // Writes two 8x8 PNGs to a new temp folder and sets the imagepicker.dir property. It must
        // run before the picker is opened so that addPhotos later picks these two files.
        OrderScreens.pictures(2);
        String orderNo = no("DD", 0, "0041");
        OrderScreens.open(app, CheckinDifferenceActivity.class, orderNo);
        // Committing before any quantity is entered must be refused with a toast about the zero
        // quantity.
        app.step("click:txt_commit_difference");
        assertEquals("差异数量不能为0", OrderScreens.toast());

        // Tapping the second goods row shows a popup. Its first EditText takes the quantity 2, and
        // the confirm button closes it.
        app.step("item:rv_list=1");
        OrderScreens.popupInputs().get(0).setText("2");
        OrderScreens.popupButton(app, "确定");
        app.step("click:fab_upload_image");
        assertEquals(DifferenceRemarkActivity.class, app.current().getClass());
        // addPhotos taps the last tile of the strip, the add tile, so the two prepared pictures
        // are picked.
        OrderScreens.addPhotos(app);
        app.steps("type:cet_remark=两盒压坏;click:txt_commit_difference");
        // Committing the remark returns to CheckinDifferenceActivity. The second commit then sends
        // the difference.
        assertEquals(CheckinDifferenceActivity.class, app.current().getClass());
        app.step("click:txt_commit_difference");

        OrderScreens.open(app, DifferenceDetailActivity.class, orderNo);
        String text = app.screenText();
        assertTrue(text, text.contains("两盒压坏") && text.contains("张伟"));
        // Two photos, the ones from the folder written at the start.
        assertEquals(2, ((RecyclerView) app.view("rv_img_list")).getAdapter().getItemCount());
    }

    @Test
    public void aNewRemarkKeepsTheEarlierPhotoAlone() {
        // An order from yesterday, daysAgo 1, whose difference already carries one photo.
        String orderNo = no("DD", 1, "0021");
        OrderScreens.open(app, CheckinDifferenceActivity.class, orderNo);
        app.step("click:fab_upload_image");
        // No photos are added this time, only the remark.
        app.steps("type:cet_remark=两箱破损;click:txt_commit_difference");
        assertEquals(CheckinDifferenceActivity.class, app.current().getClass());
        app.step("click:txt_commit_difference");

        OrderScreens.open(app, DifferenceDetailActivity.class, orderNo);
        assertTrue(app.screenText(), app.screenText().contains("两箱破损"));
        // The count stays at 1: the new remark neither drops nor repeats the earlier photo.
        assertEquals(1, ((RecyclerView) app.view("rv_img_list")).getAdapter().getItemCount());
    }
}
