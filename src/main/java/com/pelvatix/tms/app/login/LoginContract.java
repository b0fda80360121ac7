/*
 * Declares the two-step login contract: the presenter fetches drivers for a phone and password,
 * the view shows that list, and logging in as a chosen driver ends in onLoginSuccess.
 */
package com.pelvatix.tms.app.login;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.pelvatix.tms.module.response.DriverInfoRes;

import java.util.List;

public class LoginContract {
  interface View2 extends BaseView {
    void onLoginSuccess();

    void showDriverList(List<DriverInfoRes> driverInfoRes);
  }

  interface Presenter extends BasePresenter<View2> {
    void loadDriverList(String macAddress, String mobilePhone, String password);

    void login(DriverInfoRes driverInfoRes, String macAddress);
  }
}
