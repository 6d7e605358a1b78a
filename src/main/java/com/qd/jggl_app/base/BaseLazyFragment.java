package com.qd.jggl_app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayoutId() and calls onFragmentFirstVisible() once, the first time it
 * is shown to the user (resumed, not hidden, and the current page of its ViewPager).
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean firstVisibleDone;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstVisibleDone = false;
    }

    private void checkFirstVisible() {
        if (!firstVisibleDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    /**
     * Called once, when the fragment is first visible.
     */
    protected void onFragmentFirstVisible() {
    }
}
