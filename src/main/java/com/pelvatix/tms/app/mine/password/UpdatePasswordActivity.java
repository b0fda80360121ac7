/*
 * Lets a driver change the password using three fields: old, new and repeat. Commit runs the three
 * checks in order and stops at the first failure with a toast. It then hides the keyboard and
 * sends a change request with the driver id, group id and stored phone number. On success the app
 * logs out and asks the user to sign in again; errors go to the base class's handleResult.
 */
package com.pelvatix.tms.app.mine.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.KeyboardUtils;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.TmsApplication;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.request.ChangePasswordReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.widget.ClearEditText;

import retrofit2.Call;

public class UpdatePasswordActivity extends BaseLoadActivity {

    @BindView(R.id.input_oldpwd)
    ClearEditText mCetOldpwd;
    @BindView(R.id.input_newpwd)
    ClearEditText mCetNewpwd;
    @BindView(R.id.input_reppwd)
    ClearEditText mCetReppwd;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        initTitle();

    }

    private void initTitle() {
        mTxtTitle.setText("修改密码");
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                attemptUpdate();
                break;
        }
    }


    private void attemptUpdate() {
        // The checks short-circuit, so only the first failing check's toast appears and later
        // fields go unchecked.
        if (checkOldPassword() && checkNewPassword() && checkRepeatPassword()) {
            KeyboardUtils.hideKeyboard(mCetOldpwd);
            requestUpdate();
        }
    }

    private void requestUpdate() {
        ChangePasswordReq req = new ChangePasswordReq();
        req.setDriverId(SessionManager.getDriverId());
        req.setGroupId(SessionManager.getGroupId());
        // Falls back to an empty string when no phone number is stored.
        req.setMobilePhone(PreferenceUtils.get(PreferenceUtils.phoneNumKey, ""));
        req.setPasswordOld(getOldPassword());
        req.setPassword(getNewPassword());
        Call<HttpResult<Object>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
                .changePassword(req);
        showLoading();
        call.enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (isAlive()) {
                    stopRefresh();
                    // Logout runs before the toast, and both happen only while the screen is still
                    // alive.
                    TmsApplication.logout();
                    ToastUtils.showLong(UpdatePasswordActivity.this, "修改密码成功,请重新登录");
                }
            }

            @Override
            public void onApiError(ApiException ex) {
                if (isAlive()) {
                    stopRefresh();
                    handleResult(ex);
                }
            }
        });
    }

    private boolean checkOldPassword() {
        // The text is not trimmed, so an old password made only of spaces passes this check.
        if (TextUtils.isEmpty(getOldPassword())) {
            ToastUtils.showLong(this, "请输入旧密码");
            return false;
        }
        return true;
    }

    private String getOldPassword() {
        // Reads the field afresh on every call; nothing is cached.
        return mCetOldpwd.getText().toString();
    }

    private boolean checkNewPassword() {
        if (TextUtils.isEmpty(getNewPassword())) {
            ToastUtils.showLong(this, "请输入新密码");
            return false;
        }
        // Length counts characters and both ends are inclusive: 5 characters is rejected, 6
        // through 16 are accepted, 17 is rejected.
        if (getNewPassword().length() < 6 || getNewPassword().length() > 16) {
            ToastUtils.showLong(this, "密码长度必须在6位到16位之间");
            return false;
        }
        return true;
    }

    private String getNewPassword() {
        return mCetNewpwd.getText().toString();
    }

    private boolean checkRepeatPassword() {
        if (TextUtils.isEmpty(getRepeatPassword())) {
            ToastUtils.showLong(this, "请输入确认密码");
            return false;
        }
        // Exact string comparison, sensitive to case and whitespace: "abc123" and "abc123 "
        // differ.
        if (!getNewPassword().equals(getRepeatPassword())) {
            ToastUtils.showLong(this, "两次输入密码不一致");
            return false;
        }
        return true;
    }

    private String getRepeatPassword() {
        return mCetReppwd.getText().toString();
    }

}
