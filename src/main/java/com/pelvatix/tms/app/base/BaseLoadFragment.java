/*
 * Fragment version of BaseLoadActivity: the same loading calls and ApiException handling, but with
 * getActivity() as the context for the loader, dialog, toast and intent.
 */
package com.pelvatix.tms.app.base;

import android.content.Intent;
import android.text.TextUtils;

import com.pelvatix.loading.LoadingManager;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.widget.dialog.TipsDialog;

public class BaseLoadFragment extends BaseFragment {


    public void showLoading() {
        // The indicator is shown on the host activity, so the fragment has to be attached when
        // this runs.
        LoadingManager.getInstance().show(getActivity());
    }

    public void stopRefresh() {
        LoadingManager.getInstance().dismiss();
    }

    public void handleResult(ApiException exception) {
        if (exception.getType() == ApiException.ErrorType.FAIL) {//异常是业务异常
            TipsDialog dialog = TipsDialog.newBuilder(getActivity())
                    .setTitle(exception.getTitle())
                    .setMessage(exception.getDetail())
                    .setButton((dialog1, which) -> onDialogConfirm(exception, dialog1, which), "确定")
                    .create();
            dialog.show();
        } else {
            ToastUtils.showLong(getActivity(), exception.getDetail());
        }
    }

    private void onDialogConfirm(ApiException exception, TipsDialog dialog1, int which) {
        dialog1.dismiss();
        // Works like the activity: title "2003" starts HomeActivity from the fragment, and any
        // other title runs the exception's callback if present.
        if (TextUtils.equals(exception.getTitle(), "2003")) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
        } else if (exception.getCallback() != null)
            exception.getCallback().onFunc();
    }
}
