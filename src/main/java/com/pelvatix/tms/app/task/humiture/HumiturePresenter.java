/*
 * Turns the screen's plate number, time window and probe code into QueryProbeCountReq requests on
 * the TmsService from ApiFacade, and sends each reply to the attached view. Both queries call
 * showLoading first. Each callback returns early when the view is no longer alive; otherwise it
 * stops refreshing and passes on the data or the ApiException. attachView must run before either
 * query, because view is null until then.
 */
package com.pelvatix.tms.app.task.humiture;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.QueryProbeCountReq;
import com.pelvatix.tms.module.response.HumitureDataRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class HumiturePresenter implements HumitureContract.Presenter {

    private TmsService model;
    private HumitureContract.View2 view;

    private HumiturePresenter(){
        model = ApiFacade.getInstance();
    }

    public static HumiturePresenter create(){
        return new HumiturePresenter();
    }

    @Override
    public void attachView(HumitureContract.View2 view) {
        // The view is stored through PresenterBinder.wrap, and every callback checks isAlive on
        // that stored object before touching the screen.
        this.view = PresenterBinder.wrap(view);
    }

    @Override
    public void loadData() {

    }

    /**
     * isAutoSelected is only carried through to showDeviceCodes. The request holds the plate and
     * the start and end times but no probe code.
     */
    @Override
    public void queryDeviceCodes(String plateNum, String sendTime, String completeTime, final boolean isAutoSelected) {
        QueryProbeCountReq requestBean = new QueryProbeCountReq();

        requestBean.setPlateNumber(plateNum);
        requestBean.setHumEndTime(completeTime);
        requestBean.setHumStartTime(sendTime);

        view.showLoading();
        model.getProbeCount(requestBean, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showDeviceCodes(data, isAutoSelected);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });

    }

    /**
     * Same request shape as queryDeviceCodes plus the chosen deviceCode; sendTime goes in as the
     * start and completeTime as the end.
     */
    @Override
    public void queryHumiture(String deviceCode, String plateNum, String sendTime, String completeTime) {
        QueryProbeCountReq requestBean = new QueryProbeCountReq();

        requestBean.setPlateNumber(plateNum);
        requestBean.setHumEndTime(completeTime);
        requestBean.setHumStartTime(sendTime);
        requestBean.setDeviceCode(deviceCode);

        view.showLoading();
        model.getHumitureData(requestBean, new ApiCallback<List<HumitureDataRes>>() {
            @Override
            public void onSuccess(List<HumitureDataRes> dataResList) {

                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showData(dataResList);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });

    }
}
