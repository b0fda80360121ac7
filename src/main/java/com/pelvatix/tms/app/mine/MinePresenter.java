/*
 * Fetches the driver's profile over the network for the profile fragment and hands the first
 * returned record to the view. attachView must come before loadData, because every step uses the
 * view. Responses that arrive after the view is gone are dropped through isAlive.
 */
package com.pelvatix.tms.app.mine;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.MineReq;
import com.pelvatix.tms.module.response.DriverInfoRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.util.PresenterBinder;

public class MinePresenter implements BasePresenter<MineContract.MineView> {
    private MineContract.MineView view;


    @Override
    public void loadData() {
        loadDriverInfo();
    }

    @Override public void attachView(MineContract.MineView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    //==================================    model    ===========================================
    private void loadDriverInfo() {
        // The request carries an empty MineReq. showLoading here is matched by stopRefresh in both
        // callbacks.
        view.showLoading();
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getDriverById(new MineReq())
                .enqueue(new ApiCallback<HttpRecords<DriverInfoRes>>() {
                    @Override
                    public void onSuccess(HttpRecords<DriverInfoRes> model) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            // A null body or an empty record list still stops the refresh but
                            // leaves the screen unchanged. When several records come back, only
                            // the first is shown.
                            if (model != null && !CommonUtils.isEmptyCollection(model.getRecords())) {
                                view.showDriverInfo(model.getRecords().get(0));
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (view.isAlive()) {
                            view.stopRefresh();
                            view.handleResult(e);
                        }
                    }
                });
    }

}
