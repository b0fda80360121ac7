/*
 * Asks the server for the count shown on the function screen, limited to records created during
 * the current day, and hands the result to the attached view. attachView must run before loadData,
 * because both callbacks dereference the view.
 */
package com.pelvatix.tms.app.task.function;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.request.SelectCarInfoCountReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;

import java.util.Date;

public class TaskFunctionPresenter implements BasePresenter<TaskFunctionContract.View2> {
    private TaskFunctionContract.View2 view;

    @Override
    public void loadData() {
        loadCarInfoCount();
    }

    @Override
    public void attachView(TaskFunctionContract.View2 v) {
        view = PresenterBinder.checkNotNull(v);
    }

    private void loadCarInfoCount(){
        SelectCarInfoCountReq req = new SelectCarInfoCountReq();
        //获取当天日期
        req.setCreateTimeBegin(DateUtils.formatDateDefault(new Date(),"yyyyMMdd")+"000000");
        req.setCreateTimeEnd(DateUtils.formatDateDefault(new Date(),"yyyyMMdd")+"235959");
        ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .getCarInfoCount(req)
                .enqueue(new ApiCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        // Replies that arrive after the view is gone are dropped, so no UI is
                        // touched on a dead fragment.
                        if (!view.isAlive())return;
                        view.stopRefresh();
                        view.setCount(count);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        if (!view.isAlive())return;
                        view.stopRefresh();
                        // Errors also end the spinner before the view reports them; the badge
                        // keeps its earlier count.
                        view.handleResult(e);
                    }
                });
    }
}
