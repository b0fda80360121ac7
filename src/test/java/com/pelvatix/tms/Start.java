package com.pelvatix.tms;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: the backend stand-in on 127.0.0.1, SplashActivity in Robolectric (the host),
 * then the user's steps from -Dsteps=..., e.g.
 * {@code type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_mine;shot}.
 * After each step it prints the screen's class and texts and saves a PNG under target/screens/.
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
                app.grantPermissions().launch();
                print(app, "start");
                for (String step : System.getProperty("steps", "").split(";")) {
                    step = step.trim();
                    if (step.isEmpty()) {
                        continue;
                    }
                    app.step(step);
                    print(app, step);
                }
            } finally {
                app.close();
            }
        }

        private static void print(AppDriver app, String step) {
            System.out.println("== " + step + " -> " + app.current().getClass().getSimpleName()
                    + (app.dialog() != null ? " (dialog)" : ""));
            System.out.println("   " + app.screenText());
            System.out.println("   " + app.screenshot(app.current().getClass().getSimpleName()));
        }
    }
}
