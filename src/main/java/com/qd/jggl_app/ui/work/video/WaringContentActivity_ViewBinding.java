/*
 * Assigns WaringContentActivity's view fields by looking each one up by id, routes clicks on the
 * three type labels to its onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one accepts any
 * root view. Every lookup is required, so a layout missing one of these ids fails while the
 * binding is constructed. Clicks go through debouncing listeners, and the three clickable views
 * are kept in fields so unbind can detach those listeners.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WaringContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private WaringContentActivity target;

  private View viewTvType;

  private View viewTvChildType;

  private View viewTvChildDetailType;

  @UiThread
  public WaringContentActivity_ViewBinding(WaringContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaringContentActivity_ViewBinding(final WaringContentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same lookup can be cast into a field and also given a
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // All three labels call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_type, "field 'tvChildType' and method 'onViewClicked'");
    target.tvChildType = Utils.castView(view, R.id.tv_child_type, "field 'tvChildType'", TextView.class);
    viewTvChildType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChildDetailName = Utils.findRequiredViewAsType(source, R.id.tv_child_detail_name, "field 'tvChildDetailName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_detail_type, "field 'tvChildDetailType' and method 'onViewClicked'");
    target.tvChildDetailType = Utils.castView(view, R.id.tv_child_detail_type, "field 'tvChildDetailType'", TextView.class);
    viewTvChildDetailType = view;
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
    WaringContentActivity target = this.target;
    // Guards against unbinding twice, which would otherwise reach the click views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.tvType = null;
    target.tvChildName = null;
    target.tvChildType = null;
    target.tvChildDetailName = null;
    target.tvChildDetailType = null;

    // Clearing each listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvChildType.setOnClickListener(null);
    viewTvChildType = null;
    viewTvChildDetailType.setOnClickListener(null);
    viewTvChildDetailType = null;
  }
}
