/*
 * Login screen for a phone number and password. onCreate makes the status bar transparent, binds
 * views, attaches TokenLoginPresenter and asks for the push token. The login button is enabled
 * only while both fields have text, and attemptLogin checks them before calling presenter.login
 * with the MAC address and push token. A driver login goes straight to HomeActivity, and a manager
 * login opens DriverListActivity; this screen finishes when DriverListActivity later posts
 * SelectLoginSuccessEvent. A hidden host button can switch the server environment.
 */
package com.pelvatix.tms.app.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.mine.setting.WebViewActivity;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.module.event.SelectLoginSuccessEvent;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.dialog.HostDialog;
import com.tencent.android.tpush.XGPushConfig;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseLoadActivity implements TokenLoginContract.View2 {

    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_password)
    ClearEditText mEdtPassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.host)
    Button mBtnHost;

    private TokenLoginContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 24 and later, reflection sets DecorView's mSemiTransparentStatusBarColor to
        // transparent; if the class or field is missing, the stack trace is printed and startup
        // continues.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FLAG_TRANSLUCENT_STATUS needs API 19, hence this guard.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            setStatusBarTransparent(true);
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initViews();

        presenter = new TokenLoginPresenter();
        presenter.attachView(this);


        //获取mac地址
        Log.d("ZYS", "mac物理地址: " + CommonUtils.getMacAddress(this));
        XGPushConfig.getToken(this);
    }

    private void initViews() {
        // Starts disabled; afterTextChanged enables it once both fields hold text.
        mBtnLogin.setEnabled(false);

        // Fills in the phone saved under phoneNumKey; with the empty default, the field stays
        // blank.
        String phoneNum = PreferenceUtils.get(PreferenceUtils.phoneNumKey, "");
        if (!TextUtils.isEmpty(phoneNum)) {
            mEdtPhone.setText(phoneNum);
        }

        // While the button is GONE, showHostMenu cannot be reached through it.
        mBtnHost.setVisibility(View.GONE);
    }


    //请求登录
    @OnClick({R.id.btn_login, R.id.host, R.id.txt_privacy, R.id.txt_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.host:
                showHostMenu();
                break;
            case R.id.txt_privacy:
                WebViewActivity.start(this, "隐私政策", "http://help.vendor.example/pages/viewpage.action?pageId=3932233");
                break;
            case R.id.txt_service:
                WebViewActivity.start(this, "服务条款", "http://help.vendor.example/pages/viewpage.action?pageId=6292367");
                break;
        }
    }

    //展示菜单
    private void showHostMenu() {
        PopupMenu popupMenu = new PopupMenu(this, mBtnHost, Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
        popupMenu.show();
    }

    private boolean onMenuItemSelected(MenuItem item) {
        //值设置并且存储
        String env = "dohko";
        if (item.getItemId() == R.id.menu_item_rap) {
            env = "rap";
        } else if (item.getItemId() == R.id.menu_item_dohko) {
            env = "dohko";
        } else if (item.getItemId() == R.id.menu_item_pre) {
            env = "vip";
        } else if (item.getItemId() == R.id.menu_item_scm) {
            env = "scm";
        } else if (item.getItemId() == R.id.menu_item_mine) {
            env = "mine";
            // "mine" also opens HostDialog, and the save and apply steps below still run at once.
            new HostDialog(this).show();
        }
        PreferenceUtils.put("env", env);
        mBtnHost.setText(env);
        ServerConfig.setEnvironment(env);
        // Returning true marks the menu click as handled.
        return true;
    }

    //尝试登陆
    private void attemptLogin() {
        // The phone is checked before the password, so an empty or malformed phone is reported
        // first and only one toast shows.
        if (TextUtils.isEmpty(getPhone()) || !CommonUtils.isPhoneNumber(getPhone())) {
            ToastUtils.showLong(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtils.showLong(this, "请输入登录密码");
            return;
        }
        presenter.login(getPhone(), getPassword(), CommonUtils.getMacAddress(this), XGPushConfig.getToken(this));
    }

    /**
     * One handler serves both fields and recomputes the enabled state from both values on every
     * edit.
     */
    @OnTextChanged(value = {R.id.edt_phone, R.id.edt_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getPassword()))
            mBtnLogin.setEnabled(false);
        else
            mBtnLogin.setEnabled(true);
    }

    private String getPhone() {
        return mEdtPhone.getText().toString();
    }

    private String getPassword() {
        return mEdtPassword.getText().toString();
    }


    @Override
    public void onDriverLoginSuccess() {
        //直接登陆，进入首页
        startActivity(new Intent(this, HomeActivity.class));
        // Finished so that pressing back in HomeActivity does not return to the login screen.
        finish();
    }

    /**
     * Not finished here: the screen stays under DriverListActivity so back returns to it, and it
     * closes only on SelectLoginSuccessEvent.
     */
    @Override
    public void onManagerLoginSuccess() {
        //账号登陆回调,进入司机选择
        startActivity(new Intent(this, DriverListActivity.class));
    }

    //设置状态栏透明
    @TargetApi(19)
    private void setStatusBarTransparent(boolean hasFocus) {
        // Only ever called with true here; false would clear the same flag using the inverted
        // mask.
        if (hasFocus) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags &= ~bits;
            window.setAttributes(winParams);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, so the isRegistered check keeps the
        // subscriber registered only once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, which has already removed the activity from
        // AppManager.
        EventBus.getDefault().unregister(this);
    }

    //处理登录成功

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectLoginSuccessEvent event) {
        // Posted by DriverListActivity.onLoginSuccess and delivered on the main thread, this
        // closes the screen once a driver has logged in.
        finish();
    }
}
