/*
 * Fetches a delivery run's lines through TmsService and hands them to the attached view.
 * attachView must be called before loadDeliveryLines, because both callbacks use view. Each
 * callback returns early once the view is no longer alive. Otherwise it stops the refresh, then
 * either shows the data or passes the error to handleResult.
 */
package com.pelvatix.tms.app.task.taskdeliveryline;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskDeliveryLineReq;
import com.pelvatix.tms.module.response.TaskDeliveryLineRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class TaskDeliveryLinePresenter implements TaskDeliveryLineContract.Presenter {

    private final TmsService api = ApiFacade.getInstance();
    private TaskDeliveryLineContract.View2 view;

    /**
     * The constructor is private, so instances come only from create().
     */
    private TaskDeliveryLinePresenter() {
    }

    public static TaskDeliveryLinePresenter create() {
        return new TaskDeliveryLinePresenter();
    }

    @Override
    public void attachView(TaskDeliveryLineContract.View2 view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadDeliveryLines(String deliveryNo, int currentTask) {


        // The request carries the delivery number and task index exactly as given by the fragment.
        TaskDeliveryLineReq request = new TaskDeliveryLineReq();
        request.setCurrentTask(currentTask);
        request.setDeliveryNo(deliveryNo);

        api.getTaskDeliveryLine(request, new ApiCallback<List<TaskDeliveryLineRes>>() {
            @Override
            public void onSuccess(List<TaskDeliveryLineRes> data) {
                // A response can arrive after the screen has gone; this check keeps it from
                // touching a dead view.
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.showDeliveryLines(data);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                // stopRefresh runs on the error path too, so the pull spinner does not stay on
                // after a failed load.
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}
