package com.pelvatix.tms.app.task.returnhouse;

import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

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
        assertTrue(app.screenText(), app.texts().contains("尚有门店未录入返仓单，是否确认执行返仓交接？返仓交接后门店将无法录入返仓单"));

        app.steps("click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("美宜佳(三元里店)"));
        app.steps("click:btn_confirmSign;click:dialog_verify");
        // back on the stops list, which no longer offers the handed-over shop
        assertTrue(app.screenText(), app.texts().contains("线路信息") && !app.texts().contains("美宜佳(三元里店)"));
    }

    @Test
    public void driverConfirmsTheReturnAtTheWarehouse() {
        app.steps("click:txt_tuiHuoConfirm;click:btn_confirmPick;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已确认"));
    }
}
