/*
 * Hosts the mix-station screens as pages of a view pager that is driven by a row of radio buttons.
 * A button click moves the pager with setCurrentItem, and each page selection sets the matching
 * button checked. This keeps the tab row in step with the pager whichever side causes the change.
 * The pager's own paging flag is turned off, so the page changes shown here are made from the
 * click handler.
 */
package com.qd.jggl_app.ui.work.mixstation;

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
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixstationMianPageAdapter;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MixstationMainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;
    @BindView(R.id.btn_production_dynamics)
    RadioButton btnProductionDynamics;
    @BindView(R.id.btn_excess_management)
    RadioButton btnExcessManagement;
    @BindView(R.id.btn_statistics)
    RadioButton btnStatistics;

    MixstationMianPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_maxstation);
        // bind must follow setContentView, because it looks up the annotated views in the layout
        // that was just set.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Only the left title-bar button is handled, and it acts as back; any other action falls
        // through the switch and is ignored.
        toolbar.setListener((view, action, extra) -> {
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    onBackPressed();
                    break;
            }
        });

        adapter = new MixstationMianPageAdapter(getSupportFragmentManager());
        viewPager.setPagingEnabled(false);
        // Pages within three positions of the current one stay created, so switching between tabs
        // does not rebuild their fragments or reload their data.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each button is checked exactly when its index equals the selected position.
                // Because the buttons share one RadioGroup, exactly one of them stays checked for
                // positions 0 to 2.
                btnProductionDynamics.setChecked(position == 0);
                btnExcessManagement.setChecked(position == 1);
                btnStatistics.setChecked(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.btn_production_dynamics, R.id.btn_excess_management, R.id.btn_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_production_dynamics:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_excess_management:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_statistics:
                viewPager.setCurrentItem(3);
                break;
        }
    }
}
