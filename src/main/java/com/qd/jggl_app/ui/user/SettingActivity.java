/*
 * Runs the settings screen: it shows the title and the installed version label, opens four pages
 * through ARouter routes, goes back, and asks for confirmation before logging out. Clicks reach
 * onViewClicked through the binding, which switches on the view id. Confirming logout calls the
 * static loginOut, which first asks every open activity to finish and then hands the passed
 * activity to AppContext.
 */
package com.qd.jggl_app.ui.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.AppManager;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.view.CommonDialog;

/**
 * 设置：修改密码、个人信息、意见反馈、关于我们、当前版本、退出登录。
 * The rows open the routes that nothing else in the app starts.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // this window.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        tvTitle.setText(R.string.setting_title);
        // For example, a versionName of "1.2.0" shows "v1.2.0"; a null name or an unreadable
        // package leaves the label blank.
        tvVersion.setText(getVersionName());
    }

    /**
     * "v" + versionName of the installed package, or "" when it cannot be read.
     */
    private String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Without the null guard, a package with no versionName would show the text "vnull".
            return info.versionName == null ? "" : "v" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup throws a checked exception, so this branch exists; the label is then
            // empty rather than the screen failing.
            return "";
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_modify_pwd, R.id.ll_user_info, R.id.ll_feedback, R.id.ll_about_us, R.id.tv_login_out})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick are bound to this method, so the default branch is not
        // reached through the binding.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_modify_pwd:
                // Each row builds a route by its path and lets ARouter start that page; this
                // activity is not finished, so back returns here.
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_MODIFY_SETUP1).navigation();
                break;
            case R.id.ll_user_info:
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_USER_INFO).navigation();
                break;
            case R.id.ll_feedback:
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_USER_FEEDBACK).navigation();
                break;
            case R.id.ll_about_us:
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_ABOUT_US).navigation();
                break;
            case R.id.tv_login_out:
                // The confirmation dialog's left button only dismisses, so cancelling leaves the
                // session untouched.
                new CommonDialog.noIconBuilder(this)
                        .setMode(CommonDialog.MODE_TWO_BUTTONS)
                        .setLeftButtonText("取消")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButtonText("确定")
                        .setRightButtonClickListener(dialog -> {
                            // The dialog is dismissed before loginOut, because loginOut finishes
                            // this activity and a dialog still showing on a finished activity
                            // leaks its window.
                            dialog.dismiss();
                            loginOut(SettingActivity.this);
                        })
                        .setTitle("退出登录")
                        .setMessage("确定退出当前账号吗？")
                        .create().setCancelable(false);
                break;
            default:
                break;
        }
    }

    /**
     * Closes every open screen (the main tabs sit below this one) and ends the session through
     * AppContext, which clears the stored login and opens the splash route.
     */
    static void loginOut(BaseActivity activity) {
        // Finishing comes first, so after AppContext ends the session, no screen of the old
        // session is left on the back stack.
        AppManager.getAppManager().finishAllActivity();
        AppContext.getAppContext().loginOut(activity);
    }
}
