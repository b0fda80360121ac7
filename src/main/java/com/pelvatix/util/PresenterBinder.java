package com.pelvatix.util;

import java.util.Collection;

/**
 * Presenter 绑定 View 时的非空检查
 */
public class PresenterBinder {

    public static <T> T checkNotNull(T view) {
        if (view == null) {
            throw new NullPointerException("view can not be null");
        }
        return view;
    }

    public static <T> T bind(T view) {
        return checkNotNull(view);
    }

    public static <T> T wrap(T view) {
        return checkNotNull(view);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
