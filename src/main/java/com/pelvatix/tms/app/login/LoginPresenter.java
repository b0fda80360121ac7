/*
 * Runs a two-step driver login against the TMS API. loadDriverList requests the drivers for this
 * device and group and hands them to the view. login then sends the chosen driver's phone and id
 * and, on success, stores the phone number, access token and user before notifying the view. Both
 * calls use the view set by attachView, so attachView must come first, and every callback checks
 * that the view is still alive before touching it.
 */
package com.pelvatix.tms.app.login;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.request.LoginDriverListReq;
import com.pelvatix.tms.module.response.DriverInfoRes;

import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {
  /**
   * Used only to save the logged-in user after a successful login.
   */
  private TmsService           dataSource = ApiFacade.getInstance();
  private LoginContract.View2 view;

  private LoginPresenter() {
  }

  /**
   * 创建Presenter
   *
   * @return Presenter
   */
  public static LoginPresenter create() {
    // The constructor is private, so instances come only from here.
    return new LoginPresenter();
  }

  @Override
  public void attachView(LoginContract.View2 view) {
    // The callbacks use the value returned by PresenterBinder.bind, not the raw view passed in.
    this.view = PresenterBinder.bind(view);
  }

  @Override
  public void detachView() {
  }

  @Override
  public void loadDriverList(String macAddress, String mobilePhone, String password) {
    LoginDriverListReq req = new LoginDriverListReq();
    req.setMacUrl(macAddress);
    // Both requests carry the session's group id alongside the device MAC address.
    req.setGroupId(SessionManager.getGroupId());
    view.showLoading();
    ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
      .getDriverList(req)
      .enqueue(new ApiCallback<List<DriverInfoRes>>() {
        @Override
        public void onSuccess(List<DriverInfoRes> data) {
          // A response that arrives after the screen is gone is dropped, so no view method runs on
          // a dead screen.
          if(!view.isAlive()) {
            return;
          }
          // stopRefresh is the counterpart to the earlier showLoading and is called on both the
          // success and error paths.
          view.stopRefresh();
          view.showDriverList(data);
        }

        @Override
        public void onApiError(ApiException e) {
          if(!view.isAlive()) {
            return;
          }
          view.stopRefresh();
          view.handleResult(e);
        }
      });
  }

  @Override
  public void login(DriverInfoRes driverInfoRes, String macAddress) {
    LoginDriverListReq req = new LoginDriverListReq();
    req.setMacUrl(macAddress);
    req.setGroupId(SessionManager.getGroupId());
    req.setMobilePhone(driverInfoRes.getMobilePhone());
    req.setId(driverInfoRes.getId());
    view.showLoading();
    TmsApi api = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost);
    api.chooseDriverLogin(req).enqueue(new ApiCallback<UserBean>() {
      @Override
      public void onSuccess(UserBean bean) {
        if (!view.isAlive()) {
          return;
        }
        view.stopRefresh();
        // The phone number and token are written before saveUser and onLoginSuccess, so they are
        // stored by the time the view reacts to the login.
        PreferenceUtils.put(PreferenceUtils.phoneNumKey, bean.getMobilePhone());
        PreferenceUtils.put("ACCESS_TOKEN", bean.getAccessToken());
        dataSource.saveUser(bean);
        view.onLoginSuccess();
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
