/*
 * Connects TroubleSelectActivity's title bar, type label, level spinner, list and search box to
 * views in its layout, and clears them on unbind. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set; onCreate does this before
 * binding. unbind nulls those fields and throws if called again.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TroubleSelectActivity_ViewBinding implements Unbinder {
  private TroubleSelectActivity target;

  @UiThread
  public TroubleSelectActivity_ViewBinding(TroubleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleSelectActivity_ViewBinding(TroubleSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing under source or the view has a
    // different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvTroubleType = Utils.findRequiredViewAsType(source, R.id.tv_trouble_type, "field 'tvTroubleType'", AppCompatTextView.class);
    target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatSpinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.tvTroubleType = null;
    target.tvTroubleLevel = null;
    target.recyclerView = null;
    target.etSearch = null;
  }
}
