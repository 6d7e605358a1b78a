/*
 * Looks up each of PlantPublishActivity's views under the given root. Fifteen of them go into the
 * activity's fields, and seven click targets get listeners that forward the tapped view to
 * onViewClicked. Two sets of list views are bound side by side, a plain one and one prefixed my,
 * each with a list, an empty view and a refresh layout. unbind nulls the fields and detaches every
 * listener, and it may run only once.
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
 * Binds PlantPublishActivity's views to its @BindView fields and routes its @OnClick views to
 * onViewClicked.
 * Written by hand in the shape butterknife-compiler generates (no annotation processor runs).
 */
public class PlantPublishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what makes a second unbind throw.
   */
  private PlantPublishActivity target;

  /**
   * Seven click views are kept for unbind; six of them are also activity fields, while iv_add has
   * no field.
   */
  private View ivDeleteView;

  private View ivBackView;

  private View tvCategoryView;

  private View tvAnswerView;

  private View tvAddView;

  private View tvManagerView;

  private View ivAddView;

  /**
   * Uses the decor view, so it is valid only after setContentView has run.
   */
  @UiThread
  public PlantPublishActivity_ViewBinding(PlantPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantPublishActivity_ViewBinding(final PlantPublishActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field and method, so a layout change
    // shows up at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // tvSearch is a field only; no click is wired to it here.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three views for one list and, from my_recycler_view on, three with the same types for a
    // second list; their ids differ, so both sets can sit in one layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.myNoDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_ll_no_data, "field 'myNoDataLinearLayout'", LinearLayout.class);
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // loading_view is taken as a plain View, so any view class under that id passes.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    // iv_add is a click target only, with no field in the activity.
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
    PlantPublishActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
    target.ivDelete = null;
    target.ivBack = null;
    target.tvCategory = null;
    target.tvAnswer = null;
    target.tvSearch = null;
    target.tvAdd = null;
    target.recyclerView = null;
    target.noDataLinearLayout = null;
    target.swipeRefreshLayout = null;
    target.myRecyclerView = null;
    target.myNoDataLinearLayout = null;
    target.mySwipeRefreshLayout = null;
    target.tvManager = null;
    target.tvTitle = null;
    target.loading_view = null;

    // Each stored click view loses its listener before its reference goes, so no listener keeps
    // the activity reachable from the view tree.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
