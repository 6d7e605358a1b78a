/*
 * Finds the risk-source screen's title bar, search box, two filter spinners and list in the
 * activity layout and assigns them to its fields, then nulls them on unbind. All lookups are
 * required, so a missing id or a view of another type throws during binding, before onCreate goes
 * on to use these fields.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class DangerSourceActivity_ViewBinding implements Unbinder {
  private DangerSourceActivity target;

  /**
   * Binding against the decor view searches the whole window content for the ids.
   */
  @UiThread
  public DangerSourceActivity_ViewBinding(DangerSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangerSourceActivity_ViewBinding(DangerSourceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.tvDangerType = Utils.findRequiredViewAsType(source, R.id.tv_danger_type, "field 'tvDangerType'", AppCompatSpinner.class);
    target.tvDangerStatus = Utils.findRequiredViewAsType(source, R.id.tv_danger_status, "field 'tvDangerStatus'", AppCompatSpinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerSourceActivity target = this.target;
    // Only one unbind is allowed; the target is cleared first, so a second call throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.tvDangerType = null;
    target.tvDangerStatus = null;
    target.recyclerView = null;
  }
}
