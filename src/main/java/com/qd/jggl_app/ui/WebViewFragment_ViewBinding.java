/*
 * ButterKnife binding for WebViewFragment: the constructor fills webView and toolbar from the
 * inflated view, and unbind clears them.
 */
package com.qd.jggl_app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.X5WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so layout mismatches
    // fail at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
