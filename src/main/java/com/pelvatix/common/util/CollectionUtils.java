/*
 * Forwards the emptiness test to the CollectionUtils class in com.pelvatix.util, so this package
 * can use it under its own name.
 */
package com.pelvatix.common.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return com.pelvatix.util.CollectionUtils.isEmpty(collection);
    }
}
