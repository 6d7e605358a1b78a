/*
 * Sets CockpitFragment's webView field to the X5WebView with id webView found under the given
 * view, and sets it back to null on unbind.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.X5WebView;

public class CockpitFragment_ViewBinding implements Unbinder {
  private CockpitFragment target;

  public CockpitFragment_ViewBinding(final CockpitFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    CockpitFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
