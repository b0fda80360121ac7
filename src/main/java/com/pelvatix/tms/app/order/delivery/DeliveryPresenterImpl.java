/*
 * Fetches delivery details for one task and delivery number through the shared service and pushes
 * the results to an attached view. attachView must come before loadDetails, because the request
 * shows loading on the view right away and both callbacks read the same view field.
 */
package com.pelvatix.tms.app.order.delivery;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.OrderDeliveryDetailRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class DeliveryPresenterImpl implements OrderDeliveryContract.DeliveryPresenter {
    private OrderDeliveryContract.DeliveryView view;

    private final TmsService model;

    /**
     * Private, so instances come only through newInstance; the service comes from the ApiFacade
     * instance.
     */
    private DeliveryPresenterImpl() {
        model = ApiFacade.getInstance();
    }

    public static DeliveryPresenterImpl newInstance() {
        return new DeliveryPresenterImpl();
    }

    @Override
    public void attachView(OrderDeliveryContract.DeliveryView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadDetails(int currentTask, String deliveryNo) {
        TaskReq req = new TaskReq();
        req.setCurrentTask(currentTask);
        req.setDeliveryNo(deliveryNo);
        view.showLoading();
        model.getOrderDeliveryDetail(req, new ApiCallback<List<OrderDeliveryDetailRes>>() {
            @Override
            public void onSuccess(List<OrderDeliveryDetailRes> data) {
                // Skips all UI work when the view reports it is no longer alive, so a late
                // response does not touch a closed screen.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showDetails(data);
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
    public void detachView() {

    }


}
