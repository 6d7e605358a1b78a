/*
 * Connects PositionMainActivity's fields to views found under a root view and forwards both radio
 * buttons' clicks to one handler. The one-argument constructor uses the window's decor view as
 * that root. Each required lookup throws when the id is missing or the view has the wrong type,
 * and the message names the field. unbind reverses the work: it clears the fields, detaches both
 * click listeners, and can run only once.
 */
package com.qd.jggl_app.ui.work.position;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.NoScrollViewPager;

/**
 * Binds the pager and radio group, and routes clicks on the two radio buttons to
 * onViewClicked.
 */
public class PositionMainActivity_ViewBinding implements Unbinder {
    private PositionMainActivity target;

    /**
     * Kept so unbind can remove the click listeners from the very views they were set on.
     */
    private View locationButtonView;
    private View overviewButtonView;

    @UiThread
    public PositionMainActivity_ViewBinding(PositionMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PositionMainActivity_ViewBinding(final PositionMainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", RadioButton.class);
        locationButtonView = view;
        // The debouncing listener ignores a click that comes too soon after one it has handled. A
        // quick double tap therefore does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_overview, "field 'btnOverview' and method 'onViewClicked'");
        target.btnOverview = Utils.castView(view, R.id.btn_overview, "field 'btnOverview'", RadioButton.class);
        overviewButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PositionMainActivity target = this.target;
        // A second call finds target already null and fails, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnLocation = null;
        target.btnOverview = null;
        target.tabLayout = null;

        // The listeners capture the activity, so detaching them keeps the views from holding on to
        // it.
        locationButtonView.setOnClickListener(null);
        locationButtonView = null;
        overviewButtonView.setOnClickListener(null);
        overviewButtonView = null;
    }
}
