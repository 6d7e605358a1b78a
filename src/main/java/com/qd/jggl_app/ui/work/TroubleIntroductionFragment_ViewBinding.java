/*
 * Connects TroubleIntroductionFragment's view fields to views inside a given root view, and
 * releases them later. The constructor looks up each id under source and assigns the view to the
 * fragment, cast to the field's type. unbind clears the same fields. Only the two-argument
 * constructor exists, so the caller must pass the inflated root. unbind must run once, before that
 * view is discarded.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class TroubleIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private TroubleIntroductionFragment target;

  public TroubleIntroductionFragment_ViewBinding(TroubleIntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent under source
    // or the view is not of the given class, so a layout mismatch shows up at bind time rather
    // than as a later null.
    target.tvTroubleId = Utils.findRequiredViewAsType(source, R.id.tv_trouble_id, "field 'tvTroubleId'", AppCompatTextView.class);
    target.tvTroubleAddress = Utils.findRequiredViewAsType(source, R.id.tv_trouble_address, "field 'tvTroubleAddress'", AppCompatTextView.class);
    target.tvTroublePosition = Utils.findRequiredViewAsType(source, R.id.tv_trouble_position, "field 'tvTroublePosition'", AppCompatTextView.class);
    target.tvTroubleType = Utils.findRequiredViewAsType(source, R.id.tv_trouble_type, "field 'tvTroubleType'", AppCompatTextView.class);
    target.tvTroubleContent = Utils.findRequiredViewAsType(source, R.id.tv_trouble_content, "field 'tvTroubleContent'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleIntroductionFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTroubleId = null;
    target.tvTroubleAddress = null;
    target.tvTroublePosition = null;
    target.tvTroubleType = null;
    target.tvTroubleContent = null;
    target.recyclerView = null;
  }
}
