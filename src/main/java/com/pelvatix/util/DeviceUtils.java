/*
 * Reads device and app information through AppManager.application or a passed Context: it converts
 * dp to pixels, checks connectivity, and returns the app's version name and code, each cached in a
 * static field after the first successful lookup.
 */
package com.pelvatix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvatix.common.AppManager;

public class DeviceUtils {
    public static int dpToPx(int dp) {
        // densityDpi / 160 is the scale relative to the baseline density, so 10 dp at 480 dpi
        // gives 30 px.
        return Math.round(dp * (AppManager.application.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * @return 是否已连接网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) AppManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reports connected, whatever its type.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String versionName;
    public static int versionCode;

    public static String getVersionName(Context context) {
        // A failed lookup leaves versionName null, so the next call tries again.
        if (versionName == null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception ex) {
                Logger.error("SYS", "getAppInfo", ex);
            }
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // Zero doubles as "not loaded", so a failed lookup is retried on every call; the field is
        // public and can also be set from outside.
        if (versionCode == 0) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (Exception ex) {
                Logger.error("SYS", "getAppInfo", ex);
            }
        }
        return versionCode;
    }
}
