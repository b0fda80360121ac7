/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onSuccess, and any error
 * reaches onApiError as an ApiException.
 */
package com.pelvatix.tms.net.api;

import com.pelvatix.tms.net.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果的观察者：成功回调 onSuccess，业务异常与网络异常都以 ApiException 回调 onApiError
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onApiError((ApiException) e);
        } else {
            // Any other throwable, such as an I/O failure, is wrapped with code "001" and a
            // generic message, and the original is passed along.
            onApiError(new ApiException("001", "网络异常，请稍后再试", e));
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T data);

    protected abstract void onApiError(ApiException e);
}
