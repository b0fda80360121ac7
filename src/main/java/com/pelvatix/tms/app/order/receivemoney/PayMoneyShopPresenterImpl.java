/*
 * Loads the list of shops with money to collect and hands it to the attached shop view. start only
 * triggers loadShops, so the view must be attached first; the activity calls loadShops again when
 * a payment event arrives. Replies are dropped once the view reports it is no longer alive, and
 * errors go to the view's handleResult after the refresh indicator stops.
 */
package com.pelvatix.tms.app.order.receivemoney;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.response.PayMoneyShopListRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.List;

import retrofit2.Call;

public class PayMoneyShopPresenterImpl implements PayMoneyContract.PayMoneyShopPresenter {
    private PayMoneyContract.PayMoneyShopView mView;

    public static PayMoneyShopPresenterImpl create() {
        return new PayMoneyShopPresenterImpl();
    }

    @Override
    public void loadData() {
        loadShops();
    }

    @Override
    public void attachView(PayMoneyContract.PayMoneyShopView view) {
        mView = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadShops() {
        // The request is an empty BaseReq, with no filter fields set here.
        Call<HttpResult<List<PayMoneyShopListRes>>> call =
            ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .listDemandShops(new BaseReq());
        // Loading is shown before the request is enqueued, and both callbacks stop it.
        mView.showLoading();
        call.enqueue(new ApiCallback<List<PayMoneyShopListRes>>() {
            @Override
            public void onSuccess(List<PayMoneyShopListRes> res) {
                if (!mView.isAlive()) {
                    return;
                }
                mView.stopRefresh();
                // The list is passed on as received; the activity handles a null or empty result
                // by showing a count of zero.
                mView.showShops(res);
            }

            @Override
            public void onApiError(ApiException exception) {
                if (!mView.isAlive()) {
                    return;
                }
                mView.stopRefresh();
                mView.handleResult(exception);
            }
        });
    }
}
