/*
 * Tests correcting a shop's position from the phone's position. openCorrection logs in, opens the
 * first task, lays out its stop list and taps the link in row 1's address. Each test sets
 * amap.location before openCorrection, because that position is offered as the new one; tearDown
 * clears it. The first test confirms a position and checks the stored locationChecks row. The
 * second cancels, then confirms a 0,0 position and checks that nothing was stored.
 */
package com.pelvatix.tms.app.task.lineinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.task.TaskActivity;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Correcting the position of the first task's shop 华联超市(金桥店) from the phone's current position. */
@RunWith(RobolectricTestRunner.class)
public class ShopLocationVerifyTest {

    /**
     * After success the stops list shows this position as 北纬31.260200° 东经121.601200°, with six
     * decimals.
     */
    private static final String NEW_PLACE = "31.2602,121.6012";
    private AppDriver app;

    private void openCorrection() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content");
        RecyclerView list = (RecyclerView) app.view("rv_list");
        // The list gets a measure and layout pass first so row 1's view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Row 1 is the stop at 上海市浦东新区金桥路1150号, as the record's locationOld confirms below.
        TextView address = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_demandLocation);
        ((Spanned) address.getText()).getSpans(0, address.length(), ClickableSpan.class)[0].onClick(address);
        app.settle();
        assertEquals(ShopLocationVerifyActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() {
        app.close();
        System.clearProperty("amap.location");
    }

    @Test
    public void submitsTheCurrentPositionAsTheShopsNewLocation() {
        System.setProperty("amap.location", NEW_PLACE);
        openCorrection();
        app.steps("type:edt_remark=门店已搬迁;click:txt_confirm");
        // txt_confirm only asks the question in a TipsDialog. The request is sent after
        // dialog_verify.
        assertTrue(app.toast(), app.dialog() instanceof TipsDialog);
        app.steps("click:dialog_verify");
        assertEquals("校正成功", app.toast());
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.screenText().contains("地址:北纬31.260200° 东经121.601200°"));
        ObjectNode record = app.server.rows("locationChecks").get(0);
        assertEquals("门店已搬迁", record.get("remark").asText());
        // locationOld holds the address as it was before the correction.
        assertEquals("上海市浦东新区金桥路1150号", record.get("locationOld").asText());
    }

    /** Cancelling the question submits nothing; a position the backend refuses (no fix: 0,0) keeps the screen open. */
    @Test
    public void cancelledOrRefusedCorrectionsChangeNothing() {
        // With 0,0 reported, the screen answers with a tip that no new shop position was got.
        System.setProperty("amap.location", "0,0");
        openCorrection();
        app.steps("click:txt_confirm;click:dialog_cancel");
        // Cancelling closes the question; the empty locationChecks rows show that no request was
        // sent.
        assertNull(app.dialog());
        assertTrue(app.server.rows("locationChecks").isEmpty());

        app.steps("click:txt_confirm;click:dialog_verify");
        assertTrue(app.screenText(), app.dialog() instanceof TipsDialog && app.screenText().contains("未获取到新的门店位置"));
        app.steps("click:dialog_verify_v2");
        assertEquals(ShopLocationVerifyActivity.class, app.current().getClass());
        assertTrue(app.server.rows("locationChecks").isEmpty());
    }
}
