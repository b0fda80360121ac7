/*
 * Robolectric tests of picking at a warehouse stop: the summary screen, the per-shop goods pick,
 * the line pick, the sorting menu and the requirements. Most tests run PICK and then tap list rows
 * by position, so the expected texts and text indexes depend on the order of the seeded rows. A
 * shop's status is read as the text that follows its name in texts(). Ticks are checked on screen
 * and also in PreferenceUtils, where leaving a shop stores them.
 */
package com.pelvatix.tms.app.order.orderpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.app.order.orderpick.line.OrderPickLineActivity;
import com.pelvatix.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Picking at the warehouse in mode "1": the stop's summary and the pick by goods (task YS…001, started from home). */
@RunWith(RobolectricTestRunner.class)
public class OrderPickTest {

    static final String LOGIN = "type:edt_phone=13800000001;type:edt_password=123456;click:btn_login";
    /** Starts task YS…001 on the home tab, then opens its warehouse stop's 提货. */
    static final String PICK = LOGIN + ";click:txt_start;click:dialog_verify;click:txt_confirmPick";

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
    public void summaryShowsTheStopsRowsAndOpensLineAndGoodsPick() {
        app.steps(PICK);
        assertEquals(OrderPickActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("门店数：4  发货单数：6  总箱数：3"));

        // Row 4 of the summary opens the line pick, and row 0 opens a shop's goods pick.
        app.steps("item:rv_list=4");
        assertEquals(OrderPickLineActivity.class, app.current().getClass());
        app.steps("back;item:rv_list=0");
        assertEquals(OrderPickShopActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("联华超市(张江店)"));
        app.steps("click:txt_remark");
        assertTrue(app.screenText(), app.texts().contains("备注") && app.texts().contains("请走后门卸货"));
    }

    @Test
    public void tickingEveryLineConfirmsThePickAndTheSummaryFollows() {
        // Ticks rows 0, 2, 3, 4, 6 and 7, skipping rows 1 and 5. After the last tick the confirm
        // dialog appears.
        app.steps(PICK + ";item:rv_list=0;item:rv_list=2;item:rv_list=3;item:rv_list=4;item:rv_list=6;item:rv_list=7");
        assertTrue(app.screenText(), app.texts().contains("该集货位发货品项已全部核货确认，确定提货完成吗？"));

        app.steps("click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已提货"));
        assertTrue(app.texts().contains("取消提货"));
        app.steps("back");
        List<String> texts = app.texts();
        // Back on the summary, the picked shop reads picked while the shop that was not picked
        // still waits.
        assertEquals(app.screenText(), "已提货", texts.get(texts.indexOf("联华超市(张江店)") + 1));
        assertEquals("待提货", texts.get(texts.indexOf("全家便利店(世纪大道店)") + 1));
    }

    @Test
    public void whenEveryAreaIsPickedTheStopsListShowsTheWarehousePicked() {
        // Confirms rows 0, 2 and 4 in turn with txt_confirm, going back after each, then backs out
        // to the stops list.
        app.steps(PICK + ";item:rv_list=0;click:txt_confirm;back;item:rv_list=2;click:txt_confirm;back"
                + ";item:rv_list=4;click:txt_confirm;back;back");
        List<String> texts = app.texts();
        // The warehouse stop's row: name, 起始点, address, arrival time, then its pick button (仓库提货 before).
        assertEquals(app.screenText(), "已提货", texts.get(texts.indexOf("上海浦东配送中心") + 4));
        // After restart() the text following the task's line name must carry the picked tag.
        texts = app.restart().texts();
        assertEquals(app.screenText(), "[已提货] 运输中", texts.get(texts.indexOf("浦东1号线") + 1));
    }

    @Test
    public void untickingAsksFirstAndTicksAreKeptWhenLeaving() {
        // Row 3 is tapped twice, and the second tap asks before unticking.
        app.steps(PICK + ";item:rv_list=0;item:rv_list=2;item:rv_list=3;item:rv_list=3");
        assertTrue(app.screenText(), app.texts().contains("确认取消核货吗？"));
        // dialog_cancel keeps the tick, so progress stays at 2 of 5.
        app.steps("click:dialog_cancel");
        assertTrue(app.screenText(), app.texts().contains("核货进度：2/5"));
        // Tapping row 3 again and confirming removes the tick, and progress drops to 1 of 5.
        app.steps("item:rv_list=3;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("核货进度：1/5"));

        app.steps("back");
        // Leaving the shop stores its ticks under this preference key. With a single tick left,
        // the value is one entry with no comma.
        String kept = PreferenceUtils.get("13800000001-101-8001-6001", "");
        assertTrue(kept, kept.startsWith("6901028075831DD") && !kept.contains(","));
        // Reopening the shop reads the stored tick back.
        app.steps("item:rv_list=0");
        assertTrue(app.screenText(), app.texts().contains("核货进度：1/5"));
    }

    @Test
    public void cancellingAPickedAreaOpensItAgain() {
        // Task YS…002 is under way and its warehouse areas are picked.
        app.steps(LOGIN + ";click:content;click:txt_confirmPick;item:rv_list=0");
        assertTrue(app.screenText(), app.texts().contains("已提货"));

        app.steps("click:txt_cancel");
        assertTrue(app.screenText(), app.texts().contains("确认取消提货吗？"));
        // After dialog_cancel the confirm button shows again, and back on the summary that shop
        // reads waiting.
        app.steps("click:dialog_cancel");
        assertTrue(app.screenText(), app.texts().contains("确认提货"));
        app.steps("back");
        List<String> texts = app.texts();
        assertEquals(app.screenText(), "待提货", texts.get(texts.indexOf("华联超市(金桥店)") + 1));
    }

    @Test
    public void withWmsOnALineStillWaitingForSortingCannotBeTicked() {
        // Task YS…003 picks at the cold store, whose warehouse system is on; one line is still 29.
        app.steps(LOGIN + ";click:txt_start;click:dialog_verify;back;click:txt_start;click:dialog_verify");
        app.steps("click:txt_confirmPick;item:rv_list=0");
        assertTrue(app.screenText(), app.texts().contains("罗森(虹桥店)"));
        assertTrue(app.texts().contains("核货进度：0/3"));
        // Three rows are tapped but progress reaches only 2 of 3, because the line waiting for
        // sorting can't be ticked.
        app.steps("item:rv_list=2;item:rv_list=3;item:rv_list=4");
        assertTrue(app.screenText(), app.texts().contains("核货进度：2/3"));
    }

    @Test
    public void menuSortsTheGoodsByName() {
        // Opens row 1, then picks the menu's second entry to sort the goods by name.
        app.steps(PICK + ";item:rv_list=1;click:iv_menu;item:recycler_view=1");
        List<String> texts = app.texts();
        // by name 康师傅 (kang) comes before 可口可乐 (ke), whose code is lower
        int kang = texts.indexOf("康师傅冰红茶    6921168509256");
        // kang >= 0 makes the test fail when the first text is missing, since indexOf returns -1
        // and would otherwise pass the comparison.
        assertTrue(app.screenText(), kang >= 0 && kang < texts.indexOf("可口可乐    6901939621271"));
    }

    @Test
    public void requirementsShowTheShopsTipsAndPhotos() {
        // The menu's third entry opens the requirements.
        app.steps(PICK + ";item:rv_list=0;click:iv_menu;item:recycler_view=2");
        assertEquals(OrderRequireActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("冷藏商品到店后请优先交接并放入冷柜"));

        // Tapping the first requirement photo opens the preview.
        app.steps("item:rv_img_list=0");
        assertEquals(ImagePreviewActivity.class, app.current().getClass());
    }
}
