/*
 * Stand-in for utilcode (com.blankj.utilcode.util). Why: see Utils (no served version fits).
 * What it does: the collection check the app calls.
 */
package com.blankj.utilcode.util;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
