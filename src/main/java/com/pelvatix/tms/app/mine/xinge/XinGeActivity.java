/*
 * Debug screen for XinGe push: when it opens it fills text views with the session's group and
 * driver ids, the current push token and the stored phone number. A register button asks the push
 * service for a token again. The result comes back through a callback that updates the token field
 * on success and only logs on failure.
 */
package com.pelvatix.tms.app.mine.xinge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.Logger;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.config.SessionManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XinGeActivity extends BaseActivity {

    @BindView(R.id.txt_group_id)
    TextView mTxtGroupId;
    @BindView(R.id.txt_user_id)
    TextView mTxtUserId;
    @BindView(R.id.txt_token)
    TextView mTxtToken;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xg);
        ButterKnife.bind(this);
        showDebugInfo();
    }

    private void showDebugInfo() {
        mTxtTitle.setText("信鸽调试");
        mTxtGroupId.setText(String.valueOf(SessionManager.getGroupId()));
        mTxtUserId.setText(String.valueOf(SessionManager.getDriverId()));
        mTxtToken.setText(XGPushConfig.getToken(this));
        // Falls back to an empty string when no phone number has been saved.
        String phoneNum = PreferenceUtils.get(PreferenceUtils.phoneNumKey, "");
        mTxtPhone.setText(phoneNum);
    }

    @OnClick({R.id.iv_back, R.id.txt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_register:
                registerXinGe();
                break;
        }
    }

    private void registerXinGe() {
        // Cleared first, so the field stays empty until a new token arrives, and it remains empty
        // after a failed attempt.
        mTxtToken.setText("");
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
                Logger.debug("XINGE", "注册成功，设备token为：" + o);
                mTxtToken.setText(o.toString());
            }

            @Override
            public void onFail(Object o, int i, String s) {
                // Only logged: the error code and message are not shown on screen.
                Logger.debug("XINGE", "注册失败，错误码：" + i + ",错误信息：" + s);
            }
        });
    }
}
