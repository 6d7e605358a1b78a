/*
 * Binds AddressBookFragment's search field and department list to views inside its inflated root,
 * and nulls them on unbind. The fragment keeps the returned Unbinder and calls it in
 * onDestroyView.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    target.tvSerch = Utils.findRequiredViewAsType(source, R.id.tv_serch, "field 'tvSerch'", AppCompatEditText.class);
    target.rclDepart = Utils.findRequiredViewAsType(source, R.id.rcl_depart, "field 'rclDepart'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, unbinding twice throws.
    this.target = null;

    target.tvSerch = null;
    target.rclDepart = null;
  }
}
