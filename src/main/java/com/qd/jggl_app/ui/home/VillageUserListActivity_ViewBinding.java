/*
 * Binds VillageUserListActivity's list, empty-view and refresh fields to their views and routes
 * back-button clicks to onViewClicked. unbind undoes all of it once: it nulls those fields and
 * detaches the click listener.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class VillageUserListActivity_ViewBinding implements Unbinder {
  private VillageUserListActivity target;

  private View ivBackView;

  public VillageUserListActivity_ViewBinding(VillageUserListActivity target) {
    // Uses the window's decor view as the root, so the views are looked up in the whole activity
    // layout.
    this(target,target.getWindow().getDecorView());
  }

  public VillageUserListActivity_ViewBinding(final VillageUserListActivity target, View source) {
    this.target = target;
    // A missing id or a view of the wrong type makes binding fail, and the quoted text names the
    // field in the error.
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.one_recyclerView, "field 'mrecyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VillageUserListActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mrecyclerView = null;
    target.noDataLinearLayout = null;
    target.swipeRefreshLayout = null;
    // Detaching the listener stops the back view from keeping a reference to the activity after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
