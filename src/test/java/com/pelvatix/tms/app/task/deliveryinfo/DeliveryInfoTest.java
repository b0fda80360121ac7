/*
 * Checks the package-mode task under way on its second task tab (item:tab_task=1). The screen must
 * list the route, state, platform, plate and two package log lines. The package number is built
 * with OrderScreens.no.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import static com.pelvatix.tms.app.order.OrderScreens.no;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Package mode: the task under way's 运单信息 tab. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryInfoTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void packageModeShowsTheTasksDataAndPackageLog() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine"
                + ";click:txt_changeGroup;item:recyclerView=1;click:content;item:tab_task=1");
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("运单信息", "车况监控", "白云-天河早班线", "运输中",
                "发货平台：白云包裹平台", "粤A66888", "包裹" + no("BG", 0, "1022") + "门店已签收", "司机张伟已发车")));
        // The task number is matched only by its YS prefix and the part 102, not as one whole
        // string.
        assertTrue(app.screenText(), app.screenText().contains("运输任务号：YS") && app.screenText().contains("102"));
    }
}
