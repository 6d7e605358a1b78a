/*
 * Binds LoginUserActivity's view fields. The constructor looks each id up under a root view and
 * assigns it to the matching field, and unbind clears those fields again. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which throws an exception naming the quoted field when the
 * view is missing or has another type.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  /**
   * Uses the activity window's decor view as the root, so setContentView must already have run or
   * the lookups below fail.
   */
  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginUserActivity_ViewBinding(LoginUserActivity target, View source) {
    this.target = target;

    // Every id must exist in the layout set on the activity; a missing or differently typed view
    // stops the binding at that field.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    target.tvCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_code_send, "field 'tvCodeSend'", AppCompatTextView.class);
    target.loginSms = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'loginSms'", AppCompatTextView.class);
    target.loginPersion = Utils.findRequiredViewAsType(source, R.id.login_persion, "field 'loginPersion'", AppCompatTextView.class);
    target.tvOtherHint = Utils.findRequiredViewAsType(source, R.id.tv_other_hint, "field 'tvOtherHint'", AppCompatTextView.class);
    target.loginWx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", AppCompatTextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llUsernamePhone = Utils.findRequiredViewAsType(source, R.id.ll_username_phone, "field 'llUsernamePhone'", LinearLayout.class);
    target.btnWx = Utils.findRequiredViewAsType(source, R.id.b_wx, "field 'btnWx'", AppCompatButton.class);
  }

  /**
   * Can run only once. target is nulled first, so a second call throws IllegalStateException.
   * Setting each field to null drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.btnOk = null;
    target.tvRegister = null;
    target.etCode = null;
    target.tvCodeSend = null;
    target.loginSms = null;
    target.loginPersion = null;
    target.tvOtherHint = null;
    target.loginWx = null;
    target.rlCode = null;
    target.llWx = null;
    target.llUsernamePhone = null;
    target.btnWx = null;
  }
}
