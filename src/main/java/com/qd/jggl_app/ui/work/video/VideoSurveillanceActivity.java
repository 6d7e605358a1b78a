/*
 * Hosts three pages in a NoScrollViewPager with paging disabled, so the RadioGroup buttons are the
 * way to change page. Button clicks map to pages (video 0, do_trouble 1, hide 2) and
 * onPageSelected mirrors the current page back onto the checked buttons. The toolbar's right text
 * opens the report-warning screen by route.
 */
package com.qd.jggl_app.ui.work.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.video.VideoAdapter;
import com.qd.jggl_app.view.NoScrollViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoSurveillanceActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    RadioGroup tabLayout;
    @BindView(R.id.btn_video)
    RadioButton btnVideo;
    @BindView(R.id.btn_hide)
    RadioButton btnHide;
    @BindView(R.id.btn_do_trouble)
    RadioButton btnDoTrouble;


    VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_surveillance);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        toolbar.setListener((v,action,str) -> {
            // Toolbar action code 2 is handled as back; the left button is also wired to back
            // through RxView below.
            if(action == 2){
                onBackPressed();
            }
        });
        adapter = new VideoAdapter(getSupportFragmentManager());
        viewPager.setPagingEnabled(false);
        // A limit of 3 covers both other pages, so switching among the three keeps their fragments
        // alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page numbers here must match the mapping in onViewClicked, where hide is page 2
                // and do_trouble is page 1.
                btnVideo.setChecked(position == 0);
                btnHide.setChecked(position == 2);
                btnDoTrouble.setChecked(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RxView.clicks(toolbar.getLeftImageButton()).subscribe(unit -> onBackPressed());
        // Opens the warning-report screen with no extras, so it starts with an empty form.
        RxView.clicks(toolbar.getRightTextView()).subscribe(unit ->
                ARouter.getInstance().build("/app/work/VideoReport/Warning").navigation());
    }



    @OnClick({R.id.btn_video, R.id.btn_hide, R.id.btn_do_trouble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_video:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_do_trouble:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_hide:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
