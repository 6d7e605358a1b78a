/*
 * Fills an ActiveDeviceDialog's close area and list fields from its inflated layout after checking
 * each view's id and class, and nulls them again on unbind. A missing or mistyped view fails at
 * bind time, and a second unbind throws.
 */
package com.qd.jggl_app.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ActiveDeviceDialog_ViewBinding implements Unbinder {
  private ActiveDeviceDialog target;

  public ActiveDeviceDialog_ViewBinding(ActiveDeviceDialog target, View source) {
    this.target = target;

    target.rl_alert_close = Utils.findRequiredViewAsType(source, R.id.rl_alert_close, "field 'rl_alert_close'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_alert_close = null;
    target.recyclerView = null;
  }
}
