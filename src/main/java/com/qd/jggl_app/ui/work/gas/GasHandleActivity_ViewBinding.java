/*
 * Connects the bound fields of GasHandleActivity to views in its window, and routes clicks on its
 * three buttons to onViewClicked; unbind reverses both. The one-argument constructor, used for an
 * activity, searches the window's decor view. The button views are also kept in their own fields,
 * so their listeners can still be removed in unbind after the activity's fields are nulled.
 */
package com.qd.jggl_app.ui.work.gas;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GasHandleActivity_ViewBinding implements Unbinder {
    private GasHandleActivity target;

    private View commitButtonView;
    private View rejectButtonView;
    private View agreeButtonView;

    @UiThread
    public GasHandleActivity_ViewBinding(GasHandleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GasHandleActivity_ViewBinding(final GasHandleActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView and castView are separate steps, so the same view both fills btnCommit
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
        commitButtonView = view;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // handled the current one, so a fast double tap does not call commit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_remind is stored as btnReject. onViewClicked switches on the view id, not on the
        // field.
        view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnReject' and method 'onViewClicked'");
        target.btnReject = Utils.castView(view, R.id.btn_remind, "field 'btnReject'", AppCompatButton.class);
        rejectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_destroy_trouble is stored as btnAgree, and its clicks reach the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnAgree' and method 'onViewClicked'");
        target.btnAgree = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnAgree'", AppCompatButton.class);
        agreeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llYesNo = Utils.findRequiredViewAsType(source, R.id.ll_yes_no, "field 'llYesNo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GasHandleActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etRemark = null;
        target.recyclerView = null;
        target.btnCommit = null;
        target.btnReject = null;
        target.btnAgree = null;
        target.llYesNo = null;

        // Removing the listeners drops their reference to the activity, so these views no longer
        // call into it.
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
        rejectButtonView.setOnClickListener(null);
        rejectButtonView = null;
        agreeButtonView.setOnClickListener(null);
        agreeButtonView = null;
    }
}
