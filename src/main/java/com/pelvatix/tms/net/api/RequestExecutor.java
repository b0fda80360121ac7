/*
 * Declares the Retrofit POST endpoints for driver login, fetching and submitting order sign data,
 * confirming the inspection way, and crating sign detail and submission. Each JSON body is written
 * by ApiClient's Jackson converter. signAll posts a JSON array of orders, while the others post a
 * string map. create() targets ServerConfig.apiHost, so ApiClient's client must be set first.
 * Every call returns a cold Observable of HttpResult that sends nothing until subscribed.
 */
package com.pelvatix.tms.net.api;

import io.reactivex.Observable;

import android.support.annotation.NonNull;

import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.response.ordersign.BoxSignOrderResp;
import com.pelvatix.tms.module.response.ordersign.OrderDemandSignDataRes;
import com.pelvatix.tms.module.response.ordersign.TaskOrderBean;
import com.pelvatix.tms.net.ApiClient;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RequestExecutor {

    /**
     * Each call builds a new Retrofit and proxy, so callers can keep and reuse the instance.
     */
    static RequestExecutor create() {
        return ApiClient.create(RequestExecutor.class);
    }

    /**
     * 登陆
     *
     * @param params 登陆所需参数
     * @return 登陆成功返回的用户信息
     */
    @POST("driverUser/mobile/login")
    Observable<HttpResult<UserBean>> login(@Body @NonNull RequestParamsBuilder params);

    /**
     * 签单
     *
     * @param params 签单的参数
     */
    @POST("taskOrderMaster/mobile/signAll")
    Observable<HttpResult<Object>> signAll(@Body List<TaskOrderBean> params);

    /**
     * 获取签单数据
     */
    @POST("taskDeliveryLine/mobile/selectDemandSignData")
    Observable<HttpResult<OrderDemandSignDataRes>> selectDemandSignData(@Body @NonNull RequestParamsBuilder params);
    /**
     * 确认巡检方式
     */
    @POST("taskOrderMaster/mobile/inspectWay")
    Observable<HttpResult<Object>> inspectWay(@Body RequestParamsBuilder params);

    //获取拆补单签单详情
    @POST("taskDeliveryLine/mobile/getCratingSignData")
    Observable<HttpResult<BoxSignOrderResp>> getCratingSignData(@Body RequestParamsBuilder params);

    /**
     * 拆补单签单
     * */
    @POST("taskOrderMaster/mobile/cratingSignAll")
    Observable<HttpResult<Object>> cratingSignAll(@Body RequestParamsBuilder params);
}
