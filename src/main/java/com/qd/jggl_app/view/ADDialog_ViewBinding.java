/*
 * Connects an ADDialog to its inflated layout by finding the close area and ad image by id and
 * assigning them to the dialog's fields, and unbind clears those fields. A missing view or a view
 * of the wrong type fails during the lookup.
 */
package com.qd.jggl_app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ADDialog_ViewBinding implements Unbinder {
  private ADDialog target;

  public ADDialog_ViewBinding(ADDialog target, View source) {
    this.target = target;

    target.rl_alert_close = Utils.findRequiredViewAsType(source, R.id.rl_alert_close, "field 'rl_alert_close'", RelativeLayout.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  public void unbind() {
    ADDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_alert_close = null;
    target.iv_ad = null;
  }
}
