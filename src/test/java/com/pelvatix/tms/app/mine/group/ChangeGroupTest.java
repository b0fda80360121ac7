/*
 * Tests switching the driver's group from the Mine tab, checking the session values and which home
 * screen results, and the name search on the group list.
 */
package com.pelvatix.tms.app.mine.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.config.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeGroupTest {

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void switchToPackageGroupOpensItsHomeWithoutOrderTab() {
        // Kept to prove that switching recreates home rather than reusing it.
        Activity oldHome = app.current();
        app.steps("click:txt_changeGroup;item:recyclerView=1");

        assertEquals(HomeActivity.class, app.current().getClass());
        assertNotSame(oldHome, app.current());
        assertTrue(oldHome.isDestroyed());
        // Row 1 is group 102; after picking it, the task mode differs from "1" and home has no
        // order tab.
        assertEquals(102, SessionManager.getGroupId());
        assertFalse("1".equals(SessionManager.getTransactionTaskMode()));
        assertTrue(app.screenText(), app.texts().contains("功能"));
        assertFalse(app.screenText(), app.texts().contains("发货单"));
    }

    @Test
    public void currentGroupStaysAndSearchFiltersByName() {
        // Row 0 is the current group, 101, so choosing it leaves the list open and the group
        // unchanged.
        app.steps("click:txt_changeGroup;item:recyclerView=0");
        assertEquals(ChangeGroupActivity.class, app.current().getClass());
        assertEquals(101, SessionManager.getGroupId());

        // Types the query; the search is then started by sending the editor's search action by
        // hand and settling.
        app.steps("type:edt_search=广州");
        ((TextView) app.view("edt_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        assertTrue(app.screenText(), app.texts().contains("广州包裹运输部"));
        assertFalse(app.screenText(), app.texts().contains("上海城配中心"));
    }
}
