/*
 * Connects ActiveAddActivity's fields to views found under a source view and routes clicks on the
 * type row, back button and add button to onViewClicked. The three clickable views are kept so
 * unbind can reverse the wiring. unbind nulls the fields, detaches the listeners and drops the
 * target, so a second call fails.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class ActiveAddActivity_ViewBinding implements Unbinder {
  private ActiveAddActivity target;

  private View view7f0801d8;

  private View view7f080181;

  private View view7f080384;

  public ActiveAddActivity_ViewBinding(ActiveAddActivity target) {
    // For an activity, the decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveAddActivity_ViewBinding(final ActiveAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description if the id is absent or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatEditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    // The type row is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view7f0801d8 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.type_recyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerView, "field 'type_recyclerView'", RecyclerView.class);
    // Back and add are click targets only, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view7f080384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveAddActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.llType = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.type_recyclerView = null;

    // Removing the listeners stops these views from reaching the activity through them.
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
    view7f080384.setOnClickListener(null);
    view7f080384 = null;
  }
}
