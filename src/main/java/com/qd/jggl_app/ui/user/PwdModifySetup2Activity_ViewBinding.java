/*
 * Binds the title, both new-password fields and the OK button into PwdModifySetup2Activity, and
 * forwards clicks on OK and back to onViewClicked through debounced listeners. unbind clears the
 * four fields, detaches both listeners, and throws if called again.
 */
package com.qd.jggl_app.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class PwdModifySetup2Activity_ViewBinding implements Unbinder {
  private PwdModifySetup2Activity target;

  private View viewIvBack;

  private View viewBtnOk;

  public PwdModifySetup2Activity_ViewBinding(PwdModifySetup2Activity target) {
    // The decor view holds the content only after setContentView, so this must run after it.
    this(target, target.getWindow().getDecorView());
  }

  public PwdModifySetup2Activity_ViewBinding(final PwdModifySetup2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", AppCompatEditText.class);
    target.etNewPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_repeat, "field 'etNewPwdRepeat'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // The same btn_ok lookup fills the btnOk field and becomes the click target, and castView
    // checks its type.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    viewBtnOk = view;
    // The debouncing listener ignores a click while another is still being handled, so a double
    // tap on OK sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PwdModifySetup2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNewPwd = null;
    target.etNewPwdRepeat = null;
    target.btnOk = null;

    // Detaching the listeners drops their reference to the activity, which they captured through
    // target.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
