/*
 * Fetches a loading task's detail and hands it to the view. loadDetail rejects an empty delivery
 * number or a task value of -1 with a toast. Otherwise it sends a select request sorted by barcode
 * in ascending order and shows loading. Each callback first checks that the view is still alive
 * and stops the refresh. It then either shows the detail or passes the error to handleResult.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskSelectReq;
import com.pelvatix.tms.module.response.LoadingDetailRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class LoadingDetailPresenter implements LoadingDetailContract.Presenter {

    /**
     * Set by attachView; loadDetail needs it to be set first.
     */
    private LoadingDetailContract.View view;
    private final TmsService repository;

    public static LoadingDetailPresenter newInstance() {
        return new LoadingDetailPresenter();
    }

    private LoadingDetailPresenter() {
        this.repository = ApiFacade.getInstance();
    }

    @Override
    public void attachView(LoadingDetailContract.View view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadDetail(String deliveryNo, int currentTask) {
        if (TextUtils.isEmpty(deliveryNo) || currentTask==-1) {
            view.showToast("数据异常，请重试");
            return;
        }
        TaskSelectReq taskSelectReq = new TaskSelectReq();
        taskSelectReq.setCurrentTask(currentTask);
        taskSelectReq.setDeliveryNo(deliveryNo);
        taskSelectReq.setSortName("barcode");
        taskSelectReq.setSortOrder("asc");
        view.showLoading();
        repository.selectTask(taskSelectReq, new ApiCallback<LoadingDetailRes>() {
            @Override
            public void onSuccess(LoadingDetailRes loadingDetailRes) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // A null body on success ends quietly after the refresh stops, leaving the view
                // unchanged.
                if (loadingDetailRes == null) {
                    return;
                }
                view.showDetail(loadingDetailRes);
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
