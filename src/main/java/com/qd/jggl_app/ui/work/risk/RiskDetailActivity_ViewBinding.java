/*
 * Binds the views in a RiskDetailActivity layout to the activity's fields, and clears them again.
 * The two-argument constructor looks up each view by id under the given root and checks its type.
 * ButterKnife's findRequiredViewAsType throws an IllegalStateException if an id is absent, so one
 * missing view stops the whole binding. The one-argument constructor uses the window's decor view
 * as that root. unbind nulls the stored target and every bound field, and it may run only once per
 * binding.
 */
package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RiskDetailActivity_ViewBinding implements Unbinder {
  private RiskDetailActivity target;

  public RiskDetailActivity_ViewBinding(RiskDetailActivity target) {
    // The decor view holds the whole window hierarchy, so this form only finds the views once
    // setContentView has populated it.
    this(target, target.getWindow().getDecorView());
  }

  public RiskDetailActivity_ViewBinding(RiskDetailActivity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, the fields assigned before
    // it keep their views.
    this.target = target;

    // The quoted description names the field, and ButterKnife puts it in the exception message
    // when the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatTextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", AppCompatTextView.class);
    target.tvTroubleDesc = Utils.findRequiredViewAsType(source, R.id.tv_trouble_desc, "field 'tvTroubleDesc'", AppCompatTextView.class);
    target.tvRiskMileage = Utils.findRequiredViewAsType(source, R.id.tv_risk_mileage, "field 'tvRiskMileage'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvFixTime = Utils.findRequiredViewAsType(source, R.id.tv_fix_time, "field 'tvFixTime'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    RiskDetailActivity target = this.target;
    // A second unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields is what lets a repeated unbind be
    // detected by the check above.
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.tvTroubleLevel = null;
    target.tvCircle = null;
    target.tvTroubleDesc = null;
    target.tvRiskMileage = null;
    target.tvTime = null;
    target.tvFixTime = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.container = null;
  }
}
