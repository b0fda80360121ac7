/*
 * Logs a driver in, opens the Mine tab and checks the profile line on screen, then checks that the
 * driver photo view ends up holding a drawable loaded by Glide.
 */
package com.pelvatix.tms.app.mine;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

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
    public void mineTabShowsTheDriversProfile() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine");

        String screen = app.screenText();
        assertTrue(screen, screen.contains("张伟 | SJ0501 | 13800000001 | 上海城配中心"));
        // Glide fetches the photo from the stand-in's file host on its own threads
        ImageView photo = (ImageView) app.view("iv_driverPhoto");
        // Polls for at most 50 settle rounds and stops as soon as Glide's drawable arrives; if it
        // never does, the assertion below fails and prints whatever drawable the view holds.
        for (int i = 0; i < 50 && !(photo.getDrawable() instanceof GlideDrawable); i++) {
            app.settle();
        }
        assertTrue(String.valueOf(photo.getDrawable()), photo.getDrawable() instanceof GlideDrawable);
    }
}
