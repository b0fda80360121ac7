/*
 * Fetches delivery requirements for a delivery number and demand id and passes them to the bound
 * view. attachView must be called first. requestOrderRequires adds the session group id, shows
 * loading and sends the request. On reply it stops the loading state, then either shows the list
 * or passes the error to handleResult. Replies that arrive after the view is gone are dropped.
 */
package com.pelvatix.tms.app.order.orderpick;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.OrderRequireReq;
import com.pelvatix.tms.module.response.OrderRequireRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.List;

public class OrderRequirePresenterImpl implements OrderPickContract.OrderRequirePresenter {

    private OrderPickContract.OrderRequireView view;

    private OrderRequirePresenterImpl() {
    }

    /**
     * Instances come only from create, because the constructor is private.
     */
    public static OrderRequirePresenterImpl create() {
        return new OrderRequirePresenterImpl();
    }

    @Override
    public void attachView(OrderPickContract.OrderRequireView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void requestOrderRequires(String deliveryNo, String demandId) {
        OrderRequireReq orderRequireReq = new OrderRequireReq();
        orderRequireReq.setDeliveryNo(deliveryNo);
        orderRequireReq.setDemandId(demandId);
        // The group id is taken from the session, not from the caller.
        orderRequireReq.setGroupId(SessionManager.getGroupId());

        view.showLoading();
        // This request goes to ServerConfig.apiHost directly rather than through ApiFacade.
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDeliveryTips(orderRequireReq)
                .enqueue(new ApiCallback<List<OrderRequireRes>>() {
                    @Override
                    public void onSuccess(List<OrderRequireRes> data) {
                        // A reply that arrives after the view is gone changes nothing, so a closed
                        // screen is never updated.
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        view.showOrderRequires(data);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        if (!view.isAlive()) return;
                        view.stopRefresh();
                        view.handleResult(error);
                    }
                });
    }
}
