/*
 * Binds an ActiveSubFragment's swipe refresh layout, recycler view, no-data layout and loading
 * view to views found by id inside a given root view, and clears them again on unbind. Each lookup
 * is required, so a missing id makes the constructor throw.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ActiveSubFragment_ViewBinding implements Unbinder {
  private ActiveSubFragment target;

  public ActiveSubFragment_ViewBinding(ActiveSubFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    // loading_view is bound as a plain View, so no type check is made for it.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  public void unbind() {
    ActiveSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind fails at the check
    // above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLinearLayout = null;
    target.loading_view = null;
  }
}
