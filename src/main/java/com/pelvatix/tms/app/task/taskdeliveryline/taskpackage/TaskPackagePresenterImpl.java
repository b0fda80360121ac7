/*
 * Requests package records through the shared TmsService instance and reports back to the attached
 * view. It shows a loading state first. On reply, if the view is still alive, it stops the refresh
 * and passes on either the list or the ApiException.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.TaskPackageReq;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

import java.util.List;

public class TaskPackagePresenterImpl implements TaskPackageContract.TaskPackagePresenter {

    private TaskPackageContract.TaskPackageView view;
    private TmsService repository;

    public static TaskPackagePresenterImpl create() {
        return new TaskPackagePresenterImpl();
    }

    private TaskPackagePresenterImpl() {
        repository = ApiFacade.getInstance();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void attachView(TaskPackageContract.TaskPackageView taskPackageView) {
        // Must run before loadTaskPackages, which calls the stored view without checking for null.
        view = PresenterBinder.bind(taskPackageView);
    }

    @Override
    public void loadTaskPackages(String deliveryNo, String demandId, int currentTask) {

        TaskPackageReq req = new TaskPackageReq();
        // currentTask, deliveryNo and demandId are copied as given, including -1 or null from a
        // fragment built without arguments.
        req.setCurrentTask(currentTask);
        req.setDeliveryNo(deliveryNo);
        req.setDemandId(demandId);

        view.showLoading();
        repository.getTaskPackage(req, new ApiCallback<List<TaskPackageRes>>() {

            @Override
            public void onSuccess(List<TaskPackageRes> datas) {
                // The reply may arrive after the fragment is gone, so both callbacks stop early
                // for a dead view.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.showTaskPackages(datas);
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
