/*
 * Links the trouble fragment's annotated fields to views found by id under a root view, and wires
 * the filter-position text's click to onViewClicked. The constructor fills every field, and unbind
 * nulls them again and detaches the listener. Calling unbind a second time throws.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qd.jggl_app.R;

public class TroubleDoFragment_ViewBinding implements Unbinder {
  private TroubleDoFragment target;

  /**
   * The clickable view is kept so unbind can remove its listener after the fragment's field has
   * already been cleared.
   */
  private View tvFilterPositionView;

  public TroubleDoFragment_ViewBinding(final TroubleDoFragment target, View source) {
    this.target = target;

    View view;
    // If no view has this id, ButterKnife throws. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    tvFilterPositionView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in the same frame as an
    // accepted one, so a double tap opens the filter route only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup checks that the view exists and casts it to the field's type, failing with the
    // given description if either check fails.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvToDo = Utils.findRequiredViewAsType(source, R.id.tv_to_do, "field 'tvToDo'", AppCompatTextView.class);
    target.tvChecking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tvChecking'", AppCompatTextView.class);
    target.tvClosed = Utils.findRequiredViewAsType(source, R.id.tv_closed, "field 'tvClosed'", AppCompatTextView.class);
    target.tvMyDo = Utils.findRequiredViewAsType(source, R.id.tv_my_do, "field 'tvMyDo'", AppCompatSpinner.class);
    target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatSpinner.class);
    target.tvTroubleStatus = Utils.findRequiredViewAsType(source, R.id.tv_trouble_status, "field 'tvTroubleStatus'", AppCompatSpinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    TroubleDoFragment target = this.target;
    // The target is cleared first, so a repeated unbind hits this check instead of running the
    // cleanup a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterPosition = null;
    target.tvTotal = null;
    target.tvToDo = null;
    target.tvChecking = null;
    target.tvClosed = null;
    target.tvMyDo = null;
    target.tvTroubleLevel = null;
    target.tvTroubleStatus = null;
    target.recyclerView = null;
    target.llTop = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.container = null;

    // Detaching the listener stops it from keeping a reference to the fragment through the
    // captured target.
    tvFilterPositionView.setOnClickListener(null);
    tvFilterPositionView = null;
  }
}
