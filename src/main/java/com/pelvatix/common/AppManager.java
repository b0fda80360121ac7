/*
 * Tracks Android activities in two static lists: one filled by callers through addActivity and
 * removeActivity and walked by finishAll, and one kept by lifecycle callbacks registered on the
 * process Application. The static block finds that Application by reflection before any method
 * runs, trying AppGlobals first and ActivityThread second, and registers the callbacks only when
 * one of them returned a value. Other utilities read the public application field, so it has to be
 * set before they run.
 */
package com.pelvatix.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.pelvatix.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： Activity 管理类
 */
public class AppManager {
    /**
     * Changed only by addActivity and removeActivity; lifecycle events never touch this list.
     */
    private static List<Activity> activities = new ArrayList();
    /**
     * Holds activities from creation or start until stop or destruction; only the lifecycle
     * callbacks below write to it.
     */
    private static List<Activity> startedActivities = new ArrayList();
    public static Application application;

    // 通过反射获取当前 Application，先尝试 AppGlobals，失败后再尝试 ActivityThread
    static {
        try {
            application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            // A null result from AppGlobals is turned into an exception so that the catch below
            // falls through to the ActivityThread lookup.
            if (application == null) {
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (Exception e) {
            Logger.error("TMS", "Failed to get current application from AppGlobals." + e.getMessage());
            try {
                application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e2) {
                Logger.error("TMS", "Failed to get current application from ActivityThread." + e2.getMessage());
            }
        }
        // If both lookups failed, application stays null and no callbacks are registered.
        if (application != null) {
            registerLifecycleCallbacks();
        }
    }

    /**
     * Calls application without a null check, so it throws if no Application was found; the static
     * block calls it only after that check.
     */
    public static void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AppManager.startedActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The contains check keeps an activity that was already added at creation from
                // being listed twice when it starts.
                if (!AppManager.startedActivities.contains(activity)) {
                    AppManager.startedActivities.add(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppManager.startedActivities.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.startedActivities.remove(activity);
            }
        });
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static boolean removeActivity(Activity activity) {
        return activities.remove(activity);
    }

    public static void finishAll() {
        // Finished activities stay in the list until removeActivity is called for each of them.
        for (Activity activity : activities) {
            activity.finish();
        }
        Log.d("dev", "finishAll: ");
    }

}
