// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * 地理编码搜索。逆地理编码不请求服务器，由坐标算出：地址是格式化的经纬度，
 * 城市是坐标所在的一度经纬网格。结果在主线程回调，返回码 1000 为成功。
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            // Only the point is read: the query's radius and coordinate type are ignored, so a GPS
            // point is not converted as the SDK converts it.
            LatLonPoint point = query == null ? null : query.getPoint();
            if (point == null || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            listener.onRegeocodeSearched(new RegeocodeResult(query, reverse(point)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static RegeocodeAddress reverse(LatLonPoint point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        String ns = lat >= 0 ? "北纬" : "南纬";
        String ew = lng >= 0 ? "东经" : "西经";
        String city = String.format(Locale.US, "%s%d°%s%d°", ns, (int) Math.floor(Math.abs(lat)),
                ew, (int) Math.floor(Math.abs(lng)));
        String address = String.format(Locale.US, "%s%.6f° %s%.6f°", ns, Math.abs(lat), ew, Math.abs(lng));
        return new RegeocodeAddress(address, city);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
