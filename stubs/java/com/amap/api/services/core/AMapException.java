// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.core;

/**
 * 搜索服务的返回码。
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
