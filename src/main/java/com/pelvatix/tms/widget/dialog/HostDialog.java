/*
 * Lets the user enter a server host and port. On confirm, both must be non-blank; the combined
 * base URL is then saved to preferences, the server configuration is switched to the "mine"
 * environment, and the dialog closes. The content is inflated and bound in onCreateView, while
 * onCreate only styles the window.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.util.DisplayUtils;

public class HostDialog extends BaseDialog {
    @BindView(R.id.edt_host)
    EditText mEdtHost;
    @BindView(R.id.edt_port)
    EditText mEdtPort;
    private Activity mActivity;

    public HostDialog(@NonNull Activity activity) {
        super(activity, R.style.BaseDialog);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_host, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.bg_conner_card_white);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the host and port fields receive the soft
            // keyboard, which the next line asks to show when the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 70 percent of the screen width, for example 756 px on a 1080 px wide
            // screen.
            attributes.width = (int) (DisplayUtils.getScreenWidth(mActivity) * 0.7);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mEdtHost.getText().toString().trim())) {
            ToastUtils.showLong(mActivity, "IP地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEdtPort.getText().toString().trim())) {
            ToastUtils.showLong(mActivity, "端口号不能为空");
            return;
        }
        PreferenceUtils.put("my_host", "http://" + mEdtHost.getText().toString().trim() + ":" + mEdtPort.getText().toString().trim());
        ServerConfig.setEnvironment("mine");
        dismiss();
    }
}
