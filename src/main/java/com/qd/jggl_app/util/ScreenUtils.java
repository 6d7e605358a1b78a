package com.qd.jggl_app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes and dp/px conversion.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp to px as an int, rounded to the nearest pixel; at least 1 px for a positive dp value, so
     * thin dividers and spacings never vanish.
     */
    public static int dp2PxInt(Context context, float dp) {
        int px = dip2px(context, dp);
        if (px == 0 && dp > 0) {
            px = 1;
        }
        return px;
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Height of the display in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Closes the soft keyboard that view (usually a search field) has open.
     */
    public static void hideSoftInputKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
