/*
 * Sets the nine view fields of TransportSettleFragment, covering the list, empty state, refresh
 * layout, loading view, date field, totals and search box, from the inflated root view. It nulls
 * them all again on unbind. ButterKnife.bind returns this object as the fragment's Unbinder, and
 * the fragment's view destruction calls its unbind.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class TransportSettleFragment_ViewBinding implements Unbinder {
  private TransportSettleFragment target;

  @UiThread
  public TransportSettleFragment_ViewBinding(TransportSettleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change surfaces when the view is bound.
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.one_recyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The loading view is bound without a type check, because the fragment only needs it as a
    // plain View for visibility.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_settle_price = Utils.findRequiredViewAsType(source, R.id.tv_settle_price, "field 'tv_settle_price'", TextView.class);
    target.tv_settle_count = Utils.findRequiredViewAsType(source, R.id.tv_settle_count, "field 'tv_settle_count'", TextView.class);
    target.tv_settle_weight = Utils.findRequiredViewAsType(source, R.id.tv_settle_weight, "field 'tv_settle_weight'", TextView.class);
    // The layout's tv_search view must be an AppCompatEditText, since the fragment reads its
    // compound drawables and editor actions.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportSettleFragment target = this.target;
    // A second unbind without a new bind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's callbacks see null views. This is why the list callback in
    // loadData checks loading_view and noDataLinearLayout before using them.
    target.mrecyclerView = null;
    target.noDataLinearLayout = null;
    target.swipeRefreshLayout = null;
    target.loading_view = null;
    target.tvDate = null;
    target.tv_settle_price = null;
    target.tv_settle_count = null;
    target.tv_settle_weight = null;
    target.tvSearch = null;
  }
}
