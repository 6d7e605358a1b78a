/*
 * Hosts the risk screens in a two-page pager with paging turned off, so two radio buttons switch
 * the pages through setCurrentItem. A page-change listener keeps the buttons' checked state in
 * line with the current page. The title bar's left action goes back, and its right action opens
 * the video warning route. A RiskViewModel is created here alongside the pager adapter.
 */
package com.qd.jggl_app.ui.work.risk;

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
import com.qd.jggl_app.ui.work.adpter.risk.RiskAdapter;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RiskMainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;
    @BindView(R.id.btn_do_trouble)
    RadioButton btnDoTrouble;
    @BindView(R.id.btn_hide)
    RadioButton btnHide;

    RiskViewModel viewModel;
    RiskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_main);
        ButterKnife.bind(this);
        // Injects route arguments into this activity; it runs after binding and before the view
        // model is created.
        ARouter.getInstance().inject(this);
        viewModel = new RiskViewModel(this);
        adapter = new RiskAdapter(getSupportFragmentManager());
        // Paging is switched off here, which leaves the buttons below to drive page changes.
        viewPager.setPagingEnabled(false);
        // Keeping up to two pages on each side alive means switching tabs does not tear down the
        // other page's fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks btnHide. For example, position 1 checks btnHide
                // and unchecks btnDoTrouble.
                btnHide.setChecked(position != 0);
                btnDoTrouble.setChecked(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置TitleBar
        toolbar.setListener((v, action, extra) -> {
            // 2: 左侧按钮, 3: 右侧文字
            if (action == 2) {
                onBackPressed();
            } else if (action == 3) {
                // The right-side text opens the video warning route with no extras.
                ARouter.getInstance().build("/app/work/VideoReport/Warning").navigation();
            }
        });
    }

    @OnClick({R.id.btn_do_trouble, R.id.btn_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_do_trouble:
                // Selecting a page here fires onPageSelected, which sets the checked state of the
                // buttons again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_hide:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
