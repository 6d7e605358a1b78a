/*
 * Hosts the information-publishing tab: a ViewPager of pages that each implement
 * PublishFragmentInterface, with a tab strip and a top bar whose add, delete and back buttons act
 * on the page in view. mFragments is the one list shared by the pager adapter, the tab listener,
 * the click handler and onHiddenChanged, so every entry must also be a Fragment. Selecting a tab
 * runs updateCurrentPage, which sets the button visibility and the title from the page's
 * getViewTag. A TransportTabEvent from EventBus switches pages, and the subscription lasts from
 * onCreateView to onDestroyView.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.TransportTabEvent;
import com.qd.jggl_app.ui.user.UserViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面的 信息公布Fragment
 */
public class InfoPublishFragment extends BaseFragment {
    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String[] mTitles;

    Unbinder unbinder;
    int currentPosition = 0;
    MyPagerAdapter1 mAdapter;
    boolean isScan = false;
    /**
     * Contract each page in mFragments fulfils so the parent bar can drive it: publishAdd for the
     * add button, publishDelete(true/false) to enter or leave delete mode, and getViewTag
     * returning a layout id that updateCurrentPage compares against.
     */
    public interface PublishFragmentInterface{
        void publishAdd();
        void publishDelete(boolean isEdit);
        int getViewTag();
    }
    private ArrayList<PublishFragmentInterface> mFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info_publish, null);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // onCreateView can run again on the same instance after onDestroyView. Pages are only
        // created once, so the list keeps matching the ones the child manager reuses.
        UserViewModel.getUser();
        // mTitles needs at least as many entries as mFragments, because getPageTitle indexes it by
        // page position.
        mTitles = new String[]{"种植上报"};
        if (mFragments.isEmpty()) {
            mFragments.add(new PlantPublishFragment());
        }

        mAdapter = new MyPagerAdapter1(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setViewPager(mViewPager, mTitles);

        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int index) {
                updateCurrentPage(index);
                // The cast relies on each page being a Fragment; the page's view is null until it
                // has been created, hence the check.
                View tarView = ((Fragment) mFragments.get(index)).getView();
                if (tarView != null){
                    tarView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Selects page 1 now and page 0 after 100 ms; the delayed task checks mViewPager because
        // onDestroyView may have unbound the views, setting it to null, before the task runs.
        mViewPager.setCurrentItem(1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
            }
        }, 100);
        return rootView;
    }

    /**
     * Resets both buttons to visible, then adjusts them by layout id. Example: a page reporting
     * R.layout.fragment_plant_publish keeps add visible and makes delete INVISIBLE (its space is
     * kept), leaving the title untouched; R.layout.fragment_active shows both buttons and sets the
     * title; R.layout.fragment_car_apply only sets the title. Any other tag leaves both buttons
     * visible.
     */
    void updateCurrentPage(int position) {
        currentPosition = position;
        iv_delete.setVisibility(View.VISIBLE);
        iv_add.setVisibility(View.VISIBLE);
        PublishFragmentInterface fragment = mFragments.get(position);
        int viewTag = fragment.getViewTag();
        if (viewTag == R.layout.fragment_plant_publish){
            iv_delete.setVisibility(View.INVISIBLE);
        }
        else{
            iv_delete.setVisibility(View.VISIBLE);
        }
        if (viewTag == R.layout.fragment_active) {
            tv_title.setText("信息公布");

            UserViewModel.getUser();
            iv_add.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        } else if (viewTag == R.layout.fragment_car_apply) {
            tv_title.setText("用车申请");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                rl_edit.setVisibility(View.GONE);
                ll_top.setVisibility(View.VISIBLE);
                // Leaves delete mode: restores the normal bar and tells the page the pager is
                // showing, not currentPosition, to stop editing.
                mFragments.get(mViewPager.getCurrentItem()).publishDelete(false);
                break;
            case R.id.iv_delete:
                // Enters delete mode: rl_edit replaces ll_top until iv_back reverses the swap, and
                // the page in view is told to start editing.
                rl_edit.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.GONE);
                mFragments.get(mViewPager.getCurrentItem()).publishDelete(true);
                break;
            case R.id.iv_add:
                mFragments.get(mViewPager.getCurrentItem()).publishAdd();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register in onCreateView, so a later TransportTabEvent cannot reach the
        // now-null mViewPager.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the parent's hidden flag to every page directly and, when shown again, forces
        // each page's existing view back to VISIBLE before the page is notified.
        for (PublishFragmentInterface fragment:mFragments){
            if (!hidden){
                //显示时让子页面的视图重新可见
                View tarView = ((Fragment)fragment).getView();
                if (tarView != null){
                    tarView.setVisibility(View.VISIBLE);
                }
            }
            ((Fragment)fragment).onHiddenChanged(hidden);
        }
    }

    /**
     * getItem is asked only when the child manager holds no fragment for that position; the page
     * count follows mFragments.size().
     */
    private class MyPagerAdapter1 extends FragmentPagerAdapter {

        public MyPagerAdapter1(FragmentManager fm) {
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
            return (Fragment) mFragments.get(position);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(TransportTabEvent event) {
        // Runs on the main thread; ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(event.transportIndex);
    }
}
