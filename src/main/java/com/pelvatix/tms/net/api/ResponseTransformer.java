package com.pelvatix.tms.net.api;

import a.a.l;
import a.a.q;
import a.a.r;

public class ResponseTransformer {

    private static q applySchedulers(l observable) {
        return observable.subscribeOn(a.a.i.a_2.b())
                .observeOn(a.a.a.b.a_2.a());
    }

    public static <T> r<T, T> schedulers() {
        return observable -> applySchedulers(observable);
    }
}
