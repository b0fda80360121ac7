/*
 * Loads one day's arrangements through the shared API facade and hands the parent response to the
 * attached view. `attachView` must come first. The request string is taken from the day with the
 * `yyyyMMdd` pattern. Unlike the range presenter, it calls no loading indicator before sending; it
 * only stops refresh in the callbacks.
 */
package com.pelvatix.tms.app.mine.driverarrange;

import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.module.request.DriverArrangeReq;
import com.pelvatix.tms.module.response.DriverArrangeParentRes;
import com.pelvatix.util.PresenterBinder;

import org.joda.time.DateTime;

public class DriverArrangeDayPresenter implements DriverArrangeDayContract.Presenter {
    private DriverArrangeDayContract.View2 view;
    private TmsService model;

    private DriverArrangeDayPresenter() {
        model = ApiFacade.getInstance();
    }

    public static DriverArrangeDayPresenter newInstance() {
        return new DriverArrangeDayPresenter();
    }

    @Override
    public void attachView(DriverArrangeDayContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadDayArranges(DateTime day) {
        DriverArrangeReq req = new DriverArrangeReq();
        // The arrange date is the string `toString` returns for the `yyyyMMdd` pattern.
        req.setArrangeDate(day.toString("yyyyMMdd"));

        // The whole parent response is passed on, so the view decides from its type whether to
        // show records or rule text.
        model.getDriverArrange(req, new ApiCallback<DriverArrangeParentRes>() {
            @Override
            public void onSuccess(DriverArrangeParentRes response) {
                // If the view is no longer alive, both success and error results are ignored.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showDayArranges(response);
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
