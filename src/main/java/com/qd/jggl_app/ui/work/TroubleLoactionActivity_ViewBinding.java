/*
 * Connects TroubleLoactionActivity's map, list, footer text, scroll layout and root fields to
 * views in its layout, and clears them on unbind. The one-argument constructor searches the
 * activity's window decor view, so it must run after the content view is set; the two-argument
 * form searches any given root. unbind nulls the fields once and throws on a repeat call.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qd.jggl_app.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

public class TroubleLoactionActivity_ViewBinding implements Unbinder {
  private TroubleLoactionActivity target;

  @UiThread
  public TroubleLoactionActivity_ViewBinding(TroubleLoactionActivity target) {
    // Uses the whole window's decor view as the search root, so ids anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleLoactionActivity_ViewBinding(TroubleLoactionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ContentListView.class);
    target.textFoot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'textFoot'", TextView.class);
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleLoactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mapView = null;
    target.listView = null;
    target.textFoot = null;
    target.scrollDownLayout = null;
    target.root = null;
  }
}
