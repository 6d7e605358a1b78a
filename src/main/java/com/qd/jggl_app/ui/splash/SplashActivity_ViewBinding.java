/*
 * Binds SplashActivity's view fields to the layout by id and wires the background image and skip
 * button to onViewClicked through debouncing click listeners. A required view that is missing or
 * of the wrong type makes lookup fail, and the message names the field. unbind reverses all of
 * this: it nulls the fields and removes both listeners, and calling it a second time throws.
 */
package com.qd.jggl_app.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View spBgView;
  private View spJumpBtnView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", AppCompatTextView.class);
    target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btnPhoneLogin'", AppCompatButton.class);
    target.btnUserLogin = Utils.findRequiredViewAsType(source, R.id.btn_user_login, "field 'btnUserLogin'", AppCompatButton.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    View view;
    // The view is found once, cast to the field type, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.sp_bg, "field 'mSpBgImage' and method 'onViewClicked'");
    target.mSpBgImage = Utils.castView(view, R.id.sp_bg, "field 'mSpBgImage'", ImageView.class);
    spBgView = view;
    // The debouncing listener suppresses rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_jump_btn, "field 'mSpJumpBtn' and method 'onViewClicked'");
    target.mSpJumpBtn = Utils.castView(view, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
    spJumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adRoot = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'adRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.tvPlatform = null;
    target.btnPhoneLogin = null;
    target.btnUserLogin = null;
    target.llLicense = null;
    target.mSpBgImage = null;
    target.mSpJumpBtn = null;
    target.adRoot = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    spBgView.setOnClickListener(null);
    spBgView = null;
    spJumpBtnView.setOnClickListener(null);
    spJumpBtnView = null;
  }
}
