/*
 * Fetches vehicle records for the car-list view. loadData issues the request only on its first
 * call. requestCarList shows a loading state, calls getSelectByDriver with a new BaseReq, and
 * then, on success or on an API error, ends the refresh and passes the records or the exception to
 * the view. Each callback first checks that the view is still alive, so a closed screen is never
 * updated.
 */
package com.pelvatix.tms.app.mine.carlist;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.BaseReq;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.response.SelectByDriverRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class CarListPresenter implements CarListContract.Presenter {
    private CarListContract.View2 view;
    /**
     * Cleared once the first request is issued, so later loadData calls on this presenter do
     * nothing.
     */
    private boolean firstLoad = true;
    private final TmsService repository = ApiFacade.getInstance();

    private CarListPresenter() {
    }

    public static CarListPresenter create() {
        return new CarListPresenter();
    }

    @Override
    public void loadData() {
        if (firstLoad) {
            requestCarList();
            firstLoad = false;
        }
    }

    private void requestCarList() {
        BaseReq req = new BaseReq();
        // Uses the attached view immediately, so attachView must have run before loadData.
        view.showLoading();
        repository.getSelectByDriver(req, new ApiCallback<HttpRecords<SelectByDriverRes>>() {

            @Override
            public void onSuccess(HttpRecords<SelectByDriverRes> result) {
                // The response can arrive after the activity is gone; returning early avoids
                // touching a destroyed view.
                if (!view.isAlive())
                    return;

                // The refresh is stopped before the list is shown, on both the success and the
                // error path.
                view.stopRefresh();
                view.showCarList(result.getRecords());
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive())
                    return;

                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void attachView(CarListContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }
}
