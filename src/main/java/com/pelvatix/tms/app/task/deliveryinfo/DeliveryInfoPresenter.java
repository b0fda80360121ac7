/*
 * Loads one delivery for the detail screen through TmsService.getTask and forwards the outcome to
 * the attached view. attachView must run before loadDelivery, since every path through
 * loadDelivery calls the view.
 */
package com.pelvatix.tms.app.task.deliveryinfo;

import android.text.TextUtils;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskReq;
import com.pelvatix.tms.module.response.SelectByDeliveryNoRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class DeliveryInfoPresenter implements  DeliveryInfoContract.Presenter {
    private DeliveryInfoContract.View2 view;
    private TmsService taskApi = ApiFacade.getInstance();

    private DeliveryInfoPresenter() {
    }

    public static DeliveryInfoPresenter create() {
        return new DeliveryInfoPresenter();
    }

    @Override
    public void attachView(DeliveryInfoContract.View2 v) {
        view = PresenterBinder.checkNotNull(v);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadDelivery(String deliveryNo,int currentTask) {
        // Same invalid-input rule the fragment checks: an empty number or a task of -1 reports an
        // error and ends any refresh without sending a request.
        if(TextUtils.isEmpty(deliveryNo) || currentTask==-1){
            view.showError("数据异常请重试");
            view.hideLoading();
            return;
        }
        TaskReq taskReq = new TaskReq();
        taskReq.setCurrentTask(currentTask);
        taskReq.setDeliveryNo(deliveryNo);
        // Loading is shown only once the request is about to be sent. Both callbacks undo it with
        // stopRefresh and hideLoading.
        view.showLoading();
        taskApi.getTask(taskReq, new ApiCallback<SelectByDeliveryNoRes>() {
            @Override
            public void onSuccess(SelectByDeliveryNoRes delivery) {
                // Callbacks can arrive after the screen is gone. When isAlive returns false, the
                // result is dropped without touching the view.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.hideLoading();
                view.showDelivery(delivery);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.hideLoading();
                view.showError(e.getDetail());
            }
        });

    }

}
