/*
 * Connects a VideoReportWarningActivity to its layout: each field is looked up in the given root
 * view and cast to its declared type, and the five clickable views get listeners that forward to
 * onViewClicked. References to those five views are kept so that unbind can detach their listeners
 * after it nulls every bound field on the activity. The one-argument constructor uses the window's
 * decor view as the root, so setContentView must already have run.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoReportWarningActivity_ViewBinding implements Unbinder {
  private VideoReportWarningActivity target;

  private View etSelectProjectView;

  private View etSelectCamerasView;

  private View etSelectContentView;

  private View btnCommitView;

  private View llWaringView;

  public VideoReportWarningActivity_ViewBinding(VideoReportWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoReportWarningActivity_ViewBinding(final VideoReportWarningActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has another type; the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    // The message names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.et_select_project, "field 'etSelectProject' and method 'onViewClicked'");
    target.etSelectProject = Utils.castView(view, R.id.et_select_project, "field 'etSelectProject'", AppCompatTextView.class);
    // Kept only so unbind can remove this listener later.
    etSelectProjectView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it
    // accepted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_cameras, "field 'etSelectCameras' and method 'onViewClicked'");
    target.etSelectCameras = Utils.castView(view, R.id.et_select_cameras, "field 'etSelectCameras'", AppCompatTextView.class);
    etSelectCamerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_content, "field 'etSelectContent' and method 'onViewClicked'");
    target.etSelectContent = Utils.castView(view, R.id.et_select_content, "field 'etSelectContent'", AppCompatTextView.class);
    etSelectContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.et_input_desc, "field 'etInputDesc'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWarningLeve = Utils.findRequiredViewAsType(source, R.id.tv_warning_leve, "field 'tvWarningLeve'", AppCompatTextView.class);
    target.tvRectificationPeriod = Utils.findRequiredViewAsType(source, R.id.tv_rectification_period, "field 'tvRectificationPeriod'", AppCompatTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waring, "field 'llWaring' and method 'onViewClicked'");
    target.llWaring = Utils.castView(view, R.id.ll_waring, "field 'llWaring'", LinearLayout.class);
    llWaringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoReportWarningActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.etSelectProject = null;
    target.etSelectCameras = null;
    target.etSelectContent = null;
    target.etInputDesc = null;
    target.recyclerView = null;
    target.btnCommit = null;
    target.tvWarningLeve = null;
    target.tvRectificationPeriod = null;
    target.tvNum = null;
    target.tvType = null;
    target.tvTimeTitle = null;
    target.tvContent = null;
    target.llWaring = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them would
    // keep it reachable from views that outlive the binding.
    etSelectProjectView.setOnClickListener(null);
    etSelectProjectView = null;
    etSelectCamerasView.setOnClickListener(null);
    etSelectCamerasView = null;
    etSelectContentView.setOnClickListener(null);
    etSelectContentView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llWaringView.setOnClickListener(null);
    llWaringView = null;
  }
}
