/*
 * Loads logistics data for one order and passes it to the attached view. attachView must be called
 * before loadLogistics. loadLogistics checks its inputs, sends a request through the API service
 * and, when the reply arrives, hands it on as data or as an error, but only while the view is
 * still alive.
 */
package com.pelvatix.tms.app.order.logistics;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.LogisticsReq;
import com.pelvatix.tms.module.response.LogisticsRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class LogisticsPresenter implements LogisticsContract.Presenter {


    private LogisticsContract.View2 view;
    private TmsService repository;

    public static LogisticsPresenter create() {
        return new LogisticsPresenter();
    }

    private LogisticsPresenter() {
        this.repository = ApiFacade.getInstance();
    }

    @Override
    public void attachView(LogisticsContract.View2 view) {
        // Must run before loadLogistics, which dereferences the stored view.
        this.view = PresenterBinder.checkNotNull(view);
    }


    @Override
    public void detachView() {

    }

    @Override
    public void loadLogistics(String logisticsId, String orderNo) {
        // If either id is null or empty, the load stops with a message and no request is sent.
        if (TextUtils.isEmpty(logisticsId) || TextUtils.isEmpty(orderNo)) {
            view.showMessage("数据异常请重试");
            return;
        }
        LogisticsReq request = new LogisticsReq();
        request.setId(logisticsId);
        request.setOrderNo(orderNo);
        repository.getLogistics(request, new ApiCallback<LogisticsRes>() {
            @Override
            public void onSuccess(LogisticsRes response) {
                // The reply arrives asynchronously, so a view that is no longer alive is left
                // untouched.
                if (!view.isAlive())
                    return;
                view.showLogistics(response);
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive())
                    return;
                // Errors go to the view's handleResult, which in the fragment also stops the
                // refresh spinner.
                view.handleResult(ex);
            }
        });
    }
}
