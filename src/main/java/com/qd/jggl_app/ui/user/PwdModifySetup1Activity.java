/*
 * Enables the Next button only while the old-password field holds text, and on Next sends that
 * text through UserViewModel.checkOldPwd. The screen routes to step two and finishes only when the
 * check succeeds, so pressing back from step two does not return here. On failure it stays open
 * for another attempt.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.util.ToastUtil;

/**
 * 修改密码 第一步：校验原密码（CHECK_OLD_PWD），通过后进入第二步并关闭本页。
 */
public class PwdModifySetup1Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_pwd)
    AppCompatEditText etOldPwd;
    @BindView(R.id.btn_next)
    AppCompatButton btnNext;

    UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify_setup1);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);
        tvTitle.setText(R.string.pwd_modify_title);

        // textChanges emits the current text as soon as it is subscribed, so the button is dimmed
        // and disabled from the start.
        RxTextView.textChanges(etOldPwd)
                .subscribe(it -> updateBtnState());
    }

    private void updateBtnState() {
        boolean enable = etOldPwd.getText() != null && !TextUtils.isEmpty(etOldPwd.getText().toString());
        btnNext.setEnabled(enable);
        // Alpha 0.3 is the visible sign of the disabled state, and full opacity shows it enabled.
        btnNext.setAlpha(enable ? 1 : 0.3f);
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // The keyboard is hidden before the progress indicator appears, so the indicator
                // is not covered.
                hideSoft();
                checkOldPwd();
                break;
            default:
                break;
        }
    }

    void checkOldPwd() {
        // Empty input is refused here as well, so no request is ever sent without a password.
        if (etOldPwd.getText() == null || etOldPwd.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "原密码不能为空");
            return;
        }
        setProgressVisible(true);
        // The view model hashes the password and shows the server's message when it does not match.
        viewModel.checkOldPwd(etOldPwd.getText().toString(), isSuccess -> {
            // The progress indicator is hidden whatever the result.
            setProgressVisible(false);
            if (isSuccess) {
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_MODIFY_SETUP2).navigation();
                finish();
            }
        });
    }

    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs the token of a focused view, so with nothing focused the keyboard is left
        // as it is.
        if (manager != null && manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
