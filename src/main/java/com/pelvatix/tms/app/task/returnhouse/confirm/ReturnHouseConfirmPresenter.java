/*
 * Loads return entries and confirms them for the attached view. loadData sends the delivery
 * number, the demand id and the session's group id, then passes the response list straight to
 * showList. confirmReturn copies the chosen entry's fields into a confirm request and, on success,
 * asks the view to reload so that the list shows the new state. Each callback returns early when
 * the view is no longer alive, and otherwise stops the refresh before acting. Errors go to
 * handleResult.
 */
package com.pelvatix.tms.app.task.returnhouse.confirm;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.ConfirmBackSendReq;
import com.pelvatix.tms.module.request.DetailForBackPickReq;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class ReturnHouseConfirmPresenter implements ReturnHouseConfirmContract.Presenter{

    /**
     * Must be set through attachView before any load or confirm call.
     */
    private ReturnHouseConfirmContract.View view;
    private final TmsService repository;

    private ReturnHouseConfirmPresenter() {
        this.repository = ApiFacade.getInstance();
    }

    public static ReturnHouseConfirmPresenter newInstance() {
        return new ReturnHouseConfirmPresenter();
    }

    @Override
    public void attachView(ReturnHouseConfirmContract.View view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadData(String deliveryNo, String demandId) {
        DetailForBackPickReq req = new DetailForBackPickReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        // The group id comes from the current session rather than from the caller, and is sent as
        // a string.
        req.setGroupId(String.valueOf(SessionManager.getGroupId()));

        view.showLoading();
        repository.getDetailForBackPick(req, new ApiCallback<List<DetailForBackPickRes>>() {
            @Override
            public void onSuccess(List<DetailForBackPickRes> detailForBackPickRes) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();

                // The list is passed on unchanged; showList decides what an empty result means.
                view.showList(detailForBackPickRes);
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

    @Override
    public void confirmReturn(DetailForBackPickRes item) {
        // Fields are copied one by one from the response entry; its package detail list is not
        // read.
        ConfirmBackSendReq req = new ConfirmBackSendReq();
        req.setBackPickNum(item.getBackPickNum());
        req.setBackStatus(item.getBackStatus());
        req.setDeliveryNo(item.getDeliveryNo());
        req.setDeliveryOrderSendTime(item.getDeliveryOrderSendTime());
        req.setDemandId(item.getDemandId());
        req.setDemandName(item.getDemandName());
        req.setGroupId(item.getGroupId());
        req.setId(item.getId());
        req.setOutboundOrgId(item.getOutboundOrgId());
        req.setOutboundOrgName(item.getOutboundOrgName());
        req.setPackageNo(item.getPackageNo());

        view.showLoading();
        repository.confirmBackSend(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();

                // The success body is not used, so the view reloads the list to pick up the new
                // status.
                view.reload();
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
