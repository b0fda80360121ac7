package com.pelvatix.tms.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.config.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void driverLogsInAndSeesHomeTabsOfOrderMode() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login");

        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("1", SessionManager.getTransactionTaskMode());
        assertTrue(app.screenText(), app.texts().contains("发货单"));
        assertEquals(501, SessionManager.getDriverId());
    }
}
