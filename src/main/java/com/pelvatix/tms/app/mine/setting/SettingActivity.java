/*
 * Settings screen: shows the app version, and every tap goes through one click handler that
 * finishes, checks for upgrades, opens a help page in WebViewActivity, or asks the presenter to
 * log out. Logout takes two steps: the presenter sends the request and calls back onLogoutSuccess,
 * which hands off to TmsApplication.logout. The presenter must be attached in onCreate before any
 * click can reach logout.
 */
package com.pelvatix.tms.app.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.DeviceUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.TmsApplication;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.mine.xinge.XinGeActivity;
import com.tencent.bugly.beta.Beta;

import java.util.Locale;

public class SettingActivity extends BaseLoadActivity implements SettingContract.SettingView {

    @BindView(R.id.txt_version)
    TextView mTxtVersion;
    @BindView(R.id.txt_xg)
    TextView mTxtXg;

    private SettingContract.SettingPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        presenter = SettingPresenterImpl.create();
        presenter.attachView(this);

        // Builds the label from the version name and code, e.g. name 2.3.1 and code 45 give
        // v2.3.1(45).
        mTxtVersion.setText(String.format(Locale.getDefault(), "v%s(%d)", DeviceUtils.getVersionName(this), DeviceUtils.getVersionCode(this)));
        //屏蔽信鸽调试按钮
        mTxtXg.setVisibility(View.GONE);
    }

    /**
     * One handler serves all six ids, and the txt_xg case is reached only if that hidden button is
     * made visible again.
     */
    @OnClick({R.id.iv_back, R.id.rlayout_version, R.id.txt_logout, R.id.txt_privacy, R.id.txt_service, R.id.txt_xg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlayout_version:
                Beta.checkUpgrade(true, false);
                break;
            case R.id.txt_logout:
                presenter.logout();
                break;
            case R.id.txt_privacy:
                WebViewActivity.start(this, "隐私政策", "http://help.example/pages/viewpage.action?pageId=3932233");
                break;
            case R.id.txt_service:
                WebViewActivity.start(this, "服务条款", "http://help.example/pages/viewpage.action?pageId=6292367");
                break;
            case R.id.txt_xg:
                startActivity(new Intent(this,XinGeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The presenter calls this only after the logout request succeeds and while this screen is
     * still alive.
     */
    @Override
    public void onLogoutSuccess() {
        TmsApplication.logout();
    }
}
