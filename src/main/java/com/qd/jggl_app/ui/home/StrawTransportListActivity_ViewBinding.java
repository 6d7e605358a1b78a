/*
 * Fills StrawTransportListActivity's tab layout, pager and back-view fields from a root view, and
 * clears them again in unbind. It attaches no listeners, because the activity sets its own back
 * click after binding.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class StrawTransportListActivity_ViewBinding implements Unbinder {
  private StrawTransportListActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public StrawTransportListActivity_ViewBinding(StrawTransportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StrawTransportListActivity_ViewBinding(StrawTransportListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MySildeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind() {
    StrawTransportListActivity target = this.target;
    // unbind works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.iv_back = null;
  }
}
