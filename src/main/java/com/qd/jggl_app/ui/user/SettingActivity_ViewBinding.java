/*
 * Binds SettingActivity's title and version labels and sends clicks from the back button and five
 * settings rows to the activity's onViewClicked; unbind reverses this once. The six click targets
 * have no field on the activity, so the binding keeps its own references to them, which it uses to
 * detach the listeners later. Bind after setContentView, because a missing id fails at
 * construction with the target named.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These references are the only path to the click-only views, which unbind needs to remove their
   * listeners.
   */
  private View viewIvBack;

  private View viewLlModifyPwd;

  private View viewLlUserInfo;

  private View viewLlFeedback;

  private View viewLlAboutUs;

  private View viewTvLoginOut;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is absent or the widget is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops clicks that follow an accepted one until the main thread
    // re-enables clicks, so a double tap opens a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six targets share onViewClicked, which chooses the action by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onViewClicked'");
    viewLlModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    viewLlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice fails here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;

    // Each listener captures target, so clearing them breaks the path from these views back to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlModifyPwd.setOnClickListener(null);
    viewLlModifyPwd = null;
    viewLlUserInfo.setOnClickListener(null);
    viewLlUserInfo = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
  }
}
