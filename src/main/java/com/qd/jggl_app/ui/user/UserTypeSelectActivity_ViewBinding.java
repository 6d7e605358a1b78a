/*
 * Wires the user-type selection screen's list and empty-state views into the activity's fields,
 * and sends taps on the back icon and on the confirm text to the activity's shared onViewClicked
 * handler. The constructor must run after the layout is set, because every lookup is required and
 * throws if an id is missing. unbind undoes all of this and may run only once; a second call
 * throws.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class UserTypeSelectActivity_ViewBinding implements Unbinder {
  private UserTypeSelectActivity target;

  private View viewIvBack;

  private View viewTvOk;

  @UiThread
  public UserTypeSelectActivity_ViewBinding(UserTypeSelectActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTypeSelectActivity_ViewBinding(final UserTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // A debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTypeSelectActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_no_data = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
