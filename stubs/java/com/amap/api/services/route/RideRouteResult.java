// Stand-in for the AMap search SDK (needs the AMap web service): called members only.
package com.amap.api.services.route;

/**
 * 骑行路径规划结果；本应用只做驾车规划，从不请求它。
 */
public class RideRouteResult extends RouteResult {
}
