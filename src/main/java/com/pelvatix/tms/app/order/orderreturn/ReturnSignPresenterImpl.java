/*
 * Fetches the return-sign rows for a delivery and demand, adding the group id of the current
 * session. It passes the list to the attached view, or passes errors to the view's handleResult.
 * attachView must come first, since loadSignData calls the stored view at once to show loading.
 */
package com.pelvatix.tms.app.order.orderreturn;

import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.OrderBackSignDataReq;
import com.pelvatix.tms.module.response.OrderBackSignDataRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.util.PresenterBinder;

import java.util.List;

public class ReturnSignPresenterImpl implements OrderReturnContract.ReturnSignPresenter {

    private OrderReturnContract.ReturnSignView view;

    private ReturnSignPresenterImpl() {
    }

    public static ReturnSignPresenterImpl newInstance() {
        return new ReturnSignPresenterImpl();
    }

    @Override
    public void attachView(OrderReturnContract.ReturnSignView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void loadSignData(String deliveryNo, String demandId) {
        OrderBackSignDataReq req = new OrderBackSignDataReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        // The group id is read when the request is built, so it follows whichever session is
        // current when loading starts.
        req.setGroupId(SessionManager.getGroupId());
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getBackSignData(req)
                .enqueue(new ApiCallback<List<OrderBackSignDataRes>>() {
                    @Override
                    public void onSuccess(List<OrderBackSignDataRes> result) {
                        // A response that arrives after the view is gone is ignored. Otherwise
                        // refresh stops before the rows or the error are shown.
                        if (!view.isAlive())
                            return;
                        view.stopRefresh();
                        view.showSignData(result);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        if (!view.isAlive())
                            return;
                        view.stopRefresh();
                        view.handleResult(error);
                    }
                });
    }

    @Override
    public void detachView() {
    }
}
