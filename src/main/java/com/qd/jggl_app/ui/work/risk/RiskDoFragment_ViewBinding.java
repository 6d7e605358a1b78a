/*
 * Binds the list and the filter label of a RiskDoFragment, and forwards clicks on the label to
 * onViewClicked. The label view is kept in a field so that unbind can remove its click listener as
 * well as null the fragment's fields.
 */
package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class RiskDoFragment_ViewBinding implements Unbinder {
  private RiskDoFragment target;

  private View filterPositionView;

  public RiskDoFragment_ViewBinding(final RiskDoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    filterPositionView = view;
    // ButterKnife's debouncing listener drops taps that arrive while an earlier click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RiskDoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvFilterPosition = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    filterPositionView.setOnClickListener(null);
    filterPositionView = null;
  }
}
