/*
 * Stand-in for utilcode (com.blankj.utilcode.util).
 * Why: no served version of utilcode has Utils.runOnUiThread (and the AndroidX builds live outside
 * Maven Central). What it does: the few static helpers the app calls. Utils.getApp() is the
 * running process's Application, found through android.app.ActivityThread.currentApplication().
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        throw new IllegalStateException("Utils: no running Application");
    }

    /** Runs the task now when called on the main thread, otherwise posts it to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
