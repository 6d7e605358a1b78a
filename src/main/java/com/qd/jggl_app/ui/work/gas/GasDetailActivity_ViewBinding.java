/*
 * Points each view field of GasDetailActivity at its view in the layout and routes clicks on the
 * three action buttons to onViewClicked. The constructor looks up every view and keeps the three
 * button views in its own fields. unbind sets the activity's fields to null and detaches those
 * button listeners, so it can run only once.
 */
package com.qd.jggl_app.ui.work.gas;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GasDetailActivity_ViewBinding implements Unbinder {
  private GasDetailActivity target;

  /**
   * Button views are stored here so unbind can still remove their listeners after it has cleared
   * the activity's fields.
   */
  private View remindView;

  private View destroyTroubleView;

  private View remind2View;

  public GasDetailActivity_ViewBinding(GasDetailActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public GasDetailActivity_ViewBinding(GasDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and puts the field name
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatTextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", AppCompatTextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", CustomHorizontalStepView.class);
    target.tvTroubleDesc = Utils.findRequiredViewAsType(source, R.id.tv_trouble_desc, "field 'tvTroubleDesc'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvFixTime = Utils.findRequiredViewAsType(source, R.id.tv_fix_time, "field 'tvFixTime'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    View view;
    // Each button is first found as a plain view, so the same view can fill the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onViewClicked'");
    target.btnRemind = Utils.castView(view, R.id.btn_remind, "field 'btnRemind'", AppCompatButton.class);
    remindView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable. A quick double tap on any bound button therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble' and method 'onViewClicked'");
    target.btnDestroyTrouble = Utils.castView(view, R.id.btn_destroy_trouble, "field 'btnDestroyTrouble'", AppCompatButton.class);
    destroyTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remind2, "field 'btnRemind2' and method 'onViewClicked'");
    target.btnRemind2 = Utils.castView(view, R.id.btn_remind2, "field 'btnRemind2'", AppCompatButton.class);
    remind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.tvTroubleLevel = null;
    target.tvCircle = null;
    target.stepView = null;
    target.tvTroubleDesc = null;
    target.tvTime = null;
    target.tvFixTime = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.container = null;
    target.btnRemind = null;
    target.btnDestroyTrouble = null;
    target.bottomContainer = null;
    target.btnRemind2 = null;

    // Listeners are removed through the stored button views, because the activity's button fields
    // were set to null just above.
    remindView.setOnClickListener(null);
    remindView = null;
    destroyTroubleView.setOnClickListener(null);
    destroyTroubleView = null;
    remind2View.setOnClickListener(null);
    remind2View = null;
  }
}
