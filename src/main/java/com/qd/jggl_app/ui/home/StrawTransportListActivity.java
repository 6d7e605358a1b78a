/*
 * Shows two transport tabs, a supply-plan fragment and a settlement fragment, in a ViewPager
 * labelled by MySildeTabLayout. mFragments and mTitles are matched by index: the pager adapter
 * takes its page count and its pages from mFragments and its titles from mTitles. Pressing the
 * back view closes the screen, and a TransportTabEvent moves the pager to the index it carries.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.TransportTabEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrawTransportListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    View iv_back;

    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    Unbinder unbinder;
    MyPagerAdapter mAdapter;


    /**
     * Must keep the same length and order as mTitles. getCount reads this list, while getPageTitle
     * indexes mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"供货计划", "供货结算"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench);
        // Binds against rootView instead of the activity itself.
        unbinder = ButterKnife.bind(this, rootView);
        // Cleared first, so the list holds exactly the two pages added next.
        mFragments.clear();
        mFragments.add(TransportSupplyFragment.newInstance());
        mFragments.add(TransportSettleFragment.newInstance(0));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                // A page's view is null until its fragment has created it. In that case nothing is
                // changed.
                View v=mFragments.get(position).getView();
                if(v!=null){
                    v.setVisibility(View.VISIBLE);
                }

            }

        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewPager.setCurrentItem(0);



    }


    @Override
    public void onResume() {
        super.onResume();
        // With the default getItemPosition, pages already created are kept, so this call rechecks
        // the page count instead of rebuilding the fragments.
        mAdapter.notifyDataSetChanged();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(TransportTabEvent event) {
        // ViewPager limits an out-of-range index to the nearest valid page.
        mViewPager.setCurrentItem(event.transportIndex);
    }




    /**
     * getItem runs only when the FragmentManager has no fragment yet for a position, and it
     * returns the instance already built in mFragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }


}
