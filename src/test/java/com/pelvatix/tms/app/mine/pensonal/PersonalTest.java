/*
 * Logs in and opens personal data from the Mine tab. It then opens the ID card screen and, after
 * going back, the driving licence screen, checking a few seeded values on each.
 */
package com.pelvatix.tms.app.mine.pensonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatix.tms.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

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
    public void personalDataOpensIdCardAndDrivingLicence() {
        app.steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine;"
                + "click:rLayout_pensonal");
        assertEquals(PersonalActivity.class, app.current().getClass());
        // The company line must show the seeded value.
        assertTrue(app.screenText(), app.texts().contains("浦运物流有限公司"));

        app.steps("click:rLayout_IdCardInfo");
        assertEquals(IdCardActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("上海市公安局浦东分局"));
        assertTrue(app.screenText(), app.texts().contains("1988.05.12"));

        // back returns to the personal data screen, from which the licence row is then opened.
        app.steps("back;click:rLayout_drivingLicence");
        assertEquals(DrivingLicenceInfoActivity.class, app.current().getClass());
        assertTrue(app.screenText(), app.texts().contains("B2"));
        assertTrue(app.screenText(), app.texts().contains("2019.03.15~2029.03.15"));
    }
}
