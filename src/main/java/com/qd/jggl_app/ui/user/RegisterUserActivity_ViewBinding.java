/*
 * Connects RegisterUserActivity's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up every view by id and casts it to the field's type. Seven of the
 * views get a debouncing click listener that forwards to onViewClicked, and the view7f fields
 * remember those seven so unbind can detach them. unbind clears the activity's view fields and
 * those listeners, and may run only once per binding.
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterUserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared.
   */
  private RegisterUserActivity target;

  /**
   * Each of these keeps one clickable view found in the constructor so unbind can remove its
   * listener.
   */
  private View view7f080106;

  private View view7f080118;

  private View view7f080119;

  private View view7f080088;

  private View view7f080386;

  private View view7f0803d2;

  private View view7f080470;

  /**
   * Binds against the activity's decor view, so any view in its window hierarchy can be found.
   */
  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type, so a mismatched layout fails at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", AppCompatEditText.class);
    target.etasswordRepart = Utils.findRequiredViewAsType(source, R.id.et_password_repart, "field 'etasswordRepart'", AppCompatEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    // Each clickable view is found once, cast to its field type, stored for unbind and given a
    // listener. DebouncingOnClickListener drops rapid repeated clicks before calling
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onViewClicked'");
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", AppCompatTextView.class);
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", AppCompatTextView.class);
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", AppCompatTextView.class);
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f080386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_is_jg_work, "field 'tvIsJGWork' and method 'onViewClicked'");
    target.tvIsJGWork = Utils.castView(view, R.id.tv_is_jg_work, "field 'tvIsJGWork'", AppCompatTextView.class);
    view7f0803d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider lines are bound as plain View, since the activity only toggles their visibility.
    target.lineSex = Utils.findRequiredView(source, R.id.line_sex, "field 'lineSex'");
    target.lineDetailAddress = Utils.findRequiredView(source, R.id.line_detail_address, "field 'lineDetailAddress'");
    target.lineIsJgWork = Utils.findRequiredView(source, R.id.line_is_jg_work, "field 'lineIsJgWork'");
    view = Utils.findRequiredView(source, R.id.tv_zf_address, "field 'tvZFAddress' and method 'onViewClicked'");
    target.tvZFAddress = Utils.castView(view, R.id.tv_zf_address, "field 'tvZFAddress'", TextView.class);
    view7f080470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserActivity target = this.target;
    // A second call throws, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.etPhone = null;
    target.etPassword = null;
    target.etasswordRepart = null;
    target.etUsername = null;
    target.etDate = null;
    target.etSex = null;
    target.etType = null;
    target.btnOk = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.etDetailAddress = null;
    target.tvIsJGWork = null;
    target.lineSex = null;
    target.lineDetailAddress = null;
    target.lineIsJgWork = null;
    target.tvZFAddress = null;

    // Removing the listeners stops clicks from calling back into the activity after unbind.
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f080386.setOnClickListener(null);
    view7f080386 = null;
    view7f0803d2.setOnClickListener(null);
    view7f0803d2 = null;
    view7f080470.setOnClickListener(null);
    view7f080470 = null;
  }
}
