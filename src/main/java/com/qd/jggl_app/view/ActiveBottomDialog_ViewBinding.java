/*
 * Attaches an ActiveBottomDialog to its inflated sheet layout by finding ten views by id, checking
 * that each has the declared class, and storing them in the dialog's fields. unbind later nulls
 * the same ten fields. Because the dialog inflates a new layout on each show, each bind points the
 * fields at the newest sheet. An id absent from the layout, or bound to a view of another class,
 * fails at construction with a message naming the field.
 */
package com.qd.jggl_app.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ActiveBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ActiveBottomDialog target;

  public ActiveBottomDialog_ViewBinding(ActiveBottomDialog target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view stops the rest.
    target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
    target.rl_alert_close = Utils.findRequiredViewAsType(source, R.id.rl_alert_close, "field 'rl_alert_close'", RelativeLayout.class);
    target.tv_alert_title = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tv_alert_title'", TextView.class);
    target.tv_alert_type = Utils.findRequiredViewAsType(source, R.id.tv_alert_type, "field 'tv_alert_type'", TextView.class);
    target.tv_alert_content = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'tv_alert_content'", TextView.class);
    target.tv_alert_user = Utils.findRequiredViewAsType(source, R.id.tv_alert_user, "field 'tv_alert_user'", TextView.class);
    target.tv_alert_phone = Utils.findRequiredViewAsType(source, R.id.tv_alert_phone, "field 'tv_alert_phone'", TextView.class);
    target.tv_alert_rt = Utils.findRequiredViewAsType(source, R.id.tv_alert_rt, "field 'tv_alert_rt'", TextView.class);
    target.ll_alert_tool = Utils.findRequiredViewAsType(source, R.id.ll_alert_tool, "field 'll_alert_tool'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding cannot unbind again even if it is kept.
    this.target = null;

    target.llAlert = null;
    target.rl_alert_close = null;
    target.tv_alert_title = null;
    target.tv_alert_type = null;
    target.tv_alert_content = null;
    target.tv_alert_user = null;
    target.tv_alert_phone = null;
    target.tv_alert_rt = null;
    target.ll_alert_tool = null;
    target.recyclerView = null;
  }
}
