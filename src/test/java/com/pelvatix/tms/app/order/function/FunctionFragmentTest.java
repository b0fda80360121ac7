/*
 * Robolectric tests of the function tab's tiles. One test checks the tiles and the badge count,
 * then opens the first tile. The other first changes a group parameter on app.server by reflection
 * and then checks that the collection tile is gone. setUp only launches the app and each test logs
 * in itself, so that change can be made before login.
 */
package com.pelvatix.tms.app.order.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest {

    private static final String LOGIN = "type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function";

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void tilesWithPaymentBadgeOpenTasksThroughTheirUri() {
        app.steps(LOGIN);
        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("任务", "补货查询", "代收货款", "3")));

        // Tapping the first tile must open OrderActivity showing the task's line.
        app.steps("item:rv_list=0");

        assertEquals(OrderActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("金桥补货线"));
    }

    @Test
    public void groupThatDoesNotCollectShowsNoCollectionTile() throws Exception {
        // the stand-in's group 101 with its parameter TMS_ALLOW_COLLECTION turned off
        Field state = app.server.getClass().getDeclaredField("state");
        // Reflection reaches app.server's private state field and its private group(long) method.
        // Group 101's params node then gets TMS_ALLOW_COLLECTION set to 0 before login, so the
        // tiles are built from that value.
        state.setAccessible(true);
        Method group = state.getType().getDeclaredMethod("group", long.class);
        group.setAccessible(true);
        ((ObjectNode) ((ObjectNode) group.invoke(state.get(app.server), 101L)).get("params")).put("TMS_ALLOW_COLLECTION", "0");

        app.steps(LOGIN);

        assertTrue(app.screenText(), app.texts().containsAll(Arrays.asList("任务", "补货查询")));
        assertFalse(app.screenText(), app.texts().contains("代收货款"));
        // Three tiles remain once the collection tile is left out.
        assertEquals(3, ((RecyclerView) app.view("rv_list")).getAdapter().getItemCount());
    }
}
