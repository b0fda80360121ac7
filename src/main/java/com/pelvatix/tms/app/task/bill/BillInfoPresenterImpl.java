/*
 * Fetches the orders for a delivery number and pushes them to the attached view. attachView must
 * run before loadBills, because every path uses view. loadBills checks its inputs, shows loading,
 * and sends a TaskReq through the shared ApiFacade service. Its callbacks ignore results once the
 * view is no longer alive.
 */
package com.pelvatix.tms.app.task.bill;

import android.text.TextUtils;

import com.pelvatix.common.util.CheckUtils;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.HttpRecords;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.ListDataByDeliveryNoRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class BillInfoPresenterImpl implements BillInfoContract.BillInfoPresenter {

    private TmsService repository;
    private BillInfoContract.BillInfoView view;

    public BillInfoPresenterImpl() {
        this.repository = ApiFacade.getInstance();
    }

    public static BillInfoPresenterImpl create() {
        return new BillInfoPresenterImpl();
    }

    @Override
    public void attachView(BillInfoContract.BillInfoView view) {
        this.view = CheckUtils.checkNotNull(view);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadBills(String deliveryNo, int currentTask) {
        // Same guard as in the fragment: an empty number or the -1 default returns early with an
        // error, and no request is sent.
        if(TextUtils.isEmpty(deliveryNo) || currentTask == -1){
            view.showError("数据异常，请重试");
            return;
        }
        TaskReq request = new TaskReq();
        request.setCurrentTask(currentTask);
        request.setDeliveryNo(deliveryNo);
        // Both callback branches call stopRefresh to end this loading state.
        view.showLoading();
        repository.getListByDeliveryNo(request, new ApiCallback<HttpRecords<ListDataByDeliveryNoRes>>() {
            @Override
            public void onSuccess(HttpRecords<ListDataByDeliveryNoRes> data) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                // A null body only stops the loading state and leaves the list as it was;
                // otherwise the records go to showBills, which shows the placeholder when they are
                // empty.
                if (data == null) {
                    return;
                }
                view.showBills(data.getRecords());
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                // Handling of the failure is left to the view's handleResult.
                view.handleResult(ex);
            }
        });
    }
}
