package com.qd.jggl_app.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.view.X5WebView;
import com.qd.jggl_app.R;

/**
 * Binds StatutoryFragment's views to its @BindView fields.
 * Written by hand in the shape butterknife-compiler generates (no annotation processor runs).
 */
public class StatutoryFragment_ViewBinding implements Unbinder {
  private StatutoryFragment target;

  @UiThread
  public StatutoryFragment_ViewBinding(final StatutoryFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatutoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
