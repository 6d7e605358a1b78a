/*
 * Keeps the OK button enabled only while both new-password fields hold text. modifyPwd checks that
 * both fields are filled and equal before sending the new password through
 * UserViewModel.modifyPwd. On success it shows a toast and, 500 ms later, calls
 * SettingActivity.loginOut. On failure the entered text stays in place for another try.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
import android.os.Handler;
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
import com.qd.jggl_app.util.ToastUtil;

/**
 * 修改密码 第二步：输入两次新密码（须一致），提交 MODIFY_PWD。成功后旧的登录已失效，退出登录重新登录。
 */
public class PwdModifySetup2Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_pwd)
    AppCompatEditText etNewPwd;
    @BindView(R.id.et_new_pwd_repeat)
    AppCompatEditText etNewPwdRepeat;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify_setup2);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);
        tvTitle.setText(R.string.pwd_modify_title);

        // Both fields feed the same check, so an edit to either one re-evaluates the button.
        RxTextView.textChanges(etNewPwd)
                .subscribe(it -> updateBtnState());
        RxTextView.textChanges(etNewPwdRepeat)
                .subscribe(it -> updateBtnState());
    }

    private void updateBtnState() {
        boolean enable = !TextUtils.isEmpty(text(etNewPwd)) && !TextUtils.isEmpty(text(etNewPwdRepeat));
        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1 : 0.3f);
    }

    /**
     * A null Editable becomes "", so callers can test length and equals without checking for null.
     */
    private static String text(AppCompatEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                hideSoft();
                modifyPwd();
                break;
            default:
                break;
        }
    }

    void modifyPwd() {
        String newPwd = text(etNewPwd);
        String repeat = text(etNewPwdRepeat);
        if (newPwd.length() == 0) {
            ToastUtil.showMessage(this, "新密码不能为空");
            return;
        }
        if (repeat.length() == 0) {
            ToastUtil.showMessage(this, "重复新密码不能为空");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "abc " count as different.
        if (!newPwd.equals(repeat)) {
            ToastUtil.showMessage(this, "两次密码不一致");
            return;
        }
        setProgressVisible(true);
        // Only newPwd is sent; the repeated entry exists for the check above.
        viewModel.modifyPwd(newPwd, isSuccess -> {
            setProgressVisible(false);
            if (isSuccess) {
                ToastUtil.showMessage(this, "密码修改成功，请重新登录");
                // The session was opened with the old password, so it ends here and the user logs
                // in again with the new one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingActivity.loginOut(PwdModifySetup2Activity.this);
                    }
                }, 500);
            }
        });
    }

    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the token of a focused view, so nothing happens when no
        // view has focus.
        if (manager != null && manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
