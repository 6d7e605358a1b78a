/*
 * Binds PointsEditActivity's RecyclerView and empty-state layout fields and routes a debounced
 * click on the back icon to onViewClicked. unbind clears the fields and the listener once, and
 * throws if it is called again.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class PointsEditActivity_ViewBinding implements Unbinder {
  private PointsEditActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public PointsEditActivity_ViewBinding(PointsEditActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PointsEditActivity_ViewBinding(final PointsEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The back view is not stored on the activity, only here, because only its click method is
    // bound and no field is.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PointsEditActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_no_data = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
