/*
 * Looks up each view ActiveAvtivity needs by id under one root, casts it to the field's type and
 * stores it on the activity, and gives the seven clickable ids a debouncing listener that forwards
 * to onViewClicked. The views that got listeners are also kept here, because unbind first clears
 * the activity's fields and still needs those views afterwards to detach their listeners. A
 * binding serves one bind and unbind cycle: after unbind, target is null and a second call throws.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

/**
 * Binds ActiveAvtivity's views to its @BindView fields and routes its @OnClick views to
 * onViewClicked.
 * Written by hand in the shape butterknife-compiler generates (no annotation processor runs).
 */
public class ActiveAvtivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private ActiveAvtivity target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can remove
   * the listener after the matching activity field is already null.
   */
  private View ivBackView;

  private View mViewPagerView;

  private View ivDeleteView;

  private View tvManagerView;

  private View tvCategoryView;

  private View tvAnswerView;

  /**
   * iv_add has no field on the activity, so this is the only reference through which its listener
   * can be cleared.
   */
  private View ivAddView;

  /**
   * Uses the decor view, so it is valid only after setContentView has run.
   */
  @UiThread
  public ActiveAvtivity_ViewBinding(ActiveAvtivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveAvtivity_ViewBinding(final ActiveAvtivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying the description when the id is
    // absent, so a layout missing any of these ids fails at bind time rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView then checks the view against ImageView and throws, naming the field, if the layout
    // holds another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onViewClicked once; every
    // listener here calls the same handler, which tells the views apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager' and method 'onViewClicked'");
    target.mViewPager = Utils.castView(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    mViewPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference in the binding.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MySildeTabLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_active = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'll_active'", LinearLayout.class);
    target.ll_my_active = Utils.findRequiredViewAsType(source, R.id.ll_my_active, "field 'll_my_active'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.myNoDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_ll_no_data, "field 'myNoDataLinearLayout'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loading_view is declared as a plain View, so no cast is made.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    // The description names only the method, since iv_add is looked up for its click alone.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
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
    ActiveAvtivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; code that reads them
    // after unbind sees null.
    target.ivBack = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvAdd = null;
    target.ivDelete = null;
    target.ll_active = null;
    target.ll_my_active = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.noDataLinearLayout = null;
    target.myNoDataLinearLayout = null;
    target.myRecyclerView = null;
    target.mySwipeRefreshLayout = null;
    target.tvSearch = null;
    target.tvManager = null;
    target.tvCategory = null;
    target.tvAnswer = null;
    target.loading_view = null;

    // The listeners capture target, so removing them also drops each view's path back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mViewPagerView.setOnClickListener(null);
    mViewPagerView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
