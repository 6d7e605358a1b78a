/*
 * Tracks every open activity in one static stack shared by all callers, so getAppManager's lazily
 * created singleton is only an access point. Activities are pushed by addActivity, popped by
 * removeActivity, and finishAllActivity finishes every activity still on the stack and empties it.
 */
package com.qd.jggl_app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes itself); AppExit closes them all.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so removeActivity calls made while activities finish cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also drops activities that were already finishing and were skipped above.
        activityStack.clear();
    }

    public void AppExit(Context context) {
        finishAllActivity();
    }
}
