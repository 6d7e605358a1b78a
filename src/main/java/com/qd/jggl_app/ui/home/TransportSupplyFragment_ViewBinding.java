/*
 * Looks up the fragment's list, loading indicator, pull-to-refresh container, empty-state block
 * and search box in the given root view, and stores each one in the fragment's matching field.
 * unbind later sets those fields back to null, so the fragment stops holding views that belong to
 * a destroyed layout.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class TransportSupplyFragment_ViewBinding implements Unbinder {
  private TransportSupplyFragment target;

  /**
   * Each lookup throws at once, with a message naming the field, if the id is absent from source
   * or the view has a different type.
   */
  public TransportSupplyFragment_ViewBinding(final TransportSupplyFragment target, View source) {
    this.target = target;

    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.one_recyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    TransportSupplyFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrecyclerView = null;
    target.loading_view = null;
    target.swipeRefreshLayout = null;
    target.noDataLinearLayout = null;
    target.tvSearch = null;
  }
}
