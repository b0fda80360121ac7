/*
 * Presenter for the line info screen that turns each request into a network call and passes the
 * result back to the attached view. Line info and actual lines go through the shared data source
 * from ApiFacade. Check-in, back-sign filtering and out-house info each build a TmsApi client on
 * the configured host for every call. Every callback first checks that the view is still active,
 * so a response arriving after the screen closed is dropped. attachView must run before any call,
 * because the view field is used without a null check.
 */
package com.pelvatix.tms.app.task.lineinfo;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.request.ActualLineReq;
import com.pelvatix.tms.module.request.DemandCheckInReq;
import com.pelvatix.tms.module.request.FilterBackSignReq;
import com.pelvatix.tms.module.request.LineInfoReq;
import com.pelvatix.tms.module.response.ActualLineRes;
import com.pelvatix.tms.module.response.LineInfoRes;
import com.pelvatix.tms.module.response.OutHouseInfoRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.List;

/**
 * 运输任务-路单信息
 */
public class LineInfoPresenterImpl implements LineInfoContract.LineInfoPresenter {

    /**
     * Shared source for getLineInfo and getActualLines, obtained once in the private constructor;
     * instances come only from newInstance.
     */
    private TmsService mDataSource;
    private LineInfoPresenterImpl() {
        mDataSource = ApiFacade.getInstance();
    }

    /**
     * Set by attachView to whatever PresenterBinder.bind returns; null until then.
     */
    private LineInfoContract.LineInfoView mView;

    public static LineInfoPresenterImpl newInstance() {
        return new LineInfoPresenterImpl();
    }

    @Override
    public void attachView(LineInfoContract.LineInfoView view) {
        mView = PresenterBinder.bind(view);
    }

    /**
     * start has no work; loading is driven only by the explicit calls.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void loadLineInfo(int currentTask, String deliveryNo,final boolean isRefresh) {
        // The group id comes from the session, not from the caller.
        LineInfoReq req = new LineInfoReq();
        req.setCurrentTask(currentTask);
        req.setDeliveryNo(deliveryNo);
        req.setGroupId(SessionManager.getGroupId());
        mView.showLoading();
        mDataSource.getLineInfo(req, new ApiCallback<HttpRecords<LineInfoRes>>() {
            @Override
            public void onSuccess(HttpRecords<LineInfoRes> res) {
                if (!mView.isAlive()) return;
                mView.stopRefresh();
                // A null body still stops the refresh but shows nothing; otherwise the records go
                // to the view with the refresh flag unchanged.
                if (res == null) return;
                mView.showLineInfo(res.getRecords(), isRefresh);
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!mView.isAlive()) return;
                mView.stopRefresh();
                // Errors go to the view's handleResult after the refresh indicator is stopped.
                mView.handleResult(ex);
            }
        });
    }

    @Override
    public void loadActualLines(String deliveryNo,
                                String plateNumber,
                                int status,
                                String sendTime,
                                String completeTime) {
        ActualLineReq req = new ActualLineReq();
        req.setDeliveryNo(deliveryNo);
        req.setPlateNumber(plateNumber);
        req.setStatus(status);
        req.setSendTime(sendTime);
        req.setCompleteTime(completeTime);

        // Unlike the other calls, this one neither shows loading nor stops the refresh indicator.
        mDataSource.getActualLines(req, new ApiCallback<List<ActualLineRes>>() {
            @Override
            public void onSuccess(List<ActualLineRes> res) {

                if (!mView.isAlive()) return;
                mView.showActualLines(res);
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!mView.isAlive()) return;
                mView.handleResult(ex);
            }
        });
    }

    @Override
    public void checkIn(final LineInfoRes item,double currentLatitude,double currentLongitude) {

        DemandCheckInReq req = new DemandCheckInReq();
        req.setCurrentLatitude(currentLatitude);
        req.setCurrentLongitude(currentLongitude);
        // The request carries both the device position and the item's stored coordinates, plus the
        // item's group, delivery and demand ids.
        req.setLatitude(item.getLatitude());
        req.setLongitude(item.getLongitude());
        req.setGroupId(item.getGroupId());
        req.setDeliveryNo(item.getDeliveryNo());
        req.setDemandId(item.getDemandId());
        UserBean currentUser = SessionManager.getCurrentUser();
        // Without a logged-in user the distribution id is left unset, and the request is still
        // sent.
        if(currentUser!=null){
            req.setDistributionId(currentUser.getDistributionId());
        }
        mView.showLoading();
        // A new TmsApi client on ServerConfig.apiHost is created for each call.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .demandCheckIn(req)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    if (!mView.isAlive()) return;
                    mView.stopRefresh();
                    mView.onCheckInSuccess();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!mView.isAlive()) return;
                        mView.stopRefresh();
                        mView.handleResult(e);
                    }
                });

    }

    @Override
    public void filterBackSign(final LineInfoRes lineInfoRes,String deliveryNo) {
        FilterBackSignReq req = new FilterBackSignReq();
        req.setDeliveryNo(deliveryNo);
        req.setGroupId(SessionManager.getGroupId());
        // The item's demand id is sent as the outbound org id; the delivery number comes from the
        // caller.
        req.setOutboundOrgId(lineInfoRes.getDemandId());
        mView.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .filterBackSign(req)
                .enqueue(new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!mView.isAlive()) return;
                        mView.stopRefresh();
                        // The same item is handed back so the view knows which line the result
                        // belongs to.
                        mView.onFilterBackSignResult(aBoolean,lineInfoRes);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!mView.isAlive()) return;
                        mView.stopRefresh();
                        mView.handleResult(e);
                    }
                });

    }

    @Override
    public void loadOutHouseInfo(String deliveryNo) {

        // Reuses FilterBackSignReq with only the delivery number and group id set; the outbound
        // org id stays unset.
        FilterBackSignReq req = new FilterBackSignReq();
        req.setDeliveryNo(deliveryNo);
        req.setGroupId(SessionManager.getGroupId());
        mView.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class,ServerConfig.apiHost)
                .tipDemandSendNum(req)
                .enqueue(new ApiCallback<OutHouseInfoRes>() {
                    @Override
                    public void onSuccess(OutHouseInfoRes outHouseInfoRes) {
                        if (!mView.isAlive()) return;
                        mView.stopRefresh();
                        // The response goes to the view as it is, with no null check here.
                        mView.showOutHouseInfo(outHouseInfoRes);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!mView.isAlive()) return;
                        mView.stopRefresh();
                        mView.handleResult(e);
                    }
                });
    }
}
