/*
 * Binds the title, the old-password field and the Next button into PwdModifySetup1Activity, and
 * routes clicks on Next and back through listeners to onViewClicked. unbind clears the three
 * fields, detaches both listeners, and throws if it is called a second time.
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

public class PwdModifySetup1Activity_ViewBinding implements Unbinder {
  private PwdModifySetup1Activity target;

  private View viewIvBack;

  private View viewBtnNext;

  public PwdModifySetup1Activity_ViewBinding(PwdModifySetup1Activity target) {
    // The decor view contains the content only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PwdModifySetup1Activity_ViewBinding(final PwdModifySetup1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // One lookup of btn_next serves both the btnNext field and the click target, and castView
    // checks that it really is an AppCompatButton.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AppCompatButton.class);
    viewBtnNext = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // Next cannot start two checks at once.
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
    PwdModifySetup1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPwd = null;
    target.btnNext = null;

    // Removing the listeners drops their reference to the activity, which they captured through
    // target.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
