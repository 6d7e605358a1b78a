package com.qd.jggl_app.ui.work.risk;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds the toolbar, pager and radio group, and routes clicks on the two radio buttons to
 * onViewClicked.
 */
public class RiskMainActivity_ViewBinding implements Unbinder {
  private RiskMainActivity target;

  private View doTroubleButtonView;

  private View hideButtonView;

  @UiThread
  public RiskMainActivity_ViewBinding(RiskMainActivity target) {
    // Views are found under the decor view, so the layout must be set first. RiskMainActivity
    // binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskMainActivity_ViewBinding(final RiskMainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_do_trouble, "field 'btnDoTrouble' and method 'onViewClicked'");
    target.btnDoTrouble = Utils.castView(view, R.id.btn_do_trouble, "field 'btnDoTrouble'", RadioButton.class);
    doTroubleButtonView = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClicked'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", RadioButton.class);
    hideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnDoTrouble = null;
    target.btnHide = null;

    doTroubleButtonView.setOnClickListener(null);
    doTroubleButtonView = null;
    hideButtonView.setOnClickListener(null);
    hideButtonView = null;
  }
}
