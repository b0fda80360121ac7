/*
 * Presenter for the store address correction screen that sends two requests through a TmsApi
 * client on the configured host. One loads the stored route status for a delivery and demand; the
 * other submits the old and new positions. Both show loading first, and their callbacks do nothing
 * once the view is inactive. Otherwise they stop the refresh indicator and pass on the result or
 * the error. attachView must come before either call, since the view field is used unchecked.
 */
package com.pelvatix.tms.app.task.lineinfo;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.ChangShopLocationReq;
import com.pelvatix.tms.module.request.CheckRouteStatusReq;
import com.pelvatix.tms.module.response.CheckRouteStatusRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

/**
 * 门店地址校正
 */

public class ShopLocationPresenterImpl implements ShopLocationContract.ShopLocationPresenter {


    /**
     * Null until attachView; holds what PresenterBinder.bind returns.
     */
    private ShopLocationContract.ShopLocationView view;

    private ShopLocationPresenterImpl() {

    }


    public static ShopLocationPresenterImpl newInstance() {
        return new ShopLocationPresenterImpl();
    }

    @Override
    public void attachView(ShopLocationContract.ShopLocationView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadRouteStatus(String deliveryNo, String demandId) {
        CheckRouteStatusReq req = new CheckRouteStatusReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        // The group id is always the session's, never a parameter.
        req.setGroupId(SessionManager.getGroupId());
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost).checkRouteStatus(req)
                .enqueue(new ApiCallback<CheckRouteStatusRes>() {
                    @Override
                    public void onSuccess(CheckRouteStatusRes checkRouteStatusRes) {
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        // The response is passed on without a null check, and the activity reads
                        // its coordinates right away.
                        view.onRouteStatusLoaded(checkRouteStatusRes);

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        view.handleResult(e);
                    }
                });
    }

    @Override
    public void submitShopLocation(String cityNew, String cityOld, String deliveryNo, String demandId, String demandName, double latitudeNew, String locationNew, double longitudeNew, CheckRouteStatusRes statusRes, String remark) {
        ChangShopLocationReq req = new ChangShopLocationReq();
        req.setCityNew(cityNew);
        req.setCityOld(cityOld);
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        req.setDemandName(demandName);
        req.setGroupId(SessionManager.getGroupId());
        req.setLatitudeNew(latitudeNew);
        // Old latitude, longitude and address all come from the loaded status, so a null statusRes
        // throws here before any request is sent.
        req.setLatitudeOld(statusRes.getLatitude());
        req.setLongitudeNew(longitudeNew);
        req.setLongitudeOld(statusRes.getLongitude());
        req.setLocationNew(locationNew);
        req.setLocationOld(statusRes.getGpsLocation());
        // The remark is sent as given, even when empty.
        req.setRemark(remark);
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost).checkShopLocation(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        // Only a successful response reaches onCorrectSuccess; the response body
                        // itself is ignored.
                        view.onCorrectSuccess();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        view.handleResult(e);
                    }
                });
    }
}
