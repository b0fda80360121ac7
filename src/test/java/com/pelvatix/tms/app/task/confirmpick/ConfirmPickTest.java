package com.pelvatix.tms.app.task.confirmpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.task.TaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPickTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void driverPicksEveryPackageAtTheWarehouse() {
        // package mode: task YS20261218101 is started from the Home list; its three packages are not picked yet
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:txt_start;click:dialog_verify;click:txt_confirmPick"
                + ";click:btn_confirmPick;click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("提货完成，是否继续提货？"));

        // 继续 reloads the list: two packages are left to pick
        app.steps("click:dialog_verify");
        assertEquals(app.screenText(), 2, app.views("btn_confirmPick").size());

        app.steps("click:btn_confirmPick;click:dialog_verify;click:dialog_verify;click:btn_confirmPick;click:dialog_verify"
                + ";click:dialog_cancel");
        // 取消 closes the screen; the stops list shows the warehouse picked
        assertEquals(TaskActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("已提货") && !app.texts().contains("提货"));
    }
}
