/*
 * Connects UpdateDialogFragment's ButterKnife-annotated fields to the views of its inflated layout
 * and routes clicks on the update button and the close icon to its onClick. The constructor looks
 * up each view and fails if one is absent, and unbind clears the fields and the click listeners in
 * one pass.
 */
package com.qd.jggl_app.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  private UpdateDialogFragment target;

  /**
   * Both view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131230904;

  private View view2131231043;

  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.go_update_tbn, "field 'updateButton' and method 'onClick'");
    target.updateButton = Utils.castView(view, R.id.go_update_tbn, "field 'updateButton'", Button.class);
    view2131231043 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_im, "field 'closeImageView' and method 'onClick'");
    target.closeImageView = Utils.castView(view, R.id.close_im, "field 'closeImageView'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateNoticeTextView = Utils.findRequiredViewAsType(source, R.id.update_notice_tv, "field 'updateNoticeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateButton = null;
    target.tvVersion = null;
    target.closeImageView = null;
    target.updateNoticeTextView = null;

    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
