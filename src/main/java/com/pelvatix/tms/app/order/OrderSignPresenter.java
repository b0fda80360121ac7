/*
 * Sends a sign request for one order number and reports the result to the attached View2. sign
 * shows a loading state and calls TmsService.signOrder. On either outcome it stops the loading
 * state, then reports success or passes the error to handleResult. Callbacks are dropped if the
 * view is no longer alive.
 */
package com.pelvatix.tms.app.order;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.SignOrderReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class OrderSignPresenter implements OrderContract.Presenter {

    private TmsService orderApi;
    private OrderContract.View2 view;

    public static OrderSignPresenter create(){
        return new OrderSignPresenter();
    }

    /**
     * Private; instances come only from create, and each takes its service from ApiFacade.
     */
    private OrderSignPresenter(){
        orderApi = ApiFacade.getInstance();
    }

    @Override
    public void attachView(OrderContract.View2 view) {
        // Must be called before sign, because sign uses view without a null check.
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void sign(String orderNo) {
        SignOrderReq signOrderReq = new SignOrderReq();
        signOrderReq.setOrderNo(orderNo);

        view.showLoading();

        orderApi.signOrder(signOrderReq, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Skips all UI work if the view is gone by the time the response arrives.
                if(!view.isAlive()) return;

                view.stopRefresh();
                view.onSignSuccess();

            }

            @Override
            public void onApiError(ApiException error) {
                if(!view.isAlive()) return;

                view.stopRefresh();
                view.handleResult(error);
            }
        });
    }
}
