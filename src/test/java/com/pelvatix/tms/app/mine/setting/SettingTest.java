/*
 * Tests the settings screen reached from the Mine tab: the version and policy pages, the upgrade
 * check, logout, and the XinGe screen that shows ids and registers for push. The logout test also
 * calls app.server directly over HTTP with the token captured before logging out and checks the
 * reply.
 */
package com.pelvatix.tms.app.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.login.LoginActivity;
import com.pelvatix.tms.app.mine.xinge.XinGeActivity;
import com.pelvatix.tms.config.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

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
    public void settingsShowVersionPoliciesAndCheckUpgrade() {
        app.steps("click:txt_setting");
        assertTrue(app.screenText(), app.texts().contains("v1.0(1)"));

        app.steps("click:txt_privacy");
        assertEquals(WebViewActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("隐私政策"));
        app.steps("back;click:txt_service");
        assertTrue(app.screenText(), app.texts().contains("服务条款"));

        // The version check must leave the settings screen in front.
        app.steps("back;click:rlayout_version");
        assertEquals(SettingActivity.class, app.current().getClass());
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToLogin() throws Exception {
        // Captured before logout, which empties the stored token, as asserted below.
        String token = SessionManager.getAccessToken();
        app.steps("click:txt_setting;click:txt_logout");

        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(TextUtils.isEmpty(SessionManager.getAccessToken()));
        // The old token, sent straight to the server, must get a reply containing the code
        // 90000106.
        assertTrue(post("driver/mobile/selectById?accessToken=" + token).contains("90000106"));
    }

    @Test
    public void hiddenXinGeScreenShowsIdsAndRegistersPush() {
        // XinGeActivity is started with an explicit intent instead of a tap, then settled.
        app.current().startActivity(new Intent(app.current(), XinGeActivity.class));
        app.settle();
        assertTrue(app.screenText(), app.texts().contains("101") && app.texts().contains("501"));

        app.steps("click:txt_register");
        // Registering fills txt_token with a non-empty value.
        assertFalse(TextUtils.isEmpty(((TextView) app.view("txt_token")).getText()));
    }

    /**
     * Sends a POST with an empty JSON object body to app.server on the loopback address and
     * returns the response body as UTF-8. HttpURLConnection throws when the body of an error
     * status is read, so only successful replies are returned.
     */
    private String post(String path) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server.port() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
