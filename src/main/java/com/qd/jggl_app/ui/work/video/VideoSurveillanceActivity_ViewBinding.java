/*
 * Binds a VideoSurveillanceActivity to its layout. The constructor finds the toolbar, pager, tab
 * group and three radio buttons under a source view and stores them in the activity's fields.
 * Clicks on the three buttons are routed to the activity's onViewClicked. unbind reverses this
 * once, clearing those fields and detaching the listeners.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoSurveillanceActivity_ViewBinding implements Unbinder {
  private VideoSurveillanceActivity target;

  /**
   * Keeps the btn_video view so unbind can remove its listener after the activity field is nulled.
   */
  private View view7f080093;

  private View view7f080087;

  private View view7f080085;

  public VideoSurveillanceActivity_ViewBinding(VideoSurveillanceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSurveillanceActivity_ViewBinding(final VideoSurveillanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // A missing id throws, and the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", RadioButton.class);
    view7f080093 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view, so one handler serves all three buttons.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", RadioButton.class);
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_do_trouble, "field 'btnDoTrouble' and method 'onViewClicked'");
    target.btnDoTrouble = Utils.castView(view, R.id.btn_do_trouble, "field 'btnDoTrouble'", RadioButton.class);
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    VideoSurveillanceActivity target = this.target;
    // A second call throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.btnVideo = null;
    target.btnHide = null;
    target.btnDoTrouble = null;
    target.tabLayout = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
  }
}
