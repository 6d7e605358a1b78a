/*
 * Looks up OtherHomeSubFragment's views in the given root. Ten of them go into the fragment's
 * fields, and six clickable ones get listeners. unbind reverses both steps in the same two groups,
 * so the constructor must run before the fields are used and unbind may run once.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.view.MyGridView;
import com.youth.banner.Banner;
import com.qd.jggl_app.R;

/**
 * Binds OtherHomeSubFragment's views to its @BindView fields and routes its @OnClick views to
 * onViewClicked.
 * Written by hand in the shape butterknife-compiler generates (no annotation processor runs).
 */
public class OtherHomeSubFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private OtherHomeSubFragment target;

  /**
   * These six view fields hold the clicked views only so unbind can remove their listeners;
   * tv_sbsc and tv_jz have no field in the fragment.
   */
  private View tvShglView;

  private View tvJcszView;

  private View tvShddView;

  private View tvYszbView;

  private View tvSbscView;

  private View tvJzView;

  @UiThread
  public OtherHomeSubFragment_ViewBinding(final OtherHomeSubFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once and then cast; the message
    // names both uses for the failure text.
    view = Utils.findRequiredView(source, R.id.tv_shgl, "field 'tv_shgl' and method 'onViewClicked'");
    target.tv_shgl = Utils.castView(view, R.id.tv_shgl, "field 'tv_shgl'", TextView.class);
    tvShglView = view;
    // Each listener passes the clicked view itself to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcsz, "field 'tv_jcsz' and method 'onViewClicked'");
    target.tv_jcsz = Utils.castView(view, R.id.tv_jcsz, "field 'tv_jcsz'", TextView.class);
    tvJcszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shdd, "field 'tv_shdd' and method 'onViewClicked'");
    target.tv_shdd = Utils.castView(view, R.id.tv_shdd, "field 'tv_shdd'", TextView.class);
    tvShddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszb, "field 'tv_yszb' and method 'onViewClicked'");
    target.tv_yszb = Utils.castView(view, R.id.tv_yszb, "field 'tv_yszb'", TextView.class);
    tvYszbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_exd is taken as a plain View, so any view class under that id is accepted.
    target.tv_exd = Utils.findRequiredView(source, R.id.tv_exd, "field 'tv_exd'");
    target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mrecyclerView'", RecyclerView.class);
    // gridView must be a MyGridView, or the typed lookup throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_sbsc and tv_jz are click targets only; the fragment keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.tv_sbsc, "method 'onViewClicked'");
    tvSbscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jz, "method 'onViewClicked'");
    tvJzView = view;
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
    OtherHomeSubFragment target = this.target;
    // Calling unbind twice throws rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shgl = null;
    target.tv_jcsz = null;
    target.tv_shdd = null;
    target.tv_yszb = null;
    target.tv_exd = null;
    target.mrecyclerView = null;
    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.noDataLinearLayout = null;
    target.banner = null;

    // Listeners are removed before the references go, since after nulling there is no way back to
    // the views to detach them.
    tvShglView.setOnClickListener(null);
    tvShglView = null;
    tvJcszView.setOnClickListener(null);
    tvJcszView = null;
    tvShddView.setOnClickListener(null);
    tvShddView = null;
    tvYszbView.setOnClickListener(null);
    tvYszbView = null;
    tvSbscView.setOnClickListener(null);
    tvSbscView = null;
    tvJzView.setOnClickListener(null);
    tvJzView = null;
  }
}
