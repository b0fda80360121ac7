/*
 * Loads arrangements for a date range through the shared API facade and delivers them to the
 * attached view. `attachView` must be called before `loadArranges`, because the request reads
 * `view`. Both callbacks do nothing once the view reports it is no longer alive. They stop the
 * refresh indicator before showing either the data or the error.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.module.request.AllDriverArrangeReq;
import com.pelvatix.tms.module.response.DriverArrangeRes;
import com.pelvatix.util.PresenterBinder;

import java.util.List;

public class DriverArrangeAllPresenter implements DriverArrangeAllContract.Presenter {
    private DriverArrangeAllContract.View2 view;
    private final TmsService model;

    private DriverArrangeAllPresenter() {
        model = ApiFacade.getInstance();
    }

    public static DriverArrangeAllPresenter newInstance() {
        return new DriverArrangeAllPresenter();
    }

    @Override
    public void attachView(DriverArrangeAllContract.View2 view) {
        // Stores the view after passing it through `checkNotNull`; every later callback uses this
        // reference.
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadArranges(String start, String end) {
        AllDriverArrangeReq req = new AllDriverArrangeReq();
        req.setEndSourceDay(end);
        req.setStartSourceDay(start);

        // Shown before the request is sent; the callbacks end the indicator with `stopRefresh`.
        view.showLoading();

        model.getAllDriverArrange(req, new ApiCallback<List<DriverArrangeRes>>() {
            @Override
            public void onSuccess(List<DriverArrangeRes> response) {
                // Late responses for a view that is gone are dropped before any UI call.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showAllArranges(response);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}
