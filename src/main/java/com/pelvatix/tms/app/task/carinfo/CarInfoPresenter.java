/*
 * Runs the car info requests for a delivery number and reports the results to the attached view.
 * attachView must be called first, since every request calls methods on view. Each callback
 * returns early once the view is no longer alive. Detail rows are held as an old list and a new
 * list set from outside, and getDetails rebuilds one shared list from them on each call. Save and
 * update build the same request; update adds the record id and uses a different endpoint.
 */
package com.pelvatix.tms.app.task.carinfo;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.CarInfo;
import com.pelvatix.tms.module.request.CarInfoDetail;
import com.pelvatix.tms.module.request.CarInfoReq;
import com.pelvatix.tms.module.request.UpdateCarInfoReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.ArrayList;
import java.util.List;

public class CarInfoPresenter implements CarInfoContract.Presenter {

    private CarInfoContract.View view;

    /**
     * getDetails clears and refills this list, so a list returned earlier changes when getDetails
     * is called again.
     */
    private List<CarInfoDetail> details = new ArrayList<>();
    private List<CarInfoDetail> oldDetails;
    private List<CarInfoDetail> newDetails;

    /**
     * Instances come only from create().
     */
    private CarInfoPresenter() {
    }

    public static CarInfoPresenter create() {
        return new CarInfoPresenter();
    }

    @Override
    public void attachView(CarInfoContract.View v) {
        view = PresenterBinder.checkNotNull(v);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void addDetails(List<CarInfoDetail> list) {
        // Anything added here is thrown away by the next getDetails, which clears the list before
        // refilling it from the old and new lists.
        if (null == details) {
            details = list;
        } else {
            details.addAll(list);
        }
    }

    @Override
    public void setOldDetails(List<CarInfoDetail> list) {
        oldDetails = list;
    }

    @Override
    public void setNewDetails(List<CarInfoDetail> list) {
        newDetails = list;
    }

    @Override
    public List<CarInfoDetail> getDetails() {
        // Old rows come before new ones, and with both lists empty the result is empty. Example:
        // two old rows and one new row give three rows, old first.
        details.clear();
        if (!PresenterBinder.isEmpty(oldDetails)) details.addAll(oldDetails);
        if (!PresenterBinder.isEmpty(newDetails)) details.addAll(newDetails);
        return details;
    }

    @Override
    public void queryCarInfo(String deliveryNo) {
        CarInfoReq carInfoReq = new CarInfoReq();
        carInfoReq.setDeliveryNo(deliveryNo);
        carInfoReq.setGroupId(SessionManager.getGroupId());
        // Both callbacks pair this showLoading with a stopRefresh.
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).getCarInfoByDeliveryNo(carInfoReq).enqueue(new ApiCallback<CarInfo>() {
            @Override
            public void onSuccess(CarInfo carInfo) {
                // A response that arrives after the view is gone is dropped.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showCarInfo(carInfo);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                // code 1265: no car info recorded yet, show an empty one
                if (TextUtils.equals(e.getTitle(), "1265")) {
                    view.showCarInfo(new CarInfo());
                } else {
                    // Any other error goes to the view's generic handleResult.
                    view.handleResult(e);
                }
                view.stopRefresh();
            }
        });
    }

    @Override
    public void saveCarInfo(List<CarInfoDetail> details, String startKilometre, String endKilometre, String freight, String remark, String deliveryNo) {
        UpdateCarInfoReq updateCarInfoReq = new UpdateCarInfoReq();
        // No field is checked here; kilometres, freight and remark are sent as the strings
        // received.
        updateCarInfoReq.setCarInfoDetailList(details);
        updateCarInfoReq.setDeliveryNo(deliveryNo);
        updateCarInfoReq.setEndKilometre(endKilometre);
        updateCarInfoReq.setStartKilometre(startKilometre);
        updateCarInfoReq.setFreight(freight);
        updateCarInfoReq.setRemark(remark);
        updateCarInfoReq.setGroupId(SessionManager.getGroupId());
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).insertCarCollectionInfo(updateCarInfoReq).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.onSaveSuccess();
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
    public void updateCarInfo(List<CarInfoDetail> details, String startKilometre, String endKilometre,  String freight, String remark, String deliveryNo, long carCollectionId) {
        UpdateCarInfoReq updateCarInfoReq = new UpdateCarInfoReq();
        updateCarInfoReq.setCarInfoDetailList(details);
        updateCarInfoReq.setDeliveryNo(deliveryNo);
        updateCarInfoReq.setEndKilometre(endKilometre);
        updateCarInfoReq.setStartKilometre(startKilometre);
        updateCarInfoReq.setFreight(freight);
        updateCarInfoReq.setRemark(remark);
        updateCarInfoReq.setGroupId(SessionManager.getGroupId());
        // This id is the only difference from saveCarInfo's request, which goes to
        // insertCarCollectionInfo instead of reInsertCarCollectionInfo.
        updateCarInfoReq.setId(carCollectionId);
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).reInsertCarCollectionInfo(updateCarInfoReq).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                // On success this reports onUpdateSuccess, where saveCarInfo reports
                // onSaveSuccess.
                view.onUpdateSuccess();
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
