package com.pelvatix.tms.app.login;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.tms.greendao.DaoManager;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.rx.ApiObserver;
import com.pelvatix.tms.net.rx.RequestManager;
import com.pelvatix.tms.net.rx.RequestParams;
import com.pelvatix.tms.net.rx.ResponseMapper;
import com.pelvatix.tms.net.rx.ResponseTransformer;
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
  public void login(String phoneNo, String password, String host, String oldToken) {
    RequestParams params = RequestParams.newBuilder()
      .add("mobilePhone", phoneNo)
      .add("password", password)
      .add("macUrl", host)
      .add("token", oldToken)
      .build();
    RequestManager.getInstance()
      .login(params)
      .compose(ResponseTransformer.create())
      .map(ResponseMapper::mapResponse)
      .map(ResponseMapper::mapBody)
      .doOnSubscribe(this::onSubscribe)
      .doFinally(this::onFinally)
      .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycleProvider())))
      .subscribe(new ApiObserver<UserBean>() {
        @Override
        protected void onSuccess(UserBean bean) {
          PreferenceUtils.put(PreferenceUtils.phoneNumKey, bean.getMobilePhone());
          PreferenceUtils.put("ACCESS_TOKEN", bean.getAccessToken());
          DaoManager.getInstance().getSession().saveUser(bean);
          if (bean.getManager()) {
            view.onManagerLoginSuccess();
          } else {
            view.onDriverLoginSuccess();
          }
        }

        @Override
        protected void onError(ApiException e) {
          view.showError(e);
        }
      });
  }

  private void onSubscribe(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onFinally() throws Exception {
    view.hideLoading();
  }
}
