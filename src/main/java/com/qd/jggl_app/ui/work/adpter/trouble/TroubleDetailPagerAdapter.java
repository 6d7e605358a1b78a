/*
 * Builds the two tabs of a hazard detail screen, an introduction page and a record page, and gives
 * each the same hazard object through its arguments Bundle. The titles array sets both the tab
 * count and the tab labels. Adding a tab therefore means adding a title and a matching case in
 * getItem.
 */
package com.qd.jggl_app.ui.work.adpter.trouble;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.TroubleIntroductionFragment;
import com.qd.jggl_app.ui.work.TroubleRecordFragment;
import com.qd.jggl_app.ui.work.model.TroubleInfo;

public class TroubleDetailPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] titles = {"隐患简介", "处理记录"};
    private TroubleInfo troubleInfo;

    public TroubleDetailPagerAdapter(FragmentManager fm, TroubleInfo troubleInfo) {
        super(fm);
        this.troubleInfo = troubleInfo;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Data goes in through setArguments, so it is restored when the state pager
                // destroys and later recreates the fragment.
                TroubleIntroductionFragment introductFragment = (TroubleIntroductionFragment) ARouter.getInstance().build("/app/work/trouble/introduction").navigation();
                Bundle introductBundle = new Bundle();
                introductBundle.putSerializable("troubleInfo", troubleInfo);
                introductFragment.setArguments(introductBundle);
                return introductFragment;
            case 1:
                TroubleRecordFragment troubleRecordFragment = (TroubleRecordFragment) ARouter.getInstance().build("/app/work/trouble/record").navigation();
                Bundle recordBundle = new Bundle();
                recordBundle.putSerializable("troubleInfo", troubleInfo);
                troubleRecordFragment.setArguments(recordBundle);
                return troubleRecordFragment;
            default:
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
