/*
 * Looks up four views of MutAddressSelectActivity by id and stores them in its fields. The back
 * and OK buttons get listeners that forward to onViewClicked. Those two views are also kept here,
 * so unbind can detach their listeners after clearing the fields.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class MutAddressSelectActivity_ViewBinding implements Unbinder {
  private MutAddressSelectActivity target;

  private View viewIvBack;

  private View viewTvOk;

  public MutAddressSelectActivity_ViewBinding(MutAddressSelectActivity target) {
    // This form searches the whole window, so it only finds views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MutAddressSelectActivity_ViewBinding(final MutAddressSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives while another is still being handled,
    // so a double tap on OK does not post the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MutAddressSelectActivity target = this.target;
    // target is cleared by the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_no_data = null;
    target.addressView = null;
    target.tvTitle = null;

    // Detaching the listeners drops their reference to the activity, which they captured through
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
