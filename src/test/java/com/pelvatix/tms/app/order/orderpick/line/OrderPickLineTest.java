/*
 * Robolectric tests of a line's pick screen, reached in setUp by starting the first task and
 * opening row 4 of the pick summary. One test confirms and then cancels the whole line, and the
 * other ticks and unticks a single goods line.
 */
package com.pelvatix.tms.app.order.orderpick.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPickLineTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:txt_start;click:dialog_verify"
                + ";click:txt_confirmPick;item:rv_list=4");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void confirmingALinesPickMarksItPickedAndCancellingOpensItAgain() {
        assertTrue(app.screenText(), app.texts().contains("核货进度：0/4"));
        // Confirming the line ticks all four items at once, so progress jumps from 0/4 to 4/4.
        app.steps("click:txt_confirm");
        assertTrue(app.screenText(), app.texts().contains("已提货"));
        assertTrue(app.texts().contains("核货进度：4/4"));

        // Cancelling asks first. After dialog_cancel the confirm button shows again.
        app.steps("click:txt_cancel;click:dialog_cancel");
        assertTrue(app.screenText(), app.texts().contains("确认提货"));
        app.steps("back");
        List<String> texts = app.texts();
        // On the summary, the last text is this line's status, which must read waiting after the
        // cancel.
        assertEquals(app.screenText(), "待提货", texts.get(texts.size() - 1));
    }

    @Test
    public void tickingAGoodsLineUpdatesTheProgressAndUntickingAsks() {
        // click:content ticks the first goods line. The second tap asks before unticking, and
        // dialog_verify agrees to it.
        app.steps("click:content");
        assertTrue(app.screenText(), app.texts().contains("核货进度：1/4"));
        app.steps("click:content");
        assertTrue(app.screenText(), app.texts().contains("确认取消核货吗？"));
        app.steps("click:dialog_verify");
        assertTrue(app.screenText(), app.texts().contains("核货进度：0/4"));
    }
}
