/*
 * Shows message as a short toast through the application context; a null context or null message
 * shows nothing.
 */
package com.qd.jggl_app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
