/*
 * Binds the mix-station detail screen's views into fields of MixStationDetailActivity and routes
 * clicks on its three buttons to the activity's onViewClicked, then undoes both on unbind. The
 * constructor searches for each id under a root view and assigns the view to the matching activity
 * field. It also keeps its own references to the three button views so their listeners can be
 * cleared later. unbind must come after the constructor and may run only once, since a second call
 * throws IllegalStateException.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MixStationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and a null value marks the binding as already released.
   */
  private MixStationDetailActivity target;

  /**
   * Kept apart from the activity's btnRemind field, like the two views below, so unbind can still
   * detach the listener after that field is nulled.
   */
  private View btnRemindView;

  private View btnDestroyWarningView;

  private View btnRemind2View;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's content once its layout is set.
   */
  public MixStationDetailActivity_ViewBinding(MixStationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MixStationDetailActivity_ViewBinding(final MixStationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type, so a layout change fails here at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", CustomHorizontalStepView.class);
    target.tvMixDesc = Utils.findRequiredViewAsType(source, R.id.tv_mix_desc, "field 'tvMixDesc'", AppCompatTextView.class);
    target.tvUploaderName = Utils.findRequiredViewAsType(source, R.id.tv_uploader_name, "field 'tvUploaderName'", AppCompatTextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AppCompatTextView.class);
    target.tvWorkNumber = Utils.findRequiredViewAsType(source, R.id.tv_work_number, "field 'tvWorkNumber'", AppCompatTextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    View view;
    // The button is first found as a plain View so that one instance can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onViewClicked'");
    target.btnRemind = Utils.castView(view, R.id.btn_remind, "field 'btnRemind'", AppCompatButton.class);
    btnRemindView = view;
    // All three buttons share target.onViewClicked, which receives the clicked view so it can tell
    // them apart, and the debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destroy_warning, "field 'btnDestroyWarning' and method 'onViewClicked'");
    target.btnDestroyWarning = Utils.castView(view, R.id.btn_destroy_warning, "field 'btnDestroyWarning'", AppCompatButton.class);
    btnDestroyWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remind2, "field 'btnRemind2' and method 'onViewClicked'");
    target.btnRemind2 = Utils.castView(view, R.id.btn_remind2, "field 'btnRemind2'", AppCompatButton.class);
    btnRemind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", FrameLayout.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    MixStationDetailActivity target = this.target;
    // Clearing target right after this check makes any later unbind fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references, so any use of them after unbind
    // throws a NullPointerException.
    target.toolbar = null;
    target.tvStatus = null;
    target.stepView = null;
    target.tvMixDesc = null;
    target.tvUploaderName = null;
    target.tvProjectName = null;
    target.tvWorkNumber = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.container = null;
    target.btnRemind = null;
    target.btnDestroyWarning = null;
    target.btnRemind2 = null;
    target.bottomContainer = null;
    target.tagFlow = null;

    // The listeners are removed through the kept views because the activity's button fields were
    // just nulled, and removing them stops clicks from reaching the activity after unbind.
    btnRemindView.setOnClickListener(null);
    btnRemindView = null;
    btnDestroyWarningView.setOnClickListener(null);
    btnDestroyWarningView = null;
    btnRemind2View.setOnClickListener(null);
    btnRemind2View = null;
  }
}
