package com.pelvatix.tms;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this machine: the backend stand-in on 127.0.0.1, SplashActivity in Robolectric (the host),
 * then the user's steps from -Dsteps=..., e.g.
 * {@code type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine;shot}.
 * After each step it prints the screen's class and texts, the toast shown since the step before and the texts of a
 * popup window that shows, and saves a PNG under target/screens/. With -Dpermissions=ask the app starts without its
 * permissions, as on a first start.
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Phone {

        @Test
        public void run() {
            AppDriver app = new AppDriver();
            try {
                if ("ask".equals(System.getProperty("permissions"))) {
                    app.askPermissions().launch();
                } else {
                    app.grantPermissions().launch();
                }
                print(app, "start", 0);
                for (String step : System.getProperty("steps", "").split(";")) {
                    step = step.trim();
                    if (step.isEmpty()) {
                        continue;
                    }
                    int toasts = ShadowToast.shownToastCount();
                    app.step(step);
                    if (!print(app, step, toasts)) {
                        break;
                    }
                }
            } finally {
                app.close();
            }
        }

        /** Prints what the user sees after the step; false when the app has closed. */
        private static boolean print(AppDriver app, String step, int toasts) {
            if (app.current() == null) {
                System.out.println("== " + step + " -> the app has closed: no screen is left");
                return false;
            }
            System.out.println("== " + step + " -> " + app.current().getClass().getSimpleName()
                    + (app.dialog() != null ? " (dialog)" : "")
                    + (app.permissionAsked() ? " (the system asks for permissions: permission:grant or permission:deny)" : ""));
            System.out.println("   " + app.screenText());
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("   toast: " + app.toast());
            }
            if (app.popup() != null) {
                System.out.println("   popup: " + String.join(" | ", app.popupTexts()));
            }
            System.out.println("   " + app.screenshot(app.current().getClass().getSimpleName()));
            return true;
        }
    }
}
