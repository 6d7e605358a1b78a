/*
 * Supplies the three pages of a mixing-station warning detail: production info, material details
 * and handling records. setDate stores the product info, warning id and station data id. getItem
 * hands each page only what it needs: page 0 gets the product info, page 1 the data id, and page 2
 * the warning id plus the product info. As a state pager it may destroy off-screen fragments and
 * call getItem again, which reads the stored fields at that time.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.mixstation.MixMaterialDetailsFragment;
import com.qd.jggl_app.ui.work.mixstation.MixProductFragment;
import com.qd.jggl_app.ui.work.mixstation.MixRecordFragment;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;

public class MixDetailPagerAdapter extends FragmentStatePagerAdapter {
    private String mixStationDataId;
    private MixStationProdectInfo mixStationProdectInfo;
    /**
     * Page titles in order; their count sets getCount, and getPageTitle indexes the array
     * directly, so a position past the end throws.
     */
    private static final String[] titles = new String[]{"生产信息", "用料明细", "处理记录"};
    private String mixWarnInfoId;

    public MixDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Parameter order is product info, warning id, data id; swapping the two string ids would send
     * the wrong one to pages 1 and 2.
     */
    public void setDate(MixStationProdectInfo mixStationProdectInfo, String mixWarnInfoId, String mixStationDataId) {
        this.mixStationProdectInfo = mixStationProdectInfo;
        this.mixStationDataId = mixStationDataId;
        this.mixWarnInfoId = mixWarnInfoId;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                MixProductFragment mixProductFragment = (MixProductFragment) ARouter.getInstance().
                        build("/app/work/Mix/Product/Fragment").navigation();
                Bundle mixProductBundle = new Bundle();
                mixProductBundle.putSerializable("mixStationProdectInfo", mixStationProdectInfo);
                mixProductFragment.setArguments(mixProductBundle);
                return mixProductFragment;
            case 1:
                MixMaterialDetailsFragment mixMaterialDetailsFragment = (MixMaterialDetailsFragment) ARouter.getInstance().
                        build("/app/work/Mix/Material/Details/Fragment").navigation();
                Bundle mixMaterialBundle = new Bundle();
                mixMaterialBundle.putSerializable("mixStationDataId", mixStationDataId);
                mixMaterialDetailsFragment.setArguments(mixMaterialBundle);
                return mixMaterialDetailsFragment;
            case 2:
                MixRecordFragment mixRecordFragment = (MixRecordFragment) ARouter.getInstance().
                        build("/app/work/Mix/Record/Fragment").navigation();
                Bundle mixRecordBundle = new Bundle();
                mixRecordBundle.putString("mixWarnInfoId", mixWarnInfoId);
                mixRecordBundle.putSerializable("mixStationProdectInfo", mixStationProdectInfo);
                mixRecordFragment.setArguments(mixRecordBundle);
                return mixRecordFragment;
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
