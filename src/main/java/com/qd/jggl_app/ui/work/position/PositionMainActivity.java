package com.qd.jggl_app.ui.work.position;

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
import com.qd.jggl_app.ui.work.adpter.PostionPageAdapter;
import com.qd.jggl_app.view.NoScrollViewPager;

/**
 * 隧道人员定位: two web pages (personnel location and tunnel overview) in a pager that only the two
 * radio buttons move, as in the gas module's home. Each page brings its own title bar, whose back
 * button finishes this activity.
 */
public class PositionMainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.btn_location)
    RadioButton btnLocation;
    @BindView(R.id.btn_overview)
    RadioButton btnOverview;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;

    PostionPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_main);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        adapter = new PostionPageAdapter(getSupportFragmentManager());
        // Swiping is off, so the pages change only through the radio buttons.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the checked button in step with the page shown.
                btnLocation.setChecked(position == 0);
                btnOverview.setChecked(position != 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_location, R.id.btn_overview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_overview:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
