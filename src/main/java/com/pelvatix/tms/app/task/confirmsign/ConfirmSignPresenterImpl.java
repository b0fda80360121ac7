/*
 * Fetches a demand's package details and submits the signed packages through the TmsService from
 * ApiFacade, reporting results back to the attached view. Each call shows loading first. Each
 * callback stops refresh, then returns early if the view is no longer alive, so responses arriving
 * after the screen closes do nothing. attachView must run before either method, because both
 * dereference view.
 */
package com.pelvatix.tms.app.task.confirmsign;

import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.module.request.DemandPackageDetailReq;
import com.pelvatix.tms.module.response.DemandPackageDetailRes;

import java.util.Iterator;
import java.util.List;

public class ConfirmSignPresenterImpl implements ConfirmSignContract.ConfirmSignPresenter {

    private ConfirmSignContract.ConfirmSignView view;
    private TmsService repository;

    private ConfirmSignPresenterImpl() {
        this.repository = ApiFacade.getInstance();
    }

    public static ConfirmSignPresenterImpl create() {
        return new ConfirmSignPresenterImpl();
    }

    @Override
    public void attachView(ConfirmSignContract.ConfirmSignView view) {
        // A null view is rejected here through checkNotNull.
        this.view = CheckUtils.checkNotNull(view);
    }

    /**
     * The view reference is not cleared here; the isAlive checks in the callbacks guard against a
     * closed screen instead.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void submitPackages(List<DemandPackageDetailRes> packages) {
        //只保留状态在 21~31 范围内的数据
        Iterator<DemandPackageDetailRes> iterator = packages.iterator();
        while (iterator.hasNext()) {
            DemandPackageDetailRes detailRes = iterator.next();
            if (!(detailRes.getStatus() >= 21 && detailRes.getStatus() <= 31)) {
                //移除
                iterator.remove();
            }
        }
        view.showLoading();
        repository.submitDemandPackages(packages, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Skips UI calls once the view is gone, for example after the activity has
                // finished.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.onSignSuccess();
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                // Errors are handed to the view's shared handleResult handling, and the screen
                // stays open.
                view.handleResult(ex);
            }
        });
    }


    @Override
    public void loadDetails(String deliveryNo, String demandId) {
        DemandPackageDetailReq req = new DemandPackageDetailReq();
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);
        view.showLoading();
        repository.getDemandPackageDetail(req, new ApiCallback<List<DemandPackageDetailRes>>() {
            @Override
            public void onSuccess(List<DemandPackageDetailRes> list) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                // A null or empty list is passed through unchanged, and the view shows its "not
                // picked up" notice.
                view.showPackages(list);
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(ex);
            }
        });
    }
}
