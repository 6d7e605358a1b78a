package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

/**
 * Binds recyclerView from the fragment's view. A missing view or a view of another type throws
 * during binding, and unbind throws if called twice.
 */
public class RiskRelevantInfoFragment_ViewBinding implements Unbinder {
  private RiskRelevantInfoFragment target;

  @UiThread
  public RiskRelevantInfoFragment_ViewBinding(RiskRelevantInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskRelevantInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
