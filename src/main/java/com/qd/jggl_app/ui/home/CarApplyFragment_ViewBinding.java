/*
 * Looks up the fragment's list, refresh, search, title and empty-state views in an inflated
 * layout, stores them in the fragment's fields, and sends clicks on five of them to the fragment's
 * single onViewClicked(View). The constructor does all lookups and listener wiring at once. unbind
 * undoes both and may run only once, after which the binding holds no references. The clickable
 * views are also kept in fields of their own, so unbind can detach their listeners after the
 * fragment's fields are cleared.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

/**
 * Binds CarApplyFragment's views to its @BindView fields and routes its @OnClick views to
 * onViewClicked.
 * Written by hand in the shape butterknife-compiler generates (no annotation processor runs).
 */
public class CarApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private CarApplyFragment target;

  /**
   * Holds the tv_add view so its listener can be removed. It and the four view fields below are
   * non-null from construction until unbind.
   */
  private View tvAddView;

  private View ivBackView;

  private View tvCategoryView;

  private View tvManagerView;

  private View tvAnswerView;

  /**
   * Every lookup is required: if source lacks one of these ids, or the view has another type, the
   * library throws during construction. The layout and these fields must therefore change
   * together.
   */
  @UiThread
  public CarApplyFragment_ViewBinding(final CarApplyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is fetched untyped first, so the same instance both
    // fills the field and takes the listener.
    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // All five listeners call the same method, so onViewClicked can tell the clicks apart only by
    // the view p0 it is handed. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound without a type check, so loading_view stays a plain View.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.myNoDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_ll_no_data, "field 'myNoDataLinearLayout'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApplyFragment target = this.target;
    // A second call throws here instead of reaching the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees the bindings as gone.
    this.target = null;

    // Nulling the fields means the fragment no longer holds the old view hierarchy; using them
    // after unbind gives a NullPointerException.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.mySwipeRefreshLayout = null;
    target.myRecyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.loading_view = null;
    target.noDataLinearLayout = null;
    target.myNoDataLinearLayout = null;
    target.tvSearch = null;
    target.tvCategory = null;
    target.tvManager = null;
    target.tvAnswer = null;

    // Removing each listener stops clicks on these views from calling back into the fragment.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
  }
}
