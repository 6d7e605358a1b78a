/*
 * Binds the detail activity's view fields to views looked up by id inside a source view, and
 * routes clicks on the three action buttons to onViewClicked. The one-argument constructor uses
 * the window's decor view as that source. Each clickable button's view is also kept in its own
 * field so that unbind can detach its listener. unbind clears the target's fields and then those
 * listeners, and it may run only once.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.FrameLayout;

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

public class TroubleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private TroubleDetailActivity target;

  private View btnRemindView;

  private View btnDestroyTroubleView;

  private View btnRemind2View;

  public TroubleDetailActivity_ViewBinding(TroubleDetailActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public TroubleDetailActivity_ViewBinding(final TroubleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup does not return null: a missing view or one of another type raises an
    // error that quotes the description string.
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
    // Clickable buttons are looked up untyped first, because the same view is both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onViewClicked'");
    target.btnRemind = Utils.castView(view, R.id.btn_remind, "field 'btnRemind'", AppCompatButton.class);
    btnRemindView = view;
    // A debouncing listener suppresses a rapid repeat click, so one tap cannot open the handling
    // screen or send a reminder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble' and method 'onViewClicked'");
    target.btnDestroyTrouble = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble'", AppCompatButton.class);
    btnDestroyTroubleView = view;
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
    btnRemind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TroubleDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners drops the references they hold to the activity, so the views no
    // longer keep it reachable.
    btnRemindView.setOnClickListener(null);
    btnRemindView = null;
    btnDestroyTroubleView.setOnClickListener(null);
    btnDestroyTroubleView = null;
    btnRemind2View.setOnClickListener(null);
    btnRemind2View = null;
  }
}
