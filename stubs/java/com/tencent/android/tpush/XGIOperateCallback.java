// Stand-in for Tencent XG push (not served; needs the push server and a device): called members only.
package com.tencent.android.tpush;

/**
 * 信鸽操作结果回调，在主线程调用。注册成功时 data 为设备 token。
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
