/*
 * Hosts two child pages, a supply plan list and a supply settlement list, in a ViewPager whose
 * tabs come from a custom slide tab layout. The fragments live in mFragments. The pager adapter
 * reads from that list and writes back into it, and the tab-select and hidden-state handlers also
 * use it. The fragment registers with EventBus when its view is created and unregisters when the
 * view is destroyed. While registered, a TransportTabEvent switches the pager to the requested
 * tab.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.TransportTabEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransportFragment extends BaseFragment {
    /**
     * Pages in tab order. The list is a field, so it outlives view recreation, and the adapter may
     * replace entries with the instances the child manager actually shows.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles indexed by page position. getPageTitle reads this array directly, so it needs at
     * least as many entries as mFragments.
     */
    private String[] mTitles = {"供货计划", "供货结算"};
    MyPagerAdapter mAdapter;
    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so each view lifetime registers
        // exactly once.
        EventBus.getDefault().register(this);

        // Clearing first keeps a recreated view from adding a second copy of each page to the
        // list.
        mFragments.clear();
        mFragments.add(TransportSupplyFragment.newInstance());
        mFragments.add(TransportSettleFragment.newInstance(0));
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        // On tab selection, makes the selected page's root view visible if that page has already
        // built its view.
        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                View view = mFragments.get(position).getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewPager.setCurrentItem(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the default getItemPosition, existing pages stay in place, so this call only
        // refreshes the count and titles and does not rebuild the pages.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child pages do not receive this callback when the parent is hidden or shown. The parent
        // therefore forwards it to each page, and on show it also forces each built page view back
        // to visible.
        for (Fragment f : mFragments) {
            if (!hidden) {
                View view = f.getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            f.onHiddenChanged(hidden);
        }
    }

    /**
     * Adapter that serves pages and titles from the enclosing fragment's lists.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may reuse a page still held by the child manager, so the list is pointed
            // at the instance actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    // 切换到指定的标签页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(TransportTabEvent event) {
        // ViewPager clamps an out-of-range index to the first or last page.
        mViewPager.setCurrentItem(event.transportIndex);
    }
}
