/*
 * Hosts the gas pages from GasPageAdapter in a pager that cannot be swiped and is switched only by
 * two radio buttons. Page 0 pairs with btn_do_trouble and page 1 with btn_hide. A page-change
 * listener keeps the radio checks in step with the current page, and the toolbar either goes back
 * or opens a video-report warning route.
 */
package com.qd.jggl_app.ui.work.gas;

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
import com.qd.jggl_app.ui.work.adpter.gas.GasPageAdapter;
import com.qd.jggl_app.ui.work.risk.RiskViewModel;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class GasMainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.btn_hide)
    RadioButton btnHide;
    @BindView(R.id.btn_do_trouble)
    RadioButton btnDoTrouble;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;

    RiskViewModel viewModel;

    GasPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_mian);

        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new RiskViewModel(this);
        adapter = new GasPageAdapter(getSupportFragmentManager());
        // With paging disabled, pages change only through setCurrentItem. The offscreen limit of 2
        // keeps the pages next to the current one alive instead of recreating them on each switch.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Any page other than 0 checks btnHide. For example, position 1 checks btnHide and
                // unchecks btnDoTrouble.
                btnHide.setChecked(position != 0);
                btnDoTrouble.setChecked(position == 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        toolbar.setListener((view, action, s) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == 3) {
                ARouter.getInstance().build("/app/work/VideoReport/Warning").navigation();

            }
        });


    }

    @OnClick({R.id.btn_hide, R.id.btn_do_trouble})
    public void onViewClicked(View view) {
        // Clicking a radio button sets the page, and onPageSelected then brings both check states
        // into line.
        switch (view.getId()) {
            case R.id.btn_hide:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_do_trouble:
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
