/*
 * Fetches one order's details from the service and hands the result to the attached view.
 * attachView must run before loadOrderDetail, because both the validation error and the callbacks
 * use the stored view. Results and failures are dropped once the view reports that it is no longer
 * alive.
 */
package com.pelvatix.tms.app.order.detail;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.OrderDetailReq;
import com.pelvatix.tms.module.response.OrderDetailRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {

    private TmsService repository;
    private OrderDetailContract.OrderDetailView view;

    public static OrderDetailPresenterImpl create() {
        return new OrderDetailPresenterImpl();
    }

    private OrderDetailPresenterImpl() {
        repository = ApiFacade.getInstance();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void attachView(OrderDetailContract.OrderDetailView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadOrderDetail(String orderNo, String distributionId, int currentTask) {
        // A blank id or a task index of -1 stops the call before any request is built; for
        // example, orderNo "A1" with an empty distributionId only shows the message.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(distributionId) || currentTask == -1) {
            view.showError("数据异常请重试");
            return;
        }
        OrderDetailReq req = new OrderDetailReq();
        req.setOrderNo(orderNo);
        req.setCurrentTask(currentTask);
        req.setDistributionId(distributionId);
        repository.getOrderDetail(req, new ApiCallback<OrderDetailRes>() {
            @Override
            public void onSuccess(OrderDetailRes res) {
                if (!view.isAlive())
                    return;
                view.showOrderDetail(res);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive())
                    return;
                // API failures go to the base view's handleResult rather than showError, which
                // only ever receives the local validation message.
                view.handleResult(e);
            }
        });
    }
}
