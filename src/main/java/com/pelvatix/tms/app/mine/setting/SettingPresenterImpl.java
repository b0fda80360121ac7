/*
 * Sends the logout request through the shared API service and reports the result to the attached
 * view, always ending the loading state first.
 */
package com.pelvatix.tms.app.mine.setting;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.module.request.LogOutReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiException;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    private SettingContract.SettingView view;
    private TmsService api;

    private SettingPresenterImpl() {
        api = ApiFacade.getInstance();
    }

    public static SettingPresenterImpl create() {
        return new SettingPresenterImpl();
    }

    @Override
    public void attachView(SettingContract.SettingView view) {
        this.view = PresenterBinder.checkNotNull(view);
    }

    /**
     * attachView must run first, or view is null here. Each callback checks isAlive, so a response
     * that arrives after the screen has closed changes nothing.
     */
    @Override
    public void logout() {
        view.showLoading();
        final LogOutReq req = new LogOutReq();
        api.logOut(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.onLogoutSuccess();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (view.isAlive()) {
                    view.stopRefresh();
                    view.handleResult(e);
                }
            }
        });
    }

    @Override
    public void detachView() {

    }
}
