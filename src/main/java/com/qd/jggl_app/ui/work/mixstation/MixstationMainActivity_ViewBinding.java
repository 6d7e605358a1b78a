/*
 * Finds the toolbar, view pager, tab group and three radio buttons under a source view, stores
 * them in MixstationMainActivity's fields and sends the buttons' clicks to its onViewClicked.
 * Calling unbind once clears those fields and detaches the listeners; a second call throws.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MixstationMainActivity_ViewBinding implements Unbinder {
  private MixstationMainActivity target;

  private View view7f08008a;

  private View view7f080086;

  private View view7f08008f;

  /**
   * Searches from the window's decor view, so the layout must already be set; ButterKnife's
   * required lookups throw if an id is absent.
   */
  public MixstationMainActivity_ViewBinding(MixstationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MixstationMainActivity_ViewBinding(final MixstationMainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // The raw view is kept in a field as well as cast, so unbind can later remove the listener it
    // gets here.
    view = Utils.findRequiredView(source, R.id.btn_production_dynamics, "field 'btnProductionDynamics' and method 'onViewClicked'");
    target.btnProductionDynamics = Utils.castView(view, R.id.btn_production_dynamics, "field 'btnProductionDynamics'", RadioButton.class);
    view7f08008a = view;
    // All three buttons call the same onViewClicked, which must tell them apart by the view passed
    // in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_excess_management, "field 'btnExcessManagement' and method 'onViewClicked'");
    target.btnExcessManagement = Utils.castView(view, R.id.btn_excess_management, "field 'btnExcessManagement'", RadioButton.class);
    view7f080086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_statistics, "field 'btnStatistics' and method 'onViewClicked'");
    target.btnStatistics = Utils.castView(view, R.id.btn_statistics, "field 'btnStatistics'", RadioButton.class);
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MixstationMainActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.btnProductionDynamics = null;
    target.btnExcessManagement = null;
    target.btnStatistics = null;
    target.tabLayout = null;

    // Listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable from the views.
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f080086.setOnClickListener(null);
    view7f080086 = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
  }
}
