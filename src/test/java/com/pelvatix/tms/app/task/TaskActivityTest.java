/*
 * Logs in, opens the current task and checks two of its tabs: the task data and the delivery
 * details.
 */
package com.pelvatix.tms.app.task;

import static org.junit.Assert.assertTrue;


import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void orderModeTabsShowTaskDataAndDeliveryDetails() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:content");
        // Tab 1 shows the task number and the departure log entry.
        app.step("item:tab_task=1");
        String text = app.screenText();
        assertTrue(text, text.contains("运输任务号：YS") && text.contains("司机张伟已发车"));
        // Tab 2 lists the delivery stops, including a named shop.
        app.step("item:tab_task=2");
        assertTrue(app.screenText(), app.screenText().contains("好德便利(陆家嘴店)"));
    }
}
