/*
 * Assigns DocumentApprovalActivity's six view fields from a root view and wires the remind and
 * approve buttons to one click handler that switches on the view id. With the one-argument
 * constructor the root is the window's decor view. A lookup fails with an exception naming the
 * field when a view is missing or has the wrong type. unbind nulls the fields, detaches both
 * listeners, and may be called only once.
 */
package com.qd.jggl_app.ui.work.risk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds DocumentApprovalActivity's views and routes the remind and approve clicks to
 * onViewClicked.
 */
public class DocumentApprovalActivity_ViewBinding implements Unbinder {
    private DocumentApprovalActivity target;

    /**
     * Held so unbind can clear the listeners of exactly these two views.
     */
    private View remindView;
    private View approvalView;

    @UiThread
    public DocumentApprovalActivity_ViewBinding(DocumentApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentApprovalActivity_ViewBinding(final DocumentApprovalActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onViewClicked'");
        target.btnRemind = Utils.castView(view, R.id.btn_remind, "field 'btnRemind'", AppCompatButton.class);
        remindView = view;
        // The debouncing listener ignores clicks that come too soon after a handled one. A quick
        // double tap therefore cannot open two approval dialogs or send two reminders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_approval, "field 'btnApproval' and method 'onViewClicked'");
        target.btnApproval = Utils.castView(view, R.id.btn_approval, "field 'btnApproval'", AppCompatButton.class);
        approvalView = view;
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
        DocumentApprovalActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvStatus = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.btnRemind = null;
        target.btnApproval = null;

        // The listeners capture the activity, so removing them stops the buttons from keeping it
        // reachable.
        remindView.setOnClickListener(null);
        remindView = null;
        approvalView.setOnClickListener(null);
        approvalView = null;
    }
}
