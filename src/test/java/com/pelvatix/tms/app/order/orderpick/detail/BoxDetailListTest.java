/*
 * Robolectric test that tapping txt_type on the box pick screen opens the box detail list, which
 * shows the packed box count and the box type.
 */
package com.pelvatix.tms.app.order.orderpick.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxDetailListTest {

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
    public void aBoxRowOpensTheAreasPackedBoxes() {
        // Same path as the box pick test, ending with a tap on txt_type.
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:txt_start;click:dialog_verify"
                + ";click:txt_confirmPick;item:rv_list=2;click:iv_menu;item:recycler_view=0;click:txt_type");
        assertEquals(BoxDetailListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("已装3箱"));
        assertTrue(app.texts().contains("周转箱(小)"));
    }
}
