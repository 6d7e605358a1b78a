/*
 * Connects InfoPublishFragment to its inflated layout: each field is looked up by id in source and
 * cast to its declared type, failing with an exception that names the field when the view is
 * missing or of another type. The delete, add and back buttons get debouncing click listeners that
 * all forward to target.onViewClicked, so rapid repeat taps are dropped. The three button views
 * are kept so unbind can detach those listeners. unbind nulls every field and may run only once.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class InfoPublishFragment_ViewBinding implements Unbinder {
    private InfoPublishFragment target;

    private View view2131231110;
    private View view2131231101;
    private View view2131231105;

    @UiThread
    public InfoPublishFragment_ViewBinding(final InfoPublishFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MySildeTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        // iv_delete is fetched as a plain View first because the same object also receives the
        // click listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view2131231101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_back has no field on the fragment; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoPublishFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these run, the fragment's view fields are null, which is why code running after
        // onDestroyView must check them.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.rl_edit = null;
        target.ll_top = null;
        target.iv_delete = null;
        target.iv_add = null;
        target.tv_title = null;

        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231101.setOnClickListener(null);
        view2131231101 = null;
        view2131231105.setOnClickListener(null);
        view2131231105 = null;
    }
}
