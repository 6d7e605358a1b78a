/*
 * Routes straight to the home route when a non-empty token1 is stored, otherwise to login, with no
 * splash ad. It then finishes with no transition animation.
 */
package com.qd.jggl_app.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.util.MMKVUtils;

public class SwitchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        // Same token1 check as SplashActivity.gotoLoginOrMainActivity.
        if (!TextUtils.isEmpty(MMKVUtils.getInstance().getString("token1", "")))
            ARouter.getInstance().build("/app/home/main").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation();
        finish();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
