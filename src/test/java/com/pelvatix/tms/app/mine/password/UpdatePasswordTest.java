/*
 * Tests the change-password screen reached from the Mine tab. A valid change signs the driver out,
 * after which only the new password logs in, while a short, unrepeated or wrong old password is
 * refused.
 */
package com.pelvatix.tms.app.mine.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    /**
     * Login script with the password left as a %s placeholder for String.format.
     */
    private static final String LOGIN = "type:edt_phone=13800000001;type:edt_password=%s;click:btn_login";

    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver().grantPermissions().launch();
        app.steps(String.format(LOGIN, "123456") + ";click:tab_mine;click:txt_update_password");
    }

    @After
    public void tearDown() {
        app.close();
    }

    private void commit(String old, String next, String repeat) {
        app.steps("type:input_oldpwd=" + old + ";type:input_newpwd=" + next + ";type:input_reppwd=" + repeat + ";click:btn_commit");
    }

    /**
     * Reads the latest toast, whose view this helper casts to a TextView.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() {
        commit("123456", "654321", "654321");
        assertEquals(LoginActivity.class, app.current().getClass());

        // The old password no longer logs in, so the login screen stays.
        app.steps(String.format(LOGIN, "123456"));
        assertEquals(LoginActivity.class, app.current().getClass());
        app.steps(String.format(LOGIN, "654321"));
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void shortOrUnrepeatedOrWrongOldPasswordIsRefused() {
        // Five characters is below the six-to-sixteen range that the message names.
        commit("123456", "12345", "12345");
        assertEquals("密码长度必须在6位到16位之间", toast());
        commit("123456", "654321", "654322");
        assertEquals("两次输入密码不一致", toast());
        // A wrong old password is reported in the screen text, not in a toast, and the screen
        // stays open.
        commit("111111", "654321", "654321");
        assertTrue(app.screenText(), app.texts().contains("原密码错误"));
        assertEquals(UpdatePasswordActivity.class, app.current().getClass());
    }
}
