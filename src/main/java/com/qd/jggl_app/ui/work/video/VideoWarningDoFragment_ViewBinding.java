/*
 * Binds the fragment's view fields to views found by id under the given root, failing on any view
 * that is missing or of the wrong type. It also forwards clicks on the filter-position view to
 * onViewClicked. unbind nulls every bound field and detaches that click listener, and it may run
 * only once per binding.
 */
package com.qd.jggl_app.ui.work.video;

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

public class VideoWarningDoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and the null marks the binding as already cleared.
   */
  private VideoWarningDoFragment target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View tvFilterPositionView;

  public VideoWarningDoFragment_ViewBinding(final VideoWarningDoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    tvFilterPositionView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    VideoWarningDoFragment target = this.target;
    // A second unbind throws rather than clearing already-null fields again.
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

    // Removes the listener so the view no longer holds a reference to the fragment.
    tvFilterPositionView.setOnClickListener(null);
    tvFilterPositionView = null;
  }
}
