/*
 * Supplies a two-page fragment pager for a gas hazard detail screen: the first page shows the
 * warning summary and the second the handling records. The caller passes the detail bean through
 * setDate. getItem copies whichever bean is stored at that moment into each new fragment's
 * arguments under the key "gasDetailBean", so setDate must run before the pager first asks for
 * pages. Page count and titles both come from the titles array.
 */
package com.qd.jggl_app.ui.work.adpter.gas;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.gas.GasDetailFragment;
import com.qd.jggl_app.ui.work.gas.GasWaringDealRecordFragment;
import com.qd.jggl_app.ui.work.model.gas.GasDetailBean;

/**
 * Description:燃气隐患详情适配器
 */
public class GasDetailAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles in page order; getCount returns its length, so adding a title adds a page index
     * that getItem must also handle.
     */
    private static final String[] titles = new String[]{"警告简介", "处理记录"};
    private GasDetailBean gasDetailBean;

    public GasDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDate(GasDetailBean gasDetailBean) {
        this.gasDetailBean = gasDetailBean;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // ARouter resolves the fragment by route path and the result is cast, so this path
                // must resolve to a GasDetailFragment or the cast throws.
                GasDetailFragment gasDetailFragment = (GasDetailFragment) ARouter.getInstance().
                        build("/app/work/Gas/Detail/Fragment").navigation();
                Bundle gasDetailBundle = new Bundle();
                gasDetailBundle.putSerializable("gasDetailBean", gasDetailBean);
                gasDetailFragment.setArguments(gasDetailBundle);
                return gasDetailFragment;
            case 1:
                GasWaringDealRecordFragment gasWaringDealRecordFragment = (GasWaringDealRecordFragment) ARouter.getInstance().
                        build("/app/work/Gas/Waring/Deal/Record/Fragment").navigation();
                Bundle gasWaringBundle = new Bundle();
                gasWaringBundle.putSerializable("gasDetailBean", gasDetailBean);
                gasWaringDealRecordFragment.setArguments(gasWaringBundle);
                return gasWaringDealRecordFragment;
            default:
                break;

        }
        return new Fragment();//返回的是空的Fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
