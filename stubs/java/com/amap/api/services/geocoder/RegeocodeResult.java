// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.geocoder;

/**
 * 逆地理编码结果。
 */
public class RegeocodeResult {
    private final RegeocodeQuery regeocodeQuery;
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.regeocodeQuery = query;
        this.regeocodeAddress = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
