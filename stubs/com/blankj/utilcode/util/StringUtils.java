/*
 * Stand-in for utilcode (com.blankj.utilcode.util). Why: see Utils (no served version fits).
 * What it does: the string checks the app calls.
 */
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or a zero-length sequence (whitespace counts as content). */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
