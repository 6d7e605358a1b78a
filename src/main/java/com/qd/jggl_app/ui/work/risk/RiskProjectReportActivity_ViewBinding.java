package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds RiskProjectReportActivity's views and routes the type, add-file and commit clicks to
 * onViewClicked.
 */
public class RiskProjectReportActivity_ViewBinding implements Unbinder {
    private RiskProjectReportActivity target;

    private View selectTypeView;
    private View addFileView;
    private View commitView;

    @UiThread
    public RiskProjectReportActivity_ViewBinding(RiskProjectReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiskProjectReportActivity_ViewBinding(final RiskProjectReportActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
        target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", AppCompatTextView.class);
        selectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDocumentName = Utils.findRequiredViewAsType(source, R.id.et_document_name, "field 'etDocumentName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_file, "field 'tvAddFile' and method 'onViewClicked'");
        target.tvAddFile = Utils.castView(view, R.id.tv_add_file, "field 'tvAddFile'", AppCompatTextView.class);
        addFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
        commitView = view;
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
        RiskProjectReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSelectType = null;
        target.etDocumentName = null;
        target.tvAddFile = null;
        target.recyclerView = null;
        target.btnCommit = null;

        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        addFileView.setOnClickListener(null);
        addFileView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
