/*
 * Binds AddressBookChildActivity's toolbar and department list to views found by id inside a root
 * view, and nulls them on unbind.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddressBookChildActivity_ViewBinding implements Unbinder {
  private AddressBookChildActivity target;

  public AddressBookChildActivity_ViewBinding(AddressBookChildActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddressBookChildActivity_ViewBinding(AddressBookChildActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.rclDepart = Utils.findRequiredViewAsType(source, R.id.rcl_depart, "field 'rclDepart'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressBookChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.rclDepart = null;
  }
}
