/*
 * Wires VideoRemoteSurveillanceFragment to its layout. It finds the required list view and
 * filter-title view in the source view, stores them in the fragment's fields, and routes debounced
 * clicks on the filter title to onViewClicked. unbind clears those fields and the click listener,
 * and a second unbind throws because the target is already cleared.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class VideoRemoteSurveillanceFragment_ViewBinding implements Unbinder {
  private VideoRemoteSurveillanceFragment target;

  private View tvFilterPositionClickView;

  @UiThread
  public VideoRemoteSurveillanceFragment_ViewBinding(final VideoRemoteSurveillanceFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_position, "field 'tvFilterPosition' and method 'onViewClicked'");
    target.tvFilterPosition = Utils.castView(view, R.id.tv_filter_position, "field 'tvFilterPosition'", AppCompatTextView.class);
    tvFilterPositionClickView = view;
    // Debouncing means a quick double tap on the filter title calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRemoteSurveillanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvFilterPosition = null;

    tvFilterPositionClickView.setOnClickListener(null);
    tvFilterPositionClickView = null;
  }
}
