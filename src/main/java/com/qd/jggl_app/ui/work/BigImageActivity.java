/*
 * Shows a swipeable, zoomable full-screen gallery of images given as a list of URLs, starting at a
 * chosen index. onCreate binds the views, injects the intent extras, and builds one PhotoView per
 * URL. It hands these views to a pager adapter, which adds a page's view and loads that page's
 * image with Glide when the pager creates the page. An "n/total" counter follows the selected page
 * and is hidden when there is only one image.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.threelib.photoview.PhotoView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 图片放大
 */
public class BigImageActivity extends BaseActivity {

    /**
     * Filled from the intent's "imgUrls" extra by the router injection in onCreate.
     */
    @Autowired
    ArrayList<String> imgUrls;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds one view per URL, indexed the same way as imgUrls; the adapter reuses these instances
     * rather than creating a view for each page.
     */
    private PhotoView[] pageView;
    @BindView(R.id.pic_page)
    TextView picPage;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    /**
     * Index of the page shown first; it stays 0 when the intent omits it.
     */
    @Autowired
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        ButterKnife.bind(this);
        // Injection runs after binding but before imgUrls is read below, so the list is filled by
        // the time its size is checked.
        ARouter.getInstance().inject(this);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                onBackPressed();
            }
        });
        // With no images the pager is hidden and no adapter is set, so the counter keeps its text
        // from the layout.
        if (imgUrls.size() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            pageView = new PhotoView[imgUrls.size()];
            for (int i = 0; i < imgUrls.size(); i++) {
                pageView[i] = new PhotoView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pageView[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                pageView[i].setLayoutParams(params);
            }


            // Example: three URLs show "1/3" at first, while a single URL hides the counter.
            if (imgUrls.size() > 1) {
                picPage.setText("1/" + imgUrls.size());
            } else {
                picPage.setVisibility(View.GONE);
            }
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pagePosition) {
                    // Pages are zero-based, so selecting index 2 of 3 shows "3/3".
                    picPage.setText((pagePosition + 1) + "/" + imgUrls.size());
                }
            });
            // Called after the adapter is set so the pager can jump to the requested page; a
            // non-zero index fires onPageSelected, which updates the counter.
            viewPager.setCurrentItem(position);
        }

    }

    /**
     * Backed by pageView, so the page count equals the number of URLs. Each page's key object is
     * its view itself, which is why isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageView.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageView[position]);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(pageView[position]);
            // The image loads each time a page is instantiated, so a page that is scrolled away
            // and destroyed is reloaded through Glide when it comes back.
            Glide.with(BigImageActivity.this)
                    .load(imgUrls.get(position))
                    .into(pageView[position]);
            return pageView[position];
        }

    };
}
