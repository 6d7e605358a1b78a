/*
 * Fills a PlantPublishFragment's view fields from an inflated layout and sends clicks on five of
 * those views to the fragment's onViewClicked, then undoes both in unbind. The constructor looks
 * each view up by id under the given root. Every lookup is required, so a missing id or a view of
 * the wrong class fails at bind time rather than leaving a null field. The five clickable views
 * are also kept in this object's own fields, so unbind can still detach their listeners after it
 * has nulled the fragment's fields. unbind works only once; a second call throws.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class PlantPublishFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, and that null is the check that stops a
   * second unbind.
   */
  private PlantPublishFragment target;

  /**
   * Raw view behind tvCategory, kept here so unbind can remove its click listener without going
   * through the fragment's field, which unbind clears first.
   */
  private View tvCategoryView;

  private View tvManagerView;

  private View ivBackView;

  private View tvAddView;

  private View tvAnswerView;

  public PlantPublishFragment_ViewBinding(final PlantPublishFragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tv_search is absent or not an AppCompatEditText; the quoted text names the
    // field in that error message.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", AppCompatEditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    // Looked up and cast in two steps because the same view gets the field assignment and also a
    // click listener below.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click. All five listeners call the
    // same onViewClicked, so the fragment must tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.myNoDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_ll_no_data, "field 'myNoDataLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // through it.
    PlantPublishFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail later when calling
    // setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLinearLayout = null;
    target.tvCategory = null;
    target.mySwipeRefreshLayout = null;
    target.myRecyclerView = null;
    target.myNoDataLinearLayout = null;
    target.tvManager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.tvAnswer = null;
    target.loading_view = null;

    // Listeners are removed through the saved view references, because the fragment's matching
    // fields were already set to null above.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
  }
}
