/*
 * Robolectric tests of the login flow that drive the app through AppDriver. Each test launches the
 * app, feeds semicolon-separated steps such as type, click, item, dialog and back, then asserts on
 * the current activity, the screen's texts and what SessionManager and PreferenceUtils hold
 * afterwards. The app field is shared with tearDown, which closes it after every test, so each
 * test must assign it, through start() or directly.
 */
package com.pelvatix.tms.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.mine.setting.WebViewActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.util.PreferenceUtils;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Logs in with the first account, whose driver id is 501; the 13800000002 account used below
     * reaches the driver list instead.
     */
    private static final String DRIVER = "type:edt_phone=13800000001;type:edt_password=123456;click:btn_login";

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    private AppDriver start() {
        app = new AppDriver().grantPermissions().launch();
        return app;
    }

    @Test
    public void splashAsksForPermissionsThenOpensLogin() {
        // Launched without grantPermissions, so the splash first shows its permission dialog;
        // answering it positively continues to login.
        app = new AppDriver().launch();
        assertEquals(SplashActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("为了程序正常使用，需要赋予程序一定权限"));
        app.step("dialog:positive");
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void driverLogsInAndSeesHomeTabsOfOrderMode() {
        start().steps(DRIVER);

        assertEquals(HomeActivity.class, app.current().getClass());
        // Mode "1" comes with the 发货单 tab, which the last group test shows is absent in mode "0".
        assertEquals("1", SessionManager.getTransactionTaskMode());
        assertTrue(app.screenText(), app.texts().contains("发货单"));
        assertEquals(501, SessionManager.getDriverId());
        // home sends the push token
        assertEquals(XGPushConfig.getToken(app.current()), app.server.rows("users").get(0).path("pushToken").asText());
    }

    @Test
    public void storedSessionsDecideWhereTheSplashGoes() {
        // a stored driver session opens home directly
        start().steps(DRIVER).restart();
        assertEquals(HomeActivity.class, app.current().getClass());

        // a stored manager session is cleared and goes to login
        PreferenceUtils.put("ACCESS_TOKEN", "");
        app.restart().steps("type:edt_phone=13800000002;type:edt_password=123456;click:btn_login").restart();
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("", SessionManager.getAccessToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        start().steps("type:edt_phone=13800000001;click:btn_login");
        // With the password still empty the button stays disabled, so the click sends nothing and
        // shows no toast.
        assertFalse(app.view("btn_login").isEnabled());
        assertNull(app.toast());
        app.steps("type:edt_password=654321;click:btn_login");
        assertEquals(LoginActivity.class, app.current().getClass());
        // The rejection text is shown on the login screen and no token is stored.
        assertTrue(app.screenText(), app.screenText().contains("用户名或密码错误"));
        assertEquals("", SessionManager.getAccessToken());
    }

    @Test
    public void managerChoosesADriverAndEntersHomeAsThatDriver() {
        start().steps("type:edt_phone=13800000002;type:edt_password=123456;click:btn_login");
        assertEquals(DriverListActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.screenText().contains("李强"));

        // Row index 1 of the list is the driver with id 502; entering home clears the manager flag
        // of the current user.
        app.steps("item:rv_list=1;click:btn_commit");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertFalse(SessionManager.getCurrentUser().getManager());
        assertEquals(502, SessionManager.getDriverId());
    }

    @Test
    public void aDriverCheckedBeforeASearchIsNotTheOneWhoLogsIn() {
        start().steps("type:edt_phone=13800000002;type:edt_password=123456;click:btn_login");
        // Row 2 is checked, then the 李 search narrows the list and row 0 of the result is checked;
        // id 502 shows the earlier check is dropped rather than kept.
        app.steps("item:rv_list=2;type:edt_search=李;item:rv_list=0;click:btn_commit");
        assertEquals(502, SessionManager.getDriverId());
    }

    @Test
    public void privacyPolicyAndTermsOpenInTheWebView() {
        start().step("click:txt_privacy");
        assertEquals(WebViewActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.screenText().contains("隐私政策"));
        app.steps("back;click:txt_service");
        assertTrue(app.screenText(), app.screenText().contains("服务条款"));
    }

    @Test
    public void homeShowsTheTabsOfTheGroupsMode() {
        start().steps(DRIVER);
        // Overwriting the stored mode shows that the restart reloads it from the group instead of
        // reading this value.
        PreferenceUtils.put("TMS_TRANSACTION_TASK", "0");
        // the group's flags are loaded again on home: group 101 is in mode "1"
        app.restart();
        assertTrue(app.texts().contains("发货单"));

        // group 102 works with transport tasks: no orders tab
        app.steps("click:tab_mine;click:txt_changeGroup;item:recyclerView=1");
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals("0", SessionManager.getTransactionTaskMode());
        assertFalse(app.screenText(), app.texts().contains("发货单"));
        assertTrue(app.texts().contains("功能"));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        start().steps(DRIVER);
        // A token the server does not accept makes the next request on the mine tab drop the
        // session and return to login.
        PreferenceUtils.put("ACCESS_TOKEN", "expired");
        app.step("click:tab_mine");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertNull(SessionManager.getCurrentUser());
    }
}
