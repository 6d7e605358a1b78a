package com.qd.jggl_app.util;

import android.text.TextUtils;

/**
 * Text helpers for showing values that may be missing.
 */
public class StringUtil {

    /**
     * Placeholder shown for a value that is missing.
     */
    public static final String EMPTY_PLACEHOLDER = "--";

    private StringUtil() {
    }

    /**
     * Returns the text itself, or "--" when it is null, blank, or the text "null" (which a null
     * value becomes after string concatenation, e.g. value + "").
     */
    public static String getEmptyStr(String str) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim()) || "null".equals(str.trim())) {
            return EMPTY_PLACEHOLDER;
        }
        return str;
    }
}
