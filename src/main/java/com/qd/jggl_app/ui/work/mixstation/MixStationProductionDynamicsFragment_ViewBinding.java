/*
 * Binds the fragment's view fields to views in its inflated layout by ID and routes taps on the
 * filter title to onViewClicked through a debouncing listener. The constructor looks up each view
 * as required, so a missing ID throws at bind time, with the description string naming the field
 * in the error. unbind reverses this once: it nulls all eighteen fields and removes the click
 * listener, and a second call throws.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qd.jggl_app.R;

public class MixStationProductionDynamicsFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private MixStationProductionDynamicsFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view919;

  public MixStationProductionDynamicsFragment_ViewBinding(
      final MixStationProductionDynamicsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    view919 = view;
    // The debouncing listener drops further taps until the main thread re-enables it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Besides the lookup, each of these checks the view's type and throws when it does not match
    // the declared class.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvToDo = Utils.findRequiredViewAsType(source, R.id.tv_to_do, "field 'tvToDo'", AppCompatTextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", AppCompatTextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", AppCompatTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
    target.tvDealRate = Utils.findRequiredViewAsType(source, R.id.tv_deal_rate, "field 'tvDealRate'", AppCompatTextView.class);
    target.tvCementConsumption = Utils.findRequiredViewAsType(source, R.id.tv_cement_consumption, "field 'tvCementConsumption'", AppCompatTextView.class);
    target.tvPowderDosage = Utils.findRequiredViewAsType(source, R.id.tv_powder_dosage, "field 'tvPowderDosage'", AppCompatTextView.class);
    target.tvXiguliao = Utils.findRequiredViewAsType(source, R.id.tv_xiguliao, "field 'tvXiguliao'", AppCompatTextView.class);
    target.tvCuguliao = Utils.findRequiredViewAsType(source, R.id.tv_cuguliao, "field 'tvCuguliao'", AppCompatTextView.class);
    target.tvAdditiveDosage = Utils.findRequiredViewAsType(source, R.id.tv_additive_dosage, "field 'tvAdditiveDosage'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.rclEquipment = Utils.findRequiredViewAsType(source, R.id.rcl_equipment, "field 'rclEquipment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MixStationProductionDynamicsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.tvFilterPosition = null;
    target.llTop = null;
    target.tvTotal = null;
    target.tvToDo = null;
    target.tvChecking = null;
    target.tvDeal = null;
    target.tvRate = null;
    target.tvDealRate = null;
    target.tvCementConsumption = null;
    target.tvPowderDosage = null;
    target.tvXiguliao = null;
    target.tvCuguliao = null;
    target.tvAdditiveDosage = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.container = null;
    target.rclEquipment = null;

    // The anonymous listener holds the fragment, so removing it lets the view stop referencing the
    // fragment.
    view919.setOnClickListener(null);
    view919 = null;
  }
}
