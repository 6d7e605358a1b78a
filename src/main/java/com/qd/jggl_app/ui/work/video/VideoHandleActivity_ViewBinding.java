/*
 * ButterKnife binder for VideoHandleActivity. The constructor finds each required view in the
 * source tree, assigns it to the activity's field and wires the three buttons to onViewClicked;
 * unbind reverses all of it. Looking up a required view throws if the id is absent or the view has
 * the wrong type.
 */
package com.qd.jggl_app.ui.work.video;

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

public class VideoHandleActivity_ViewBinding implements Unbinder {
  private VideoHandleActivity target;

  private View commitClickView;

  private View rejectClickView;

  private View agreeClickView;

  /**
   * For an activity, the tree searched is its window's decor view.
   */
  public VideoHandleActivity_ViewBinding(VideoHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoHandleActivity_ViewBinding(final VideoHandleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button is fetched as a plain View first, so the same reference can be cast into the
    // field, kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
    commitClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btn_remind, "field 'btnReject'", AppCompatButton.class);
    rejectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnAgree'", AppCompatButton.class);
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYesNo = Utils.findRequiredViewAsType(source, R.id.ll_yes_no, "field 'llYesNo'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw. The view fields are nulled and the button
   * listeners removed so the views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    VideoHandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etRemark = null;
    target.recyclerView = null;
    target.btnCommit = null;
    target.btnReject = null;
    target.btnAgree = null;
    target.llYesNo = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
  }
}
