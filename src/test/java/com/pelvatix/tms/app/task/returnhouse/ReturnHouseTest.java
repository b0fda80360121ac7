/*
 * Tests hand-over of returns on the package-mode task under way, first at the shops and then at
 * the warehouse. setUp logs in, switches to the second group and opens the first task's stops.
 * Results are checked on the server's backPackages row with id 92022. Its backStatus is 51 after a
 * hand-over, and it stays 21 when the hand-over is refused.
 */
package com.pelvatix.tms.app.task.returnhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.task.returnhouse.handover.ReturnHouseHandoverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnHouseTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void driverHandsReturnsOverAfterTheWarningForShopsWithoutReturns() {
        app.steps("click:txt_tuiHuoJiaojie");
        // This warning appears because some shop on the task has no return slip entered.
        // dialog_verify continues to the hand-over screen anyway.
        assertTrue(app.screenText(), app.texts().contains("尚有门店未录入返仓单，是否确认执行返仓交接？返仓交接后门店将无法录入返仓单"));

        app.steps("click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("美宜佳(三元里店)"));
        app.steps("click:btn_confirmSign;click:dialog_verify");
        // back on the stops list, the shop's returns handed over
        assertTrue(app.screenText(), app.texts().contains("线路信息"));
        // get() throws if no backPackages row has id 92022.
        assertEquals(51, app.server.rows("backPackages").stream().filter(p -> p.get("id").asText().equals("92022")).findFirst().get().get("backStatus").asInt());
    }

    @Test
    public void driverConfirmsTheReturnAtTheWarehouse() {
        app.steps("click:txt_tuiHuoConfirm;click:btn_confirmPick;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已确认"));
    }

    @Test
    public void driverHandsOverFewerReturnsThanPickedWithARemark() {
        // return package HC…1022 holds 2 周转筐 and 1 冷藏箱 picked at the shop: one 周转筐 is handed over
        app.steps("click:txt_tuiHuoJiaojie;click:dialog_verify;type:edt_pickNum=1");
        // After 1 is typed for the 周转筐, txt_returnNum still shows 2, the count picked at the shop.
        assertEquals(app.screenText(), "2", ((android.widget.TextView) app.view("txt_returnNum")).getText().toString());

        app.steps("type:edt_remark=少一个周转筐;click:btn_confirmSign;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("线路信息"));
        JsonNode back = app.server.rows("backPackages").stream().filter(p -> p.get("id").asText().equals("92022")).findFirst().get();
        assertEquals(51, back.get("backStatus").asInt());
        assertEquals("少一个周转筐", back.get("pickRemark").asText());
        // Detail 0 is the 周转筐: 1 signed and 2 - 1 = 1 lost. Detail 1, the single 冷藏箱, is signed as
        // 1.
        assertEquals(1.0, back.get("details").get(0).get("backSignNum").asDouble(), 0);
        assertEquals(1.0, back.get("details").get(0).get("backLoseNum").asDouble(), 0);
        assertEquals(1.0, back.get("details").get(1).get("backSignNum").asDouble(), 0);
    }

    @Test
    public void theStandInRefusesMoreReturnsThanPicked() {
        // Typing 3 against 2 picked gets an error back: the screen stays on the hand-over
        // activity, shows the allowed range 0 to 2, and the status stays 21.
        app.steps("click:txt_tuiHuoJiaojie;click:dialog_verify;type:edt_pickNum=3;click:btn_confirmSign;click:dialog_verify");
        assertEquals(ReturnHouseHandoverActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("周转筐的签收数量应在0到2之间"));
        assertEquals(21, app.server.rows("backPackages").stream().filter(p -> p.get("id").asText().equals("92022")).findFirst().get()
                .get("backStatus").asInt());
    }
}
