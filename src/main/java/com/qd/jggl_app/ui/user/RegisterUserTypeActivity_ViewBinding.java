/*
 * Binds the views of RegisterUserTypeActivity's layout to its fields and sends clicks from seven
 * views to its single onViewClicked handler, then undoes both in unbind. The constructor finds
 * each id under the source view, checks the widget type against the field it fills, and keeps each
 * clickable view in a private field so its listener can be removed later. Every lookup is
 * required, so binding must come after the layout is set, and unbind may run only once.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class RegisterUserTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private RegisterUserTypeActivity target;
  /**
   * The clickable views are kept here so unbind can remove their listeners, including iv_back,
   * which has no field on the activity.
   */
  private View viewEtType;
  private View viewEtSex;
  private View viewTvAddress;
  private View viewTvIsJgWork;
  private View viewTvZfAddress;
  private View viewBtnOk;
  private View viewIvBack;

  public RegisterUserTypeActivity_ViewBinding(RegisterUserTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserTypeActivity_ViewBinding(final RegisterUserTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If the id is missing from source, the description string is the text the thrown error uses
    // to name the field and method.
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
    // The cast checks the widget type, so a layout change to another widget type fails here,
    // naming the field, rather than later where the field is used.
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", AppCompatTextView.class);
    viewEtType = view;
    // The debouncing listener ignores clicks that follow an accepted click until the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the activity must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", AppCompatTextView.class);
    viewEtSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail address is a plain input with no click handler, so it needs only the typed
    // lookup.
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_is_jg_work, "field 'tvIsJGWork' and method 'onViewClicked'");
    target.tvIsJGWork = Utils.castView(view, R.id.tv_is_jg_work, "field 'tvIsJGWork'", AppCompatTextView.class);
    viewTvIsJgWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zf_address, "field 'tvZFAddress' and method 'onViewClicked'");
    target.tvZFAddress = Utils.castView(view, R.id.tv_zf_address, "field 'tvZFAddress'", TextView.class);
    viewTvZfAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as plain View with no cast, so any widget type at these ids passes.
    target.lineSex = Utils.findRequiredView(source, R.id.line_sex, "field 'lineSex'");
    target.lineAddress = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    target.lineDetailAddress = Utils.findRequiredView(source, R.id.line_detail_address, "field 'lineDetailAddress'");
    target.lineIsJgWork = Utils.findRequiredView(source, R.id.line_is_jg_work, "field 'lineIsJgWork'");
    target.lineZFAddress = Utils.findRequiredView(source, R.id.line_zf_address, "field 'lineZFAddress'");
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back only gets a click handler and fills no field, so viewIvBack is the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserTypeActivity target = this.target;
    // A second call to unbind fails here instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared first, so the check above rejects any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and any read of them after
    // unbind gives null.
    target.tvTitle = null;
    target.etType = null;
    target.etSex = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.tvIsJGWork = null;
    target.tvZFAddress = null;
    target.lineSex = null;
    target.lineAddress = null;
    target.lineDetailAddress = null;
    target.lineIsJgWork = null;
    target.lineZFAddress = null;
    target.btnOk = null;

    // Removing the listeners matters because each one captures target, so a view that outlives the
    // binding would otherwise keep the activity reachable.
    viewEtType.setOnClickListener(null);
    viewEtType = null;
    viewEtSex.setOnClickListener(null);
    viewEtSex = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvIsJgWork.setOnClickListener(null);
    viewTvIsJgWork = null;
    viewTvZfAddress.setOnClickListener(null);
    viewTvZfAddress = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
