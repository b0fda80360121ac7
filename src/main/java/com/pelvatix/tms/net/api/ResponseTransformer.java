/*
 * Gives compose() a transformer that subscribes upstream on the io scheduler and delivers results
 * on the Android main thread.
 */
package com.pelvatix.tms.net.api;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer {

    /**
     * Uses raw types; callers get type safety from the signature of schedulers().
     */
    private static ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> schedulers() {
        return observable -> applySchedulers(observable);
    }
}
