/*
 * Binds the views of MixStationManagerFragment's layout into its fields and sends taps on the
 * filter-position text to the fragment's onViewClicked, then reverses both on unbind.
 * ButterKnife.bind in the fragment's onViewCreated builds this object with the fragment's root
 * view, and the fragment unbinds it in onDestroyView. A second unbind throws
 * IllegalStateException.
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

public class MixStationManagerFragment_ViewBinding implements Unbinder {
  private MixStationManagerFragment target;

  /**
   * Kept so that unbind can still clear the click listener after the fragment's tvFilterPosition
   * field has been nulled.
   */
  private View tvFilterPositionView;

  public MixStationManagerFragment_ViewBinding(final MixStationManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // The text view is both a bound field and a click target, so it is found once as a View, cast
    // into the field and given a debounced listener. Because the fragment's onViewClicked takes no
    // argument, the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    tvFilterPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from source or the view has another type.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvToDo = Utils.findRequiredViewAsType(source, R.id.tv_to_do, "field 'tvToDo'", AppCompatTextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", AppCompatTextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", AppCompatTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
    target.tvDealRate = Utils.findRequiredViewAsType(source, R.id.tv_deal_rate, "field 'tvDealRate'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MixStationManagerFragment target = this.target;
    // Clearing target right after this check makes any repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterPosition = null;
    target.llTop = null;
    target.tvTotal = null;
    target.tvToDo = null;
    target.tvChecking = null;
    target.tvDeal = null;
    target.tvRate = null;
    target.tvDealRate = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.container = null;

    // Detaching the listener stops later taps from calling into a fragment whose view fields are
    // now null.
    tvFilterPositionView.setOnClickListener(null);
    tvFilterPositionView = null;
  }
}
