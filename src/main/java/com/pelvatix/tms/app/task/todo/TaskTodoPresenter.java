/*
 * Turns the task list screen's requests into TmsService calls and routes each result back to the
 * attached view. It checks isAlive first, so a finished screen gets no callback. attachView must
 * run before any other method, because every request dereferences view. Start and complete send
 * the same request type, built from the task's delivery number and the session's group id.
 */
package com.pelvatix.tms.app.task.todo;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.request.CompleteDeliveryOrderReq;
import com.pelvatix.tms.module.request.PushTaskReq;
import com.pelvatix.tms.module.response.SelectByDriverIdRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.Date;
import java.util.List;

public class TaskTodoPresenter implements TaskTodoContract.Presenter {

    private final TmsService repository;
    private TaskTodoContract.View2 view;

    /**
     * Private, so instances come only from create; the repository is taken from ApiFacade.
     */
    private TaskTodoPresenter() {
        this.repository = ApiFacade.getInstance();
    }

    public static TaskTodoPresenter create() {
        return new TaskTodoPresenter();
    }

    @Override
    public void attachView(TaskTodoContract.View2 view) {
        // Replaces any earlier view; requests already in flight report to whichever view was set
        // last.
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadTasks() {
        PushTaskReq req = new PushTaskReq();
        req.setPush("1");
        repository.pushTask(req, new ApiCallback<List<SelectByDriverIdRes>>() {
            @Override
            public void onSuccess(List<SelectByDriverIdRes> resList) {
                // Success does not call hideLoading; the view clears its spinner inside showTasks.
                if (view.isAlive()) {
                    view.showTasks(resList);
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                if (view.isAlive()) {
                    view.handleResult(ex);
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void completeTask(SelectByDriverIdRes res) {
        CompleteDeliveryOrderReq req = new CompleteDeliveryOrderReq();
        req.setDeliveryNo(res.getDeliveryNo());
        req.setGroupId(SessionManager.getGroupId());
        // Loading is shown before the request and stopped through stopRefresh on both success and
        // error, as long as the view is still alive.
        view.showLoading();
        repository.completeDeliveryOrder(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.onActionSuccess("完成任务");
            }

            @Override
            public void onApiError(ApiException ex) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(ex);
            }
        });
    }

    @Override
    public void startTask(SelectByDriverIdRes res) {
        CompleteDeliveryOrderReq req = new CompleteDeliveryOrderReq();
        req.setDeliveryNo(res.getDeliveryNo());
        req.setGroupId(SessionManager.getGroupId());
        view.showLoading();
        // Starting a task calls finishDeliveryOrder, with the same request fields as completion.
        repository.finishDeliveryOrder(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    // Uses the returned String as the send time when there is one; otherwise it
                    // stamps the local clock formatted as yyyyMMddHHmmss.
                    if ((data instanceof String)) {
                        res.setSendTime((String)data);
                    } else {
                        res.setSendTime(DateUtils.formatDateDefault(new Date(), "yyyyMMddHHmmss"));
                    }
                    // The modified task object itself goes to the view, which then sets its status
                    // and opens the detail screen.
                    view.onTaskStarted(res);
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(ex);
                }
            }
        });
    }
}
