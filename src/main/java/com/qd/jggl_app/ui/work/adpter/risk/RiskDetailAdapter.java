/*
 * Supplies three tabbed pages, titled from the titles array: an introduction, related material and
 * related hazards. Each page is a routed fragment given arguments from the risk detail that
 * setDate stored. setDate must run before the pager first asks for pages, since pages 1 and 2
 * dereference that detail.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.model.RiskDetailInfo;
import com.qd.jggl_app.ui.work.risk.RiskIntroductionFragment;
import com.qd.jggl_app.ui.work.risk.RiskRelatedDangersFragment;
import com.qd.jggl_app.ui.work.risk.RiskRelevantInfoFragment;

public class RiskDetailAdapter extends FragmentPagerAdapter {
    /**
     * Its length is the page count, and getPageTitle indexes it directly.
     */
    private static final String[] titles = {"风险源详情", "相关资料", "相关隐患"};
    private RiskDetailInfo riskDetailInfo;

    /**
     * FragmentPagerAdapter calls getItem only for pages not yet in the fragment manager. A later
     * setDate therefore reaches new pages only, not pages already created.
     */
    public void setDate(RiskDetailInfo riskDetailInfo) {
        this.riskDetailInfo = riskDetailInfo;
    }


    public RiskDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                RiskIntroductionFragment riskIntroductionFragment = (RiskIntroductionFragment) ARouter.getInstance().build("/app/work/Risk/Introduction").navigation();
                Bundle bundle = new Bundle();
                // Page 0 receives the whole detail object under "riskDetailInfo".
                bundle.putSerializable("riskDetailInfo", riskDetailInfo);
                riskIntroductionFragment.setArguments(bundle);
                return riskIntroductionFragment;
            case 1:
                RiskRelevantInfoFragment riskRelevantInfoFragment = (RiskRelevantInfoFragment) ARouter.getInstance().build("/app/work/Risk/RelevantInfo").navigation();
                Bundle bundle1 = new Bundle();
                // Page 1 stores the id with putSerializable and page 2 with putString, both under
                // the key "id".
                bundle1.putSerializable("id", riskDetailInfo.getId());
                riskRelevantInfoFragment.setArguments(bundle1);
                return riskRelevantInfoFragment;
            case 2:
                RiskRelatedDangersFragment riskRelatedDangersFragment2 = (RiskRelatedDangersFragment) ARouter.getInstance().build("/app/work/Risk/RelatedDangers").navigation();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", riskDetailInfo.getId());
                riskRelatedDangersFragment2.setArguments(bundle2);
                return riskRelatedDangersFragment2;
        }

        // Reached only for a position outside 0 to 2.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below titles.length, or the array index throws.
        return titles[position];
    }
}
