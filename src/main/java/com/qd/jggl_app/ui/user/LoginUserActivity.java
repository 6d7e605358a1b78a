/*
 * Runs the login screen, which offers password login, SMS-code login, WeChat authorization, and a
 * follow-up SMS mode that also carries a WeChat union id. The loginType field is the shared state.
 * changeLoginType swaps which inputs and links are visible. okBtnUsable enables the confirm button
 * from the inputs that mode needs, and login picks the UserViewModel call to make from it.
 * Text-change and click streams are wired once in setListener, after ButterKnife has bound the
 * views. A WeChat login whose account has no bound phone stores the union id and switches to the
 * follow-up mode, so the next confirm sends it along.
 */
package com.qd.jggl_app.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.WxAuthRtBean;
import com.qd.jggl_app.util.DrawableUtil;
import com.qd.jggl_app.util.ToastUtil;

public class LoginUserActivity extends BaseActivity {
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.tv_register)
    AppCompatTextView tvRegister;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.tv_code_send)
    AppCompatTextView tvCodeSend;
    @BindView(R.id.login_sms)
    AppCompatTextView loginSms;
    @BindView(R.id.login_persion)
    AppCompatTextView loginPersion;
    @BindView(R.id.tv_other_hint)
    AppCompatTextView tvOtherHint;
    @BindView(R.id.login_wx)
    AppCompatTextView loginWx;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_username_phone)
    LinearLayout llUsernamePhone;
    @BindView(R.id.b_wx)
    AppCompatButton btnWx;
    /**
     * Created while the activity is constructed, so it posts to the thread that builds the
     * activity; it runs the resend countdown and the progress hiding from the WeChat callbacks,
     * and is emptied in onDestroy.
     */
    protected Handler taskHandler = new Handler();
    /**
     * Interval between countdown ticks, in milliseconds.
     */
    private static final int DELAY_MILLIS = 1000;      //获取验证码倒计时

    /**
     * Seconds left before a new code may be requested; reset to 60 each time a code is sent and
     * decremented once per tick.
     */
    private int verifyCodeCountdown = 60; // 倒计时  60秒
    UserViewModel viewModel;
    /**
     * Mode that drives okBtnUsable, changeLoginType and login; it starts as wx.
     */
    LoginType loginType = LoginType.wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        // Must follow setContentView because the binding looks the views up under the window's
        // decor view; setListener below relies on the bound fields.
        ButterKnife.bind(this);
        viewModel = new UserViewModel(this);

        setListener();
    }

    /**
     * Enables the confirm button only when the current mode's two inputs are both non-empty:
     * username plus password for person, username plus code for code and codeBindWx. In wx mode
     * usable stays false, so the button is disabled and drawn at 30% alpha.
     */
    void okBtnUsable() {
        boolean usable = false;
        if (loginType == LoginType.person) {
            //密码登录
            usable = !TextUtils.isEmpty(etUsername.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString());
        } else if (loginType == LoginType.code || loginType == LoginType.codeBindWx) {
            //验证码登录
            usable = !TextUtils.isEmpty(etUsername.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString());
        }
        btnOk.setEnabled(usable);
        btnOk.setAlpha(usable ? 1f : 0.3f);
    }

    private void setListener() {
        // Each edit to any of the three inputs rechecks the button, whatever mode is active.
        RxTextView.textChanges(etUsername).subscribe(charSequence -> okBtnUsable());
        RxTextView.textChanges(etPassword).subscribe(charSequence -> okBtnUsable());
        RxTextView.textChanges(etCode).subscribe(charSequence -> okBtnUsable());
        new DrawableUtil(etPassword, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            // Tapping the right-hand icon toggles masking. If the text is currently masked, it is
            // revealed and the show icon is set; otherwise it is masked again and the hide icon is
            // set. The lock icon is applied again on the left.
            @Override
            public void onRight(View v, Drawable right) {
                boolean isVisible = etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance());
                etPassword.setTransformationMethod(isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Drawable hideDrawable = getResources().getDrawable(R.drawable.ic_inputbox_hidepassword); //隐藏密码按钮图片
                Drawable showDrawable = getResources().getDrawable(R.drawable.ic_inputbox_showpassword); //显示密码按钮图片
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.ic_pwd); // 左侧锁按钮图片
                // setCompoundDrawables draws each drawable with its own bounds, so the bounds are
                // set to the minimum size first; without this the icons would have empty bounds
                // and would not appear.
                showDrawable.setBounds(0, 0, showDrawable.getMinimumWidth(), showDrawable.getMinimumHeight());
                hideDrawable.setBounds(0, 0, hideDrawable.getMinimumWidth(), hideDrawable.getMinimumHeight());
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                etPassword.setCompoundDrawables(leftDrawable, null, isVisible ? showDrawable : hideDrawable, null);
            }
        });

        // Confirm runs login(), which chooses its path from loginType.
        RxView.clicks(btnOk).subscribe(unit -> {
            login();
        });
        RxView.clicks(tvCodeSend).subscribe(unit -> {
            getCode();
        });


        RxView.clicks(tvRegister).subscribe(unit -> {
            // Opens the register screen through its ARouter path.
            ARouter.getInstance().build("/app/user/register").navigation();
        });


        RxView.clicks(loginSms).subscribe(unit -> {
            changeLoginType(LoginType.code);
        });
        RxView.clicks(loginPersion).subscribe(unit -> {
            changeLoginType(LoginType.person);
        });
        RxView.clicks(loginWx).subscribe(unit -> {
            changeLoginType(LoginType.wx);
        });
        // Same entry point as the confirm button; login takes the WeChat branch only while
        // loginType is wx.
        RxView.clicks(btnWx).subscribe(unit -> {
            wxLogin();
        });

    }

    private void wxLogin() {
        login();
    }

    /**
     * WeChat union id saved after a WeChat login reports code 400; it is null until then and is
     * passed with every SMS login.
     */
    String unionId;

    /**
     * Stores the mode and sets the visibility for it. The wx branch leaves rlCode and etPassword
     * as they were. Whatever a branch sets, the line after the chain leaves the register link
     * hidden, and the button state is recomputed for the new mode.
     */
    final void changeLoginType(LoginType type) {
        loginType = type;
        tvOtherHint.setVisibility(View.VISIBLE);

        if (loginType == LoginType.code) {
            //验证码登录
            llUsernamePhone.setVisibility(View.VISIBLE);
            llWx.setVisibility(View.GONE);
            rlCode.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
            loginPersion.setVisibility(View.VISIBLE);
            loginSms.setVisibility(View.GONE);
            loginWx.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.GONE);
        } else if (loginType == LoginType.person) {
            //密码登录
            llUsernamePhone.setVisibility(View.VISIBLE);
            llWx.setVisibility(View.GONE);
            rlCode.setVisibility(View.GONE);
            etPassword.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
            loginPersion.setVisibility(View.GONE);
            loginSms.setVisibility(View.VISIBLE);
            loginWx.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
        } else if (loginType == LoginType.wx) {
            //微信 只调用登录平台的接口判断绑定情况，若绑定了，登录即可，若未绑定，用code登录
            llUsernamePhone.setVisibility(View.GONE);
            llWx.setVisibility(View.VISIBLE);
            loginPersion.setVisibility(View.VISIBLE);
            loginSms.setVisibility(View.VISIBLE);
            loginWx.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
        } else {
            // 微信登录后绑定code的
            tvOtherHint.setVisibility(View.GONE);
            llUsernamePhone.setVisibility(View.VISIBLE);
            llWx.setVisibility(View.GONE);
            rlCode.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
            loginPersion.setVisibility(View.GONE);
            loginSms.setVisibility(View.GONE);
            loginWx.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
        }
        tvRegister.setVisibility(View.GONE);
        okBtnUsable();
    }

    private void login() {
        // Progress is shown before branching; each path hides it in its own callback or in its
        // else branch.
        setProgressVisible(true);

        if ((loginType == LoginType.code) || (loginType == LoginType.codeBindWx)) {
            //验证码登录
            viewModel.smsLogin(etUsername.getText().toString().trim(), etCode.getText().toString().trim(), unionId, result -> {
                setProgressVisible(false);
                if (result) {
                    loginSuccess();
                }
            });
        } else if (loginType == LoginType.person) {
            //密码登录
            viewModel.login(etUsername.getText().toString().trim(), etPassword.getText().toString().trim(), result -> {
                setProgressVisible(false);
                if (result) {
                    loginSuccess();
                }
            });
        } else {
            // When WeChat authorization is not supported, the else branch hides progress and asks
            // the user to install WeChat.
            if (JShareInterface.isSupportAuthorize(Wechat.Name)) {
                JShareInterface.authorize(Wechat.Name, new AuthListener() {
                    @Override
                    public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                        if (data.getOriginData() != null) {   //这里是微信授权后登录
                            // The raw authorization response is parsed as JSON to read the union
                            // id.
                            WxAuthRtBean u = new Gson().fromJson(data.getOriginData(), WxAuthRtBean.class);
                            viewModel.wxLogin(u.getUnionid(), new UserCallBack() {
                                        @Override
                                        public void onResult(BaseResultBean bean) {
                                            // Hiding progress is posted to taskHandler so that it
                                            // runs on the thread that created the activity.
                                            taskHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setProgressVisible(false);
                                                }
                                            });
                                            if (bean.isSuccess()) {
                                                // A success result with code 400 means the union id
                                                // is not yet tied to a phone. The id is saved and
                                                // the screen switches to codeBindWx, so the next SMS
                                                // login carries it. Any other code counts as logged
                                                // in.
                                                if (400 == bean.getCode()) {
                                                    ToastUtil.showMessage(LoginUserActivity.this, "请先绑定手机号");
                                                    unionId = u.getUnionid();
                                                    changeLoginType(LoginType.codeBindWx);
                                                } else {
                                                    loginSuccess();
                                                    // 550 ms after success, the stored WeChat
                                                    // authorization is removed; its listener ignores
                                                    // every outcome.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            JShareInterface.removeAuthorize(Wechat.Name, new AuthListener() {
                                                                @Override
                                                                public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {

                                                                }

                                                                @Override
                                                                public void onError(Platform platform, int i, int i1, Throwable throwable) {

                                                                }

                                                                @Override
                                                                public void onCancel(Platform platform, int i) {

                                                                }
                                                            });
                                                        }
                                                    }, 550);

                                                }
                                            } else {
                                                // A failed result shows the server's message.
                                                ToastUtil.showMessage(LoginUserActivity.this, bean.getMessage());
                                            }
                                        }
                                    }
                            );
                        } else {
                            ToastUtil.showMessage(LoginUserActivity.this, "未找到信息");
                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, int errorCode, Throwable error) {
                        // Authorization errors and cancels both hide progress through taskHandler;
                        // an error also shows its message.
                        taskHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setProgressVisible(false);
                                ToastUtil.showMessage(LoginUserActivity.this, error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        taskHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setProgressVisible(false);
                            }
                        });
                    }
                });
            } else {
                setProgressVisible(false);
                ToastUtil.showMessage(this, "请先安装微信");
            }
        }
    }

    final void loginSuccess() {
        // Hands the activity to AppContext.checkLogin; what follows a successful login is decided
        // there.
        AppContext.getAppContext().checkLogin(LoginUserActivity.this);
    }

    private void getCode() {
        // Checks the trimmed phone before calling the server. An empty value gets one message; a
        // length other than 11, or a value starting with 11 or 12, gets a format message. For
        // example, a 10-digit number or one starting with 12 is rejected, while an 11-digit number
        // starting with 13 passes.
        String phone = etUsername.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtil.showMessage(this, "请先输入手机号");
        } else if (phone.length() != 11 || phone.startsWith("11") || phone.startsWith("12")) {
            ToastUtil.showMessage(this, "手机号格式有误");
        } else {
            setProgressVisible(true);
            viewModel.getCode(phone, bean -> {
                setProgressVisible(false);
                if (bean) {
                    ToastUtil.showMessage(this, "发送成功");
                    // The countdown starts only after the server reports that the code was sent.
                    showVerifySuccess();
                }

            });
        }
    }

    /**
     * Locks the send link and ticks once per second. The first tick, after one second, shows 60,
     * then 59, and so on down to 1 at about 60 s. The next tick finds 0, re-enables the link,
     * shows the resend text and stops posting.
     */
    public void showVerifySuccess() {
        verifyCodeCountdown = 60;
        tvCodeSend.setClickable(false);

        taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (verifyCodeCountdown <= 0) {
                    tvCodeSend.setClickable(true);
                    tvCodeSend.setText("重新发送");
                    return;
                }
                tvCodeSend.setText(verifyCodeCountdown + "秒后重新发送");
                verifyCodeCountdown--;
                taskHandler.postDelayed(this, DELAY_MILLIS);
            }
        }, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown tick and any queued progress updates so that none of them
        // runs against a destroyed activity.
        taskHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
