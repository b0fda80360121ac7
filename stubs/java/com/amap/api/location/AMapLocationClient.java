// Stand-in for the AMap location SDK (needs the device's GPS/network and the AMap server): called members only.
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位客户端。位置来自设置而不是 GPS：Java 系统属性 {@code amap.location}，
 * 没有时读 SharedPreferences 文件 "amap_stub" 的 "location"，格式都是 "纬度,经度[,地址]"。
 * 都没有时像 SDK 缺少定位权限一样报告错误码 12。结果在主线程回调；
 * 非单次定位时按 interval 重复，直到 stopLocation / onDestroy。
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String PREFS_NAME = "amap_stub";
    public static final String PREFS_KEY = "location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption参数不能为null");
        }
        this.option = option.clone();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    /**
     * Starts (or restarts) locating; the first report is posted to the main looper at once.
     */
    public void startLocation() {
        handler.removeCallbacks(locateTask);
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            setting = prefs.getString(PREFS_KEY, null);
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String[] parts = setting == null ? null : setting.trim().split("\\s*,\\s*", 3);
        if (parts == null || parts.length < 2 || parts[0].isEmpty()) {
            return noLocation(location, "定位权限被禁用,请授予应用定位权限 #1201");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0]);
            longitude = Double.parseDouble(parts[1]);
        } catch (NumberFormatException e) {
            // A setting that is not two numbers also reports code 12 here, the SDK's
            // missing-permission code, with the setting quoted in the detail.
            return noLocation(location, "位置设置应为“纬度,经度[,地址]”：" + setting);
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return noLocation(location, "位置设置超出经纬度范围：" + setting);
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy is fixed at 30 m in this stub, unlike the SDK, which reports the estimated
        // accuracy of each fix.
        location.setAccuracy(30f);
        if (option.isNeedAddress() && parts.length > 2) {
            location.setAddress(parts[2]);
        }
        return location;
    }

    private static AMapLocation noLocation(AMapLocation location, String detail) {
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        location.setErrorInfo("缺少定位权限");
        location.setLocationDetail(detail);
        return location;
    }
}
