/*
 * Requests the count of payments waiting to be received and passes it to the attached view. Each
 * loadData call builds a client for the configured host and queues one asynchronous request. The
 * callback ends the refresh spinner either way, then shows the count or passes the error to
 * handleResult. It does nothing once the view reports that it is no longer alive.
 */
package com.pelvatix.tms.app.order.function;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

public class FunctionPresenter implements BasePresenter<FunctionContract.FunctionView> {
    private FunctionContract.FunctionView view;

    @Override
    public void loadData() {
        requestPayCount();
    }

    @Override
    public void attachView(FunctionContract.FunctionView view) {
        this.view = PresenterBinder.bind(view);
    }

    private void requestPayCount() {
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getWaitToReceiveCount(new BaseReq()).enqueue(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (!view.isAlive())
                    return;
                view.stopRefresh();
                view.showPayCount(data);
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive())
                    return;
                view.stopRefresh();
                view.handleResult(ex);
            }
        });
    }
}
