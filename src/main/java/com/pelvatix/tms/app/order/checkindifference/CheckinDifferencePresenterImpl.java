/*
 * Loads an order's difference record and uploads the edited record through the shared TmsService.
 * Both calls are asynchronous. Each callback returns early when the view is no longer alive;
 * otherwise it stops the refresh indicator and passes the result, or the ApiException, to the
 * view. attachView must run before either call, since both use the stored view.
 */
package com.pelvatix.tms.app.order.checkindifference;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.OrderDetailReq;
import com.pelvatix.tms.module.request.UploadUnusualReq;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class CheckinDifferencePresenterImpl implements CheckinDifferenceContract.CheckinDifferencePresenter {
    /**
     * One shared service instance from ApiFacade serves every request.
     */
    private TmsService dataService = ApiFacade.getInstance();
    private CheckinDifferenceContract.CheckinDifferenceView view;

    private CheckinDifferencePresenterImpl() {
    }

    public static CheckinDifferencePresenterImpl create() {
        return new CheckinDifferencePresenterImpl();
    }

    @Override
    public void attachView(CheckinDifferenceContract.CheckinDifferenceView view) {
        // Stores whatever PresenterBinder.bind returns, and every later callback goes through that
        // object.
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadOrderDetail(String orderNo, String distributionId, int currentTask) {
        // Rejects a missing order number, a missing distribution id or the -1 task default before
        // any request is made.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(distributionId) || currentTask == -1) {
            view.showMessage("数据异常请重试");
            return;
        }
        OrderDetailReq req = new OrderDetailReq();
        req.setOrderNo(orderNo);
        req.setCurrentTask(currentTask);
        req.setDistributionId(distributionId);
        // The loading indicator starts here, and both callbacks stop it through stopRefresh.
        view.showLoading();
        dataService.getOrderDifference(req, new ApiCallback<SelectDifferenceRes>() {
            @Override
            public void onSuccess(SelectDifferenceRes response) {
                // Skipping a view that is no longer alive prevents updates to a closed screen.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showDifference(response);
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
    public void uploadUnusual(SelectDifferenceRes differenceRes) {
        UploadUnusualReq req = new UploadUnusualReq();
        req.setOrderNo(differenceRes.getOrderNo());
        req.setDeliveryNo(differenceRes.getDeliveryNo());
        req.setOrderDetailList(differenceRes.getOrderDetailList());
        req.setId(differenceRes.getUnusualOrder().getId());
        req.setRemark(differenceRes.getUnusualOrder().getRemark());
        req.setUnusual1(differenceRes.getUnusualOrder().getUnusual1());
        req.setUnusual2(differenceRes.getUnusualOrder().getUnusual2());
        req.setUnusual3(differenceRes.getUnusualOrder().getUnusual3());
        req.setUnusual4(differenceRes.getUnusualOrder().getUnusual4());
        req.setUnusual5(differenceRes.getUnusualOrder().getUnusual5());


        dataService.uploadUnusual(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // The view shows the success message, broadcasts the event and finishes.
                view.onReportSuccess();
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
