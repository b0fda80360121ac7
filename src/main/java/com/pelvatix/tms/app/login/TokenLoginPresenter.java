/*
 * Logs in with phone and password through an RxJava chain. The request runs on the schedulers from
 * ResponseTransformer, the result is checked and its data extracted, and the view shows loading
 * while the request runs. On success the phone number, access token and user are stored, then the
 * manager flag picks which view callback fires. The subscription is tied to the view's lifecycle
 * owner, so attachView must be called before login.
 */
package com.pelvatix.tms.app.login;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.api.ApiObserver;
import com.pelvatix.tms.net.api.RequestExecutor;
import com.pelvatix.tms.net.api.RequestParamsBuilder;
import com.pelvatix.tms.net.api.ResponseMapper;
import com.pelvatix.tms.net.api.ResponseTransformer;
import com.pelvatix.tms.module.UserBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

public class TokenLoginPresenter implements TokenLoginContract.Presenter {
  private TokenLoginContract.View2 view;

  @Override
  public void attachView(TokenLoginContract.View2 view) {
    this.view = view;
  }

  @Override
  public void login(String phoneNo, String password, String macAddress, String pushToken) {
    RequestParamsBuilder params = RequestParamsBuilder.builder()
      .put("mobilePhone", phoneNo)
      .put("password", password)
      .put("macUrl", macAddress)
      .put("token", pushToken)
      .build();
    RequestExecutor.create()
      .login(params)
      .compose(ResponseTransformer.schedulers())
      .map(ResponseMapper::checkResult)
      .map(ResponseMapper::extractData)
      .doOnSubscribe(this::onSubscribe)
      .doFinally(this::onFinally)
      .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleOwner())))
      .subscribe(new ApiObserver<UserBean>() {
        @Override
        protected void onSuccess(UserBean bean) {
          PreferenceUtils.put(PreferenceUtils.phoneNumKey, bean.getMobilePhone());
          PreferenceUtils.put("ACCESS_TOKEN", bean.getAccessToken());
          ApiFacade.getInstance().saveUser(bean);
          // Managers and drivers get different callbacks; for example, getManager() returning true
          // calls onManagerLoginSuccess and skips onDriverLoginSuccess.
          if (bean.getManager()) {
            view.onManagerLoginSuccess();
          } else {
            view.onDriverLoginSuccess();
          }
        }

        @Override
        protected void onApiError(ApiException e) {
          view.handleResult(e);
        }
      });
  }

  private void onSubscribe(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onFinally() throws Exception {
    view.stopRefresh();
  }
}
