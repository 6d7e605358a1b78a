/*
 * Assigns an ActiveTypeDialog's cancel and OK buttons, level title and list from its inflated
 * layout after checking each view's id and class, and clears all four fields on unbind. A missing
 * or mistyped view fails at bind time with the field named in the message, and calling unbind
 * twice throws IllegalStateException.
 */
package com.qd.jggl_app.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ActiveTypeDialog_ViewBinding implements Unbinder {
  private ActiveTypeDialog target;

  public ActiveTypeDialog_ViewBinding(ActiveTypeDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title_v1 = Utils.findRequiredViewAsType(source, R.id.tv_title_v1, "field 'tv_title_v1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.tv_cancel = null;
    target.tv_ok = null;
    target.tv_title_v1 = null;
    target.recyclerView = null;
  }
}
