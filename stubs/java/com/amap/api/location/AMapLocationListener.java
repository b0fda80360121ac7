// Stand-in for the AMap location SDK (needs the device's GPS/network and the AMap server): called members only.
package com.amap.api.location;

/**
 * 定位结果回调，在主线程调用。
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
