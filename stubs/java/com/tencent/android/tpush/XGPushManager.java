// Stand-in for Tencent XG push (not served; needs the push server and a device): called members only.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 信鸽推送管理。注册不连推送服务器：在主线程回调 onSuccess，带上 XGPushConfig.getToken 的 token。
 */
public class XGPushManager {
    /**
     * Error code reported for a call without a context.
     */
    private static final int ERROR_NO_CONTEXT = 10001;

    private XGPushManager() {
    }

    public static void registerPush(final Context context, final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (context == null) {
                callback.onFail(null, ERROR_NO_CONTEXT, "context is null");
                return;
            }
            callback.onSuccess(XGPushConfig.getToken(context), 0);
        });
    }
}
