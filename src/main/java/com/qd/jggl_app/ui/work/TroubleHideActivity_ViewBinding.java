/*
 * Binds TroubleHideActivity's two radio buttons, its RadioGroup, pager and title bar from the
 * given root view, and routes clicks on both radio buttons to onViewClicked. unbind nulls every
 * bound field, detaches both listeners, and throws if called a second time.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TroubleHideActivity_ViewBinding implements Unbinder {
  private TroubleHideActivity target;

  private View btnViewView;

  private View btnDoTroubleView;

  public TroubleHideActivity_ViewBinding(TroubleHideActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TroubleHideActivity_ViewBinding(final TroubleHideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnView' and method 'onViewClicked'");
    target.btnView = Utils.castView(view, R.id.btn_hide, "field 'btnView'", RadioButton.class);
    // Button views are held here because the activity fields are cleared before the listeners are
    // removed in unbind.
    btnViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_do_trouble, "field 'btnDoTrouble' and method 'onViewClicked'");
    target.btnDoTrouble = Utils.castView(view, R.id.btn_do_trouble, "field 'btnDoTrouble'", RadioButton.class);
    btnDoTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabLayout, viewPager and toolbar are only bound, with no listener attached here; a missing
    // id throws at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.nav_host_fragment, "field 'viewPager'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    TroubleHideActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnView = null;
    target.btnDoTrouble = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;

    btnViewView.setOnClickListener(null);
    btnViewView = null;
    btnDoTroubleView.setOnClickListener(null);
    btnDoTroubleView = null;
  }
}
