/*
 * Static helpers that forward to shared utility classes: both null-check methods call
 * PresenterBinder.checkNotNull, and isEmpty calls CollectionUtils in com.pelvatix.util.
 */
package com.pelvatix.common.util;

import com.pelvatix.util.PresenterBinder;

import java.util.Collection;

public class CheckUtils {

    public static <T> T checkNotNull(T object) {
        return PresenterBinder.checkNotNull(object);
    }

    public static <T> T requireNonNull(T object) {
        return PresenterBinder.checkNotNull(object);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return com.pelvatix.util.CollectionUtils.isEmpty(collection);
    }
}
