/*
 * Points the activity's webView and toolbar fields at views in its layout, and clears them again
 * on unbind.
 */
package com.qd.jggl_app.ui.work.environmental;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.X5WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EnvironmentalActivity_ViewBinding implements Unbinder {
  private EnvironmentalActivity target;

  public EnvironmentalActivity_ViewBinding(EnvironmentalActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentalActivity_ViewBinding(EnvironmentalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    EnvironmentalActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
