/*
 * Shows a static about screen: after setContentView, ButterKnife fills the toolbar field, and only
 * then is the title bar's listener wired so its back action leaves the screen.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AboutUsActtivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        toolbar.setListener((v, action, extra) -> {
            // Only title-bar action code 2 leads to onBackPressed; every other action code is
            // ignored.
            if (action==2) {
                onBackPressed();
            }
        });

    }

}
