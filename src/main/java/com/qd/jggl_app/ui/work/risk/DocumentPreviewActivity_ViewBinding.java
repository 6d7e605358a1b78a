package com.qd.jggl_app.ui.work.risk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.X5WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds DocumentPreviewActivity's toolbar and webView, and clears them on unbind.
 */
public class DocumentPreviewActivity_ViewBinding implements Unbinder {
  private DocumentPreviewActivity target;

  public DocumentPreviewActivity_ViewBinding(DocumentPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentPreviewActivity_ViewBinding(DocumentPreviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    DocumentPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
