/*
 * Connects the about screen's toolbar field to its view and clears it again on unbind; the
 * one-argument constructor searches the activity's whole window for the view.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AboutUsActtivity_ViewBinding implements Unbinder {
  private AboutUsActtivity target;

  public AboutUsActtivity_ViewBinding(AboutUsActtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActtivity_ViewBinding(AboutUsActtivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    AboutUsActtivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
