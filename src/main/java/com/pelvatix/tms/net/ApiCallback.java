/*
 * Adapts Retrofit's callback so subclasses see only two outcomes: onSuccess receives the unwrapped
 * data of an HttpResult, and onApiError receives an ApiException built for every other case.
 * Server replies are sorted first by HTTP status and then by the body's code. Transport failures
 * are sorted by network state and exception type.
 */
package com.pelvatix.tms.net;

import android.text.TextUtils;

import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.Logger;
import com.pelvatix.tms.TmsApplication;
import com.pelvatix.tms.module.HttpResult;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<HttpResult<T>> {
    @Override
    public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
        // Retrofit treats any 2xx status as successful. Inside that branch, the body's code
        // decides the outcome.
        if (response.isSuccessful()) {
            // Either the body's own success flag or the code "000" is enough for success, and only
            // the data field is passed on.
            if (response.body().isSuccess() || TextUtils.equals("000", response.body().getCode())) {
                onSuccess(response.body().getData());
            } else if ("90000106".equals(response.body().getCode())
                    || "90000107".equals(response.body().getCode())
                    || "90000108".equals(response.body().getCode())) { // 登录失效（过期）
                onApiError(new ApiException(
                        ApiException.ErrorType.ERROR,
                        response.body().getCode(),
                        "登录过期，请重新登录")
                        .withExtra(response.body()));

                // Runs after onApiError returns, so the subclass handles the error before the
                // application-wide login-expiry handler runs.
                TmsApplication.onLoginExpired();
            } else {
                onApiError(new ApiException(
                        response.body().getCode(),
                        response.body().getMsg())
                        .withExtra(response.body()));
            }
        } else {
            // Stays empty if reading the error body throws. A 4xx message then ends right after
            // the colon.
            String errString = "";
            try {
                errString = new String(response.errorBody().bytes());
                Logger.error("okhttp", errString);
            } catch (IOException e) {
                Logger.error("okhttp", "", e);
            }

            // A status of 500 or above, such as 503, yields code "500" and a fixed message.
            // Anything lower, such as 404, yields code "001" with the server's error text
            // appended.
            if (response.code() >= 500) {
                onApiError(new ApiException(ApiException.ErrorType.ERROR, "500", "服务异常，请稍后重试")
                        .withExtra(response.body()));
            } else {
                onApiError(new ApiException("001", "服务异常：" + errString)
                        .withExtra(response.body()));
            }
        }
    }

    @Override
    public void onFailure(Call<HttpResult<T>> call, Throwable t) {
        Logger.error("okhttp", call.request().url().toString(), t);
        // Checked before any exception type, so with no connection every throwable, even a
        // timeout, gets the no-network message.
        if (!DeviceUtils.isNetworkConnected()) {
            onApiError(new ApiException("001", "无网络连接，请检查是否连接到网络", t));
        } else if (t instanceof SocketTimeoutException) {
            onApiError(new ApiException("001", "服务超时，请稍后重试", t));
        } else if (t instanceof SocketException) {
            onApiError(new ApiException("001", "连接断开", t));
        } else if (t instanceof EOFException) {
            onApiError(new ApiException("001", "网络异常，请稍后再试", t));
        }  else {
            onApiError(new ApiException("001", "ERROR : " + t.getMessage(), t));
        }
    }

    abstract public void onSuccess(T response);

    abstract public void onApiError(ApiException error);
}
