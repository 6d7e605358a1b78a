/*
 * Stand-in for utilcode (com.blankj.utilcode.util). Why: see Utils (no served version fits).
 * What it does: dp/px conversion with the system display density.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
