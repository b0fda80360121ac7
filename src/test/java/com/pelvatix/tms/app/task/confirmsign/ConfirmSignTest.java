/*
 * Signs a package-mode task's shop packages. Each test logs in, switches to the second group on
 * the 我的 tab, opens the first task and its sign screen. Each test sets app itself, and tearDown
 * closes that driver. The second test reads the server's "packages" rows to check what the sign
 * request stored. The third checks the count window's validation without submitting anything.
 */
package com.pelvatix.tms.app.task.confirmsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmSignTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void driverSignsTheShopsPackagesInPackageMode() {
        // the group switch opens a new home with the package mode's tabs; task YS20261218102 is under way
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content;click:txt_confirmSign");
        assertTrue(app.screenText(), app.texts().contains("确认签收"));

        // dialog_verify answers the confirmation question that btn_confirmSign raises, and only
        // then does the screen show the package as 已签收.
        app.steps("click:btn_confirmSign;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已签收"));
    }

    @Test
    public void driverChangesAContainersCountsAndTheRemarkBeforeSigning() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content;click:txt_confirmSign");
        // the 冷藏箱 of package BG…1021 was picked 4: the window takes 3 signed and 1 rejected
        app.steps("click:lLayout_sign=0;type:edt_signNum=3;type:edt_rejectNum=1;click:txt_confirm");
        // With 4 picked, 3 signed plus 1 rejected leaves a difference of 4 - 3 - 1 = 0, so the row
        // shows 拒收 1.00 and 差异 0.00.
        assertTrue(app.screenText(), app.texts().contains("拒收：1.00    差异：0.00") && app.texts().contains("9"));

        app.steps("type:edt_remark=外箱破损一件;click:btn_confirmSign;click:dialog_verify");
        // Finds the stored package by its id 91021; get() throws if no row has that id.
        JsonNode pack = app.server.rows("packages").stream().filter(p -> p.get("id").asText().equals("91021")).findFirst().get();
        assertEquals(51, pack.get("status").asInt());
        assertEquals("外箱破损一件", pack.get("pickRemark").asText());
        // Detail 0 is the 冷藏箱 edited in the window. Detail 1 was not touched there and is expected
        // to be stored with 6 signed.
        JsonNode cold = pack.get("details").get(0);
        assertEquals(3.0, cold.get("signNum").asDouble(), 0);
        assertEquals(1.0, cold.get("rejectionNum").asDouble(), 0);
        assertEquals(6.0, pack.get("details").get(1).get("signNum").asDouble(), 0);
    }

    @Test
    public void theWindowRefusesMoreSignedAndRejectedThanSent() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content;click:txt_confirmSign"
                + ";click:lLayout_sign=0;type:edt_signNum=4;type:edt_rejectNum=1");
        // The difference updates as the counts are typed: 4 sent - 4 signed - 1 rejected = -1,
        // before anything is confirmed.
        assertTrue(app.screenText(), ((android.widget.TextView) app.view("txt_loseNum")).getText().toString().equals("差异量：-1"));

        app.steps("click:txt_confirm");
        // Confirming a sum above the amount sent shows this toast and leaves the window open, so
        // popup() still returns it.
        assertEquals("签收量与拒收量之和不能大于发货量", app.toast());
        assertNotNull(app.popup());
    }
}
