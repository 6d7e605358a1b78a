/*
 * Hosts the pages of TroubleAdapter in a NoScrollViewPager and switches pages through two radio
 * buttons: btn_do_trouble selects page 0 and btn_hide page 1. A page-change listener keeps the
 * radio buttons in step with the current page. The title bar either goes back or opens the upload
 * route.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.trouble.TroubleAdapter;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TroubleHideActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.btn_hide)
    RadioButton btnView;
    @BindView(R.id.btn_do_trouble)
    RadioButton btnDoTrouble;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;
    @BindView(R.id.nav_host_fragment)
    NoScrollViewPager viewPager;

    TroubleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_trouble);
        ButterKnife.bind(this);
        adapter = new TroubleAdapter(getSupportFragmentManager());
        viewPager.setPagingEnabled(false);
        // Keeping up to two pages on each side alive means neither button-selected page's fragment
        // is torn down when switching between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both buttons are set explicitly so exactly one stays checked: page 0 checks
                // btnDoTrouble, any other page checks btnView.
                btnDoTrouble.setChecked(position == 0);
                btnView.setChecked(position != 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolbar.setListener((v, action, extra) -> {
            // action 2: back button, action 3: right-hand upload entry of the title bar
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                // Opens the trouble upload screen by its ARouter path.
                ARouter.getInstance().build("/app/work/trouble/upload").navigation();
            }
        });
    }


    @OnClick({R.id.btn_do_trouble, R.id.btn_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_do_trouble:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_hide:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
