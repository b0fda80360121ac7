/*
 * Contract for password login: the presenter logs in with phone, password, device and push token,
 * and tells the view whether a manager or a driver signed in.
 */
package com.pelvatix.tms.app.login;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;

class TokenLoginContract {
  interface View2 extends BaseView {
    void onManagerLoginSuccess();

    void onDriverLoginSuccess();
  }

  interface Presenter extends BasePresenter<View2> {
    void login(String phoneNo, String password, String macAddress, String pushToken);
  }
}
