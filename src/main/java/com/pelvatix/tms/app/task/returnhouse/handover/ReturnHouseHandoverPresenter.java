/*
 * Fetches the pick records for a delivery and submits the handover through the service obtained
 * from ApiFacade. Both requests show loading first. Both callbacks stop the loading, then either
 * pass the result to the view or hand the error to handleResult. attachView must be called before
 * either request, since each uses the view at once.
 */
package com.pelvatix.tms.app.task.returnhouse.handover;

import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.DetailForBackSignReq;
import com.pelvatix.tms.module.response.DetailForBackPickRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.Iterator;
import java.util.List;

public class ReturnHouseHandoverPresenter implements ReturnHouseHandoverContract.Presenter {

    private final TmsService repository;

    private ReturnHouseHandoverContract.View view;

    private ReturnHouseHandoverPresenter() {
        repository = ApiFacade.getInstance();
    }

    public static ReturnHouseHandoverPresenter create() {
        return new ReturnHouseHandoverPresenter();
    }

    @Override
    public void attachView(ReturnHouseHandoverContract.View view) {
        this.view = CheckUtils.requireNonNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadPickList(String outboundOrgId, String deliveryNo) {
        DetailForBackSignReq req = new DetailForBackSignReq();
        req.setDeliveryNo(deliveryNo);
        // The group id comes from the current session, not from the caller.
        req.setGroupId(SessionManager.getGroupId());
        req.setOutboundOrgId(outboundOrgId);
        view.showLoading();
        repository.getDetailForBackSign(req, new ApiCallback<List<DetailForBackPickRes>>() {
            @Override
            public void onSuccess(List<DetailForBackPickRes> result) {
                // Ignored once the view is no longer alive, so a response that arrives after the
                // screen closes does not touch it.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showPickList(result);
            }

            @Override
            public void onApiError(ApiException t) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(t);
            }
        });
    }

    @Override
    public void submitHandover(List<DetailForBackPickRes> list) {
        // Only records whose status is between 21 and 31 are submitted
        for (Iterator<DetailForBackPickRes> it = list.iterator(); it.hasNext(); ) {
            DetailForBackPickRes t = it.next();
            if (t.getBackStatus() >= 21 && t.getBackStatus() <= 31) {
                continue;
            }
            it.remove();
        }
        for (DetailForBackPickRes pick : list) {
            for (DetailForBackPickRes.TaskPackageDetail detail : pick.getTaskPackageDetailList()) {
                // Each package detail gets its parent's package number copied onto it before
                // sending.
                detail.setPackageNo(pick.getPackageNo());
            }
        }
        view.showLoading();
        repository.submitDetailForBackPick(list, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.onHandoverSuccess();
            }

            @Override
            public void onApiError(ApiException t) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(t);
            }
        });
    }
}
