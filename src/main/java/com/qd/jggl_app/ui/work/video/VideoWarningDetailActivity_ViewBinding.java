/*
 * Connects the detail activity's view fields to the inflated layout and routes clicks on its three
 * action buttons to onViewClicked. The constructor finds each view by id under the given root,
 * casts it to the field's type and assigns it. ButterKnife's required lookups throw when a view is
 * missing or has another type, and the message names the field. Each button click goes through a
 * debouncing listener, so a tap arriving right after another one is ignored. unbind reverses all
 * of this and may run only once.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoWarningDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  private VideoWarningDetailActivity target;

  /**
   * The button views are kept separately so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View btnRemindClickView;

  private View btnDestroyTroubleClickView;

  private View btnRemind2ClickView;

  @UiThread
  public VideoWarningDetailActivity_ViewBinding(VideoWarningDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoWarningDetailActivity_ViewBinding(final VideoWarningDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each of the three buttons: the plain view is found first, then cast for the field
    // and given the click listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatTextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", AppCompatTextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", CustomHorizontalStepView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvTroubleDesc = Utils.findRequiredViewAsType(source, R.id.tv_trouble_desc, "field 'tvTroubleDesc'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUploaderName = Utils.findRequiredViewAsType(source, R.id.tv_uploader_name, "field 'tvUploaderName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvFixTime = Utils.findRequiredViewAsType(source, R.id.tv_fix_time, "field 'tvFixTime'", AppCompatTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onViewClicked'");
    target.btnRemind = Utils.castView(view, R.id.btn_remind, "field 'btnRemind'", AppCompatButton.class);
    btnRemindClickView = view;
    // Forwards to onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble' and method 'onViewClicked'");
    target.btnDestroyTrouble = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble'", AppCompatButton.class);
    btnDestroyTroubleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", FrameLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remind2, "field 'btnRemind2' and method 'onViewClicked'");
    target.btnRemind2 = Utils.castView(view, R.id.btn_remind2, "field 'btnRemind2'", AppCompatButton.class);
    btnRemind2ClickView = view;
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
    VideoWarningDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.tvStatus = null;
    target.tvTroubleLevel = null;
    target.tvCircle = null;
    target.stepView = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.tvTroubleDesc = null;
    target.ivAvatar = null;
    target.tvUploaderName = null;
    target.tvTime = null;
    target.tvFixTime = null;
    target.appBarLayout = null;
    target.container = null;
    target.btnRemind = null;
    target.btnDestroyTrouble = null;
    target.bottomContainer = null;
    target.collapsingToolbarLayout = null;
    target.btnRemind2 = null;

    // The listeners are removed so the button views no longer hold a reference back to the
    // activity.
    btnRemindClickView.setOnClickListener(null);
    btnRemindClickView = null;
    btnDestroyTroubleClickView.setOnClickListener(null);
    btnDestroyTroubleClickView = null;
    btnRemind2ClickView.setOnClickListener(null);
    btnRemind2ClickView = null;
  }
}
