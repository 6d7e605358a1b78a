/*
 * Binds MixDetailRecordActivity's view fields by looking up each id under a given root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType throws if a view is missing or has another type, and names the
 * field in the message.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MixDetailRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which marks the binding as used
   * up.
   */
  private MixDetailRecordActivity target;

  @UiThread
  public MixDetailRecordActivity_ViewBinding(MixDetailRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixDetailRecordActivity_ViewBinding(MixDetailRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvMixDesc = Utils.findRequiredViewAsType(source, R.id.tv_mix_desc, "field 'tvMixDesc'", AppCompatTextView.class);
    target.tvUploaderName = Utils.findRequiredViewAsType(source, R.id.tv_uploader_name, "field 'tvUploaderName'", AppCompatTextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AppCompatTextView.class);
    target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    // Each lookup is independent, so the order of these assignments does not matter.
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixDetailRecordActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.toolbar = null;
    target.tvMixDesc = null;
    target.tvUploaderName = null;
    target.tvProjectName = null;
    target.tvWorkNumber = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.container = null;
    target.tagFlow = null;
  }
}
