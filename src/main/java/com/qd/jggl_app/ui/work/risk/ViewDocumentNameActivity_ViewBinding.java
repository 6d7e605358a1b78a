/*
 * Looks up ViewDocumentNameActivity's toolbar and recyclerView by id and writes them into the
 * activity's fields. unbind clears the target before it nulls both fields, so a second call throws
 * before it touches anything.
 */
package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds ViewDocumentNameActivity's toolbar and recyclerView, and clears them on unbind.
 */
public class ViewDocumentNameActivity_ViewBinding implements Unbinder {
  private ViewDocumentNameActivity target;

  public ViewDocumentNameActivity_ViewBinding(ViewDocumentNameActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ViewDocumentNameActivity_ViewBinding(ViewDocumentNameActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    // A missing id or a view of the wrong type throws here, with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewDocumentNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
