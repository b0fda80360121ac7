/*
 * setUp logs in, switches to the second group and opens the function tab, so every test starts on
 * the same tile grid. The first test opens the task tile. The second opens data collection,
 * follows a task's car-info link, returns, and taps the link inside the tip text.
 */
package com.pelvatix.tms.app.task.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.task.TaskOrderActivity;
import com.pelvatix.tms.app.task.carinfo.CarInfoActivity;
import com.pelvatix.tms.app.task.datacollection.DataCollectListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskFunctionFragmentTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;"
                        + "click:tab_mine;click:txt_changeGroup;item:recyclerView=1;click:tab_function");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void tilesWithCarInfoBadgeOpenTasks() {
        // Besides the two tile titles, the badge number 2 must appear among the screen texts.
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("任务", "数据采集", "2")));

        // Tile 0 is the task tile; it opens TaskOrderActivity with the day's route listed.
        app.steps("item:rv_list=0");

        assertEquals(TaskOrderActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("白云-天河早班线"));
    }

    @Test
    public void dataCollectionListsTodaysTasksAndOpensTheirCarInfo() {
        app.steps("item:rv_list=1");
        assertEquals(DataCollectListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().containsAll(java.util.Arrays.asList("白云-天河包裹线", "白云-天河早班线", "未采集")));

        app.steps("click:txt_carinfo");
        assertEquals(CarInfoActivity.class, app.current().getClass());
        app.steps("back");
        // The tip's link is a ClickableSpan inside the text, not a view of its own. So the test
        // takes the first span and calls onClick directly, then settle() lets the opened activity
        // come up.
        android.widget.TextView tip = (android.widget.TextView) app.view("txt_tip");
        ((android.text.Spanned) tip.getText()).getSpans(0, tip.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        app.settle();
        assertEquals(TaskOrderActivity.class, app.current().getClass());
    }
}
