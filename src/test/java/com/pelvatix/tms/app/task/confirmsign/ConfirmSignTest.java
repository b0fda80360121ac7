package com.pelvatix.tms.app.task.confirmsign;

import static org.junit.Assert.assertTrue;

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

        app.steps("click:btn_confirmSign;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("已签收"));
    }
}
