/*
 * Looks up TroubleHandleActivity's views by id in the given root and stores them in the activity's
 * fields. Clicks on btn_commit, btn_remind and btn_destroy_trouble are routed to onViewClicked.
 * This is the object ButterKnife.bind(this) creates for the activity; unbind nulls those fields
 * and removes the listeners, and may run only once.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TroubleHandleActivity_ViewBinding implements Unbinder {
  private TroubleHandleActivity target;

  private View btnCommitView;

  private View btnRejectView;

  private View btnAgreeView;

  public TroubleHandleActivity_ViewBinding(TroubleHandleActivity target) {
    // Binding from an Activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TroubleHandleActivity_ViewBinding(final TroubleHandleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
    // The raw button view is kept so unbind can still clear its click listener after the activity
    // field is nulled.
    btnCommitView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btn_remind, "field 'btnReject'", AppCompatButton.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnAgree'", AppCompatButton.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYesNo = Utils.findRequiredViewAsType(source, R.id.ll_yes_no, "field 'llYesNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TroubleHandleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etRemark = null;
    target.recyclerView = null;
    target.btnCommit = null;
    target.btnReject = null;
    target.btnAgree = null;
    target.llYesNo = null;

    // Removing the listeners stops the button views from keeping a reference to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
