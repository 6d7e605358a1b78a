/*
 * Sets TransportFragment's tab layout and pager fields from the inflated view and nulls them again
 * on unbind. ButterKnife.bind returns this object as the fragment's Unbinder.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class TransportFragment_ViewBinding implements Unbinder {
  private TransportFragment target;

  @UiThread
  public TransportFragment_ViewBinding(TransportFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if the view is of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MySildeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
