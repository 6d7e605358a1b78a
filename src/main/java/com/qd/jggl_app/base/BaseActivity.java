package com.qd.jggl_app.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.qd.jggl_app.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: keeps the activity stack, gives rootView and a progress overlay, and
 * registers the screen with EventBus when it has @Subscribe methods (from its first start to its
 * destruction, so it also hears events while in the background).
 */
public class BaseActivity extends AppCompatActivity {
    protected View rootView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        rootView = view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Shows or hides a spinner over the screen.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar == null) {
            if (!visible) {
                return;
            }
            progressBar = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ((FrameLayout) findViewById(android.R.id.content)).addView(progressBar, params);
        }
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static boolean hasSubscriber(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
