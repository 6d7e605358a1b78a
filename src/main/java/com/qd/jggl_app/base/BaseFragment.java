package com.qd.jggl_app.base;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the home fragments. A fragment with @Subscribe methods that has not registered itself
 * by its start is registered then, and unregistered when destroyed.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
