/*
 * Loads an order's difference record for the detail screen. loadDetail checks its inputs, builds
 * an OrderDetailReq, shows the loading state and calls getOrderDifference on the TmsService from
 * ApiFacade. The callback stops the refresh and passes either the data or the ApiException to the
 * attached view. attachView must run first, because every path uses the view.
 */
package com.pelvatix.tms.app.order.checkindifference.differencedetail;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.OrderDetailReq;
import com.pelvatix.tms.module.response.SelectDifferenceRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class DifferenceDetailPresenter implements DifferenceDetailContract.Presenter {

    private TmsService repository = ApiFacade.getInstance();
    private DifferenceDetailContract.View2 view;

    @Override
    public void loadDetail(String orderNo, String distributionId, int currentTask) {
        // Rejects an empty order number, an empty distribution id, or the -1 default task index
        // without sending any request.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(distributionId) || currentTask == -1) {
            view.showError("数据异常请重试");
            return;
        }
        OrderDetailReq req = new OrderDetailReq();
        req.setOrderNo(orderNo);
        req.setCurrentTask(currentTask);
        req.setDistributionId(distributionId);
        view.showLoading();
        repository.getOrderDifference(req, new ApiCallback<SelectDifferenceRes>() {
            @Override
            public void onSuccess(SelectDifferenceRes data) {
                // The response can arrive after the screen is gone, so isAlive guards every view
                // call in both callbacks.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showDetail(data);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // API failures go to the base view's handleResult, not to showError.
                view.handleResult(e);
            }
        });
    }

    @Override
    public void attachView(DifferenceDetailContract.View2 view) {
        // Keeps the view returned by PresenterBinder.bind rather than the raw argument.
        this.view = PresenterBinder.bind(view);
    }

    public static DifferenceDetailPresenter newInstance() {
        return new DifferenceDetailPresenter();
    }

    @Override
    public void detachView() {

    }
}
