/*
 * Turns the screen's requests into calls on TmsService and sends the answers back to the attached
 * view. Each call shows loading first. Both the success and error callbacks return early if the
 * view is no longer alive; otherwise they stop the refresh indicator and pass the result or the
 * ApiException to the view. attachView must run before either call, since both use view at once.
 */
package com.pelvatix.tms.app.task.confirmpick;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.ConfirmPickReq;
import com.pelvatix.tms.module.request.selectDemandPackageReq;
import com.pelvatix.tms.module.response.SelectDemandPackageRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class ConfirmPickPresenter implements ConfirmPickContract.Presenter {
    private final TmsService dataService;
    /**
     * Null until attachView, which rejects null through PresenterBinder.checkNotNull.
     */
    private ConfirmPickContract.View2 view;

    private ConfirmPickPresenter() {
        // The constructor is private, so instances come only from create(); each is new but uses
        // the ApiFacade instance.
        dataService = ApiFacade.getInstance();
    }

    public static ConfirmPickPresenter create() {
        return new ConfirmPickPresenter();
    }


    @Override
    public void attachView(ConfirmPickContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadDemandPackages(String outboundOrgId, String outboundOrgName, String deliveryNo) {
        selectDemandPackageReq demandPackageReq = new selectDemandPackageReq();
        demandPackageReq.setDeliveryNo(deliveryNo);
        demandPackageReq.setOutboundOrgId(outboundOrgId);
        demandPackageReq.setOutboundOrgName(outboundOrgName);
        view.showLoading();
        dataService.selectDemandPackage(demandPackageReq, new ApiCallback<List<SelectDemandPackageRes>>() {
            @Override
            public void onSuccess(List<SelectDemandPackageRes> selectDemandPackageRes) {
                // Keeps a late response from updating an activity that has already finished.
                if(!view.isAlive()) return;
                view.stopRefresh();
                view.showDemandPackages(selectDemandPackageRes);
            }

            @Override
            public void onApiError(ApiException e) {
                if(!view.isAlive()) return;
                view.stopRefresh();
                // handleResult on BaseView decides how the error is shown, and the list stays as
                // it was.
                view.handleResult(e);
            }
        });
    }

    @Override
    public void confirmPick(String deliveryNo, String outboundOrgId, String outboundOrgName, String demandId, String demandName, String id, String pickTotalNum, List<SelectDemandPackageRes.TaskPackageDetailList> taskPackageDetailList,SelectDemandPackageRes demand) {
        ConfirmPickReq req = new ConfirmPickReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        req.setDemandName(demandName);
        req.setId(id);
        req.setOutboundOrgId(outboundOrgId);
        req.setOutboundOrgName(outboundOrgName);
        req.setPickTotalNum(pickTotalNum);
        // Send time, package number and status come from the demand object itself, and the status
        // is the one loaded before the confirmation.
        req.setDeliveryOrderSendTime(demand.getDeliveryOrderSendTime());
        req.setPackageNo(demand.getPackageNo());
        req.setStatus(demand.getStatus());
        view.showLoading();
        dataService.confirmPick(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if(!view.isAlive()) return;
                view.stopRefresh();
                // The view only learns that the pickup succeeded; it reloads the list itself if
                // the user chooses to continue.
                view.onPickSuccess("提货完成");
            }

            @Override
            public void onApiError(ApiException e) {
                if(!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}
