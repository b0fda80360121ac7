/*
 * Runs Android runtime permission requests with a single pending callback kept in static fields. A
 * request checks the caller and stores the callback, then either reports onGranted at once when
 * every permission is already held, or asks the system for the missing ones under the caller's
 * request code. The host has to forward its onRequestPermissionsResult to the static method here,
 * which matches the request code, clears the stored callback and reports granted or denied.
 * Because this state is static, a second request made before the first result arrives replaces the
 * first callback.
 */
package com.pelvatix.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 权限处理
 */
public class PermissionUtils {


    /**
     * 动态权限申请回调接口
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    /**
     * 请求码
     */
    private static int pendingRequestCode = -1;
    /**
     * Set by each request and cleared just before it is invoked, so a stored callback fires at
     * most once.
     */
    private static PermissionCallback callback;


    /**
     * 运行时权限申请 - Activity 需继承 android.app.Activity
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // Only Activity callers reach this public entry, although the private method also accepts
        // both kinds of Fragment.
        doRequestPermissions(activity, requestCode, permissions, callback);
    }

    /**
     * Below API 23 hasPermissions always answers true, so the API 23 requestPermissions calls are
     * never reached on older devices.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void doRequestPermissions(Object activityOrFragment, int requestCode, String[] permissions, PermissionCallback callback) {
        checkCaller(activityOrFragment);
        PermissionUtils.callback = callback;
        // Checking every permission first lets requests that are already granted finish
        // synchronously, without a system dialog.
        if (hasPermissions(toContext(activityOrFragment), permissions)) {
            PermissionUtils.callback = null;
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // Only the permissions still denied are requested, so the grant results later cover
            // just these and not the full input array.
            List<String> deniedPermissions = getDeniedPermissions(toContext(activityOrFragment), permissions);
            if (deniedPermissions.size() > 0) {
                // Recorded before the system call so that the later result can be matched against
                // it.
                pendingRequestCode = requestCode;

                if (activityOrFragment instanceof Activity) {
                    ((Activity) activityOrFragment).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (activityOrFragment instanceof Fragment) {
                    ((Fragment) activityOrFragment).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (activityOrFragment instanceof android.support.v4.app.Fragment) {
                    ((android.support.v4.app.Fragment) activityOrFragment).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else {
                    pendingRequestCode = -1;
                }
            }
        }
    }

    private static Context toContext(Object obj) {
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity();
        }
        if (obj instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) obj).getActivity();
        }
        return (Activity) obj;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving when nothing is pending, are ignored and
        // leave the callback stored.
        if (pendingRequestCode != -1 && requestCode == pendingRequestCode) {
            // The callback is taken and cleared before it runs, so a new request started from
            // inside onGranted or onDenied keeps its own callback.
            PermissionCallback cb = callback;
            callback = null;

            if (allGranted(grantResults)) {
                if (cb != null) {
                    cb.onGranted();
                }
            } else {
                if (cb != null) {
                    cb.onDenied();
                }
            }
        }
    }


    /**
     * An empty grantResults array counts as all granted, because the loop finds no denial.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();

        for (String permission : permissions) {
            // Only PERMISSION_DENIED counts as denied; any other result is treated as granted.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                denied.add(permission);
            }
        }

        return denied;
    }

    /**
     * 检查调用者是否为 Activity 或 Fragment
     */
    private static void checkCaller(Object activityOrFragment) {
        if (activityOrFragment == null) {
            throw new NullPointerException("Activity or Fragment should not be null");

        }

        boolean isActivity = activityOrFragment instanceof Activity;
        boolean isSupportFragment = activityOrFragment instanceof android.support.v4.app.Fragment;
        boolean isFragment = activityOrFragment instanceof Fragment;
        if (!isActivity && !isSupportFragment && !isFragment) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
        }
    }

    /**
     * 判断是否有指定详情权限
     * 在安卓23以下会默认授权成功，再安卓23以上会走权限校验流程
     */

    public static boolean hasPermissions(Context context, String... permissions) {
        // On API levels below 23 the loop is skipped and every permission counts as granted.
        if (requiresRuntimePermission()) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean requiresRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
