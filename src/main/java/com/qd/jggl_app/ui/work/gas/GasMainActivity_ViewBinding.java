/*
 * Connects the toolbar, pager, radio buttons and radio group of GasMainActivity to views in its
 * window, and sends clicks on the two radio buttons to onViewClicked. unbind clears all five
 * fields and detaches both listeners. ButterKnife.bind(this) in onCreate uses the one-argument
 * constructor, which searches the window's decor view.
 */
package com.qd.jggl_app.ui.work.gas;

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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GasMainActivity_ViewBinding implements Unbinder {
    private GasMainActivity target;

    private View hideButtonView;
    private View doTroubleButtonView;

    @UiThread
    public GasMainActivity_ViewBinding(GasMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GasMainActivity_ViewBinding(final GasMainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        View view;
        // Each radio button gets a debounced listener that passes the tap to onViewClicked, which
        // selects the matching page.
        view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
        target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", RadioButton.class);
        hideButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_do_trouble, "field 'btnDoTrouble' and method 'onViewClicked'");
        target.btnDoTrouble = Utils.castView(view, R.id.btn_do_trouble, "field 'btnDoTrouble'", RadioButton.class);
        doTroubleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tabLayout is bound as a field only and gets no listener.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GasMainActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.btnHide = null;
        target.btnDoTrouble = null;
        target.tabLayout = null;

        // The listeners are detached through the saved views, because target.btnHide and
        // target.btnDoTrouble have just been set to null.
        hideButtonView.setOnClickListener(null);
        hideButtonView = null;
        doTroubleButtonView.setOnClickListener(null);
        doTroubleButtonView = null;
    }
}
