/*
 * Tests the order-mode stops screen of the first task. setUp sets the amap.location system
 * property to the shop's position before launching, and tearDown clears it after closing, so every
 * test starts at the shop. stop() lays out the list so a given row's holder exists before its
 * child view is looked up. clickText searches a view tree depth first and clicks the first
 * TextView with the given text. The tests cover the distance rule for check-in, the address's
 * navigate, copy and correct actions, the out-of-stock dialog, the stop buttons, and the refresh
 * event.
 */
package com.pelvatix.tms.app.task.lineinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.order.ordersign.OrderSignActivity;
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.widget.dialog.TextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The task's stops (order mode): the first task of today is under way (status 21), its shop stop is 华联超市(金桥店). */
@RunWith(RobolectricTestRunner.class)
public class LineInfoTest {

    /**
     * Given as "latitude,longitude". The correction screen shows the same place as 北纬31.256100°
     * 东经121.590800°.
     */
    private static final String AT_SHOP = "31.2561,121.5908";
    private AppDriver app;

    @Before
    public void setUp() {
        // This property sets where the phone appears to be. checksInAtTheShopOnlyWhenNearIt
        // changes it mid-test to move the phone away and back.
        System.setProperty("amap.location", AT_SHOP);
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content");
    }

    @After
    public void tearDown() {
        app.close();
        System.clearProperty("amap.location");
    }

    private View stop(int position, int id) {
        RecyclerView list = (RecyclerView) app.view("rv_list");
        // AT_MOST lets the list take only the height its rows need, up to 4000 px. Layout then
        // uses that measured size so every row is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Returns true as soon as one click lands, so only the first match in depth-first order is
     * clicked. Returns false when no TextView matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsStopsWithTheirStatesOnTheMap() {
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("上海浦东配送中心", "华联超市(金桥店)", "已提货", "到店登记")));
        TextureMapView map = (TextureMapView) app.view("mapView");
        assertTrue(map.getMap().getMapScreenMarkers().size() >= 3);
    }

    @Test
    public void checksInAtTheShopOnlyWhenNearIt() {
        // 31.204 is about 0.052° of latitude south of the shop, roughly 5.8 km, so check-in is
        // refused. dialog_verify_v2 closes the tip.
        System.setProperty("amap.location", "31.204,121.587");
        app.steps("click:txt_daodianDengji;click:dialog_verify");
        assertTrue(app.screenText(), app.screenText().contains("请到店后再登记"));
        app.steps("click:dialog_verify_v2");

        System.setProperty("amap.location", AT_SHOP);
        app.steps("click:txt_daodianDengji;click:dialog_verify");
        assertTrue(app.screenText(), app.screenText().contains("实际到达时间："));
    }

    @Test
    public void addressNavigatesCopiesAndIsCorrected() {
        stop(1, R.id.txt_demandLocation).performClick();
        // Tapping the address opens a popup of map apps, and Robolectric's shadow returns the
        // latest popup. No map app is installed under Robolectric, so tapping 高德 gives the
        // not-installed toast.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.txt_amap).performClick();
        assertEquals("设备未安装“高德地图”请安装后访问", app.toast());

        // A long click copies the full address text to the clipboard.
        stop(1, R.id.txt_demandLocation).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("上海市浦东新区金桥路1150号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TextView address = (TextView) stop(1, R.id.txt_demandLocation);
        ((Spanned) address.getText()).getSpans(0, address.length(), ClickableSpan.class)[0].onClick(address);
        app.settle();
        assertEquals(ShopLocationVerifyActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("上海市浦东新区金桥路1150号", "北纬31.256100° 东经121.590800°")));
    }

    @Test
    public void outOfStockGoodsAreShownAndSharedToWeChat() {
        RecyclerView list = (RecyclerView) app.view("rv_list");
        // Laying out the last row only makes its holder bind; the view returned is not used.
        stop(list.getAdapter().getItemCount() - 1, View.NO_ID);
        // The text is searched across the whole list, not inside one row, since the test does not
        // fix which row carries it.
        clickText(list, "查看出库无货信息");
        app.settle();
        // The latest toast is added to the failure message to show why no TextDialog opened.
        assertTrue(ShadowToast.getTextOfLatestToast() + app.screenText(), app.dialog() instanceof TextDialog);
        assertTrue(app.screenText(), app.screenText().contains("出库无货信息"));
        app.steps("click:dialog_wxShare");
    }

    @Test
    public void stopButtonsOpenTheirFlowsAndTheListRefreshesOnEvent() {
        app.steps("click:txt_confirmSign");
        assertEquals(OrderSignActivity.class, app.current().getClass());
        app.steps("back");
        RecyclerView list = (RecyclerView) app.view("rv_list");
        // Item 0 is compared by reference. The sticky RefreshLineInfoEvent should make the screen
        // reload its stops, so the adapter afterwards holds a different object.
        Object before = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.pelvatix.tms.module.event.RefreshLineInfoEvent());
        app.settle();
        assertTrue(before != ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0));
    }
}
