/*
 * Fetches the operation log for a delivery and demand through the shared TmsService instance and
 * hands the outcome to the attached view. Each load shows a loading state and sends one request.
 * On reply it stops the refresh and shows either the list or the error, and does nothing if the
 * view is no longer alive.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.log;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.DemandLogReq;
import com.pelvatix.tms.module.response.DemandLogRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class DemandLogPresenterImpl implements DemandLogContract.DemandLogPresenter{

    private DemandLogContract.DemandLogView view;
    private TmsService repository;

    public static DemandLogPresenterImpl create() {
        return new DemandLogPresenterImpl();
    }

    private DemandLogPresenterImpl() {
        repository = ApiFacade.getInstance();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void attachView(DemandLogContract.DemandLogView demandLogView) {
        // attachView must run before loadDemandLogs, since that method calls the stored view
        // without a null check.
        view = PresenterBinder.bind(demandLogView);
    }

    @Override
    public void loadDemandLogs(String deliveryNo, String demandId, String sortName) {

        DemandLogReq req = new DemandLogReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        // The sortName argument is ignored; logs are always sorted by creation time.
        req.setSortName("create_time");

        view.showLoading();
        repository.getDemandLog(req, new ApiCallback<List<DemandLogRes>>() {
            @Override
            public void onSuccess(List<DemandLogRes> datas) {
                // The reply can come after the fragment is gone; isAlive guards every view call so
                // nothing is pushed to a dead view.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showLogs(datas);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}
