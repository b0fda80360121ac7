/*
 * Activity implementation of BaseView's loading and error calls. showLoading and stopRefresh drive
 * the shared LoadingManager, and handleResult turns an ApiException into either a confirm dialog
 * or a long toast.
 */
package com.pelvatix.tms.app.base;

import android.content.Intent;
import android.text.TextUtils;

import com.pelvatix.loading.LoadingManager;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.widget.dialog.TipsDialog;

public abstract class BaseLoadActivity extends BaseActivity {


    public void showLoading() {
        LoadingManager.getInstance().show(this);
    }

    public void stopRefresh() {
        LoadingManager.getInstance().dismiss();
    }

    public void handleResult(ApiException exception) {
        // Only FAIL errors get a dialog showing title and detail; every other type shows only the
        // detail as a toast.
        if (exception.getType() == ApiException.ErrorType.FAIL) {//异常是业务异常
            TipsDialog dialog = TipsDialog.newBuilder(this)
                    .setTitle(exception.getTitle())
                    .setMessage(exception.getDetail())
                    .setButton((dialog1, which) -> onDialogConfirm(exception, dialog1, which), "确定")
                    .create();
            dialog.show();
        } else {
            ToastUtils.showLong(this, exception.getDetail());
        }
    }

    private void onDialogConfirm(ApiException exception, TipsDialog dialog1, int which) {
        dialog1.dismiss();
        // After the dismiss, a title equal to "2003" opens HomeActivity; any other title runs the
        // exception's callback if it has one.
        if (TextUtils.equals(exception.getTitle(), "2003")) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (exception.getCallback() != null)
            exception.getCallback().onFunc();
    }
}
