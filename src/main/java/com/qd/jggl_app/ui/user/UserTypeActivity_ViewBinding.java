/*
 * Connects UserTypeActivity's list and empty-state views, and routes clicks on the back and
 * confirm views to onViewClicked. unbind detaches those listeners and clears the fields, and
 * throws if called a second time.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class UserTypeActivity_ViewBinding implements Unbinder {
  private UserTypeActivity target;

  private View view2131231105;

  private View view2131231735;

  /**
   * Searches the decor view, so the ids must be in the content set by setContentView.
   */
  public UserTypeActivity_ViewBinding(UserTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserTypeActivity_ViewBinding(final UserTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The back and confirm views are bound only for their clicks and are not stored in activity
    // fields. These private fields are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserTypeActivity target = this.target;
    // Clearing target first makes unbind work once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_no_data = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
  }
}
