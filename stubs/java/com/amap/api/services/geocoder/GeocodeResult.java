// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.geocoder;

/**
 * 地理编码（地址转坐标）结果；本应用只做逆地理编码，从不请求它。
 */
public class GeocodeResult {
}
