/*
 * Supplies a two-page variant of the mixing-station detail pager, with production info and
 * material details but no handling-record page. setDate stores the product info and station data
 * id. getItem builds each page through ARouter and puts the matching value into its arguments:
 * product info for page 0 and the data id for page 1. Titles and page count come from the same
 * array, so getItem's cases must stay in step with it.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.mixstation.MixMaterialDetailsFragment;
import com.qd.jggl_app.ui.work.mixstation.MixProductFragment;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;

public class MixDetailRecordPagerAdapter extends FragmentStatePagerAdapter {
    private String mixStationDataId;
    private MixStationProdectInfo mixStationProdectInfo;
    private static final String[] titles = new String[]{"生产信息", "用料明细"};

    public MixDetailRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager builds pages; otherwise both fragments receive null argument
     * values.
     */
    public void setDate(MixStationProdectInfo mixStationProdectInfo, String mixStationDataId) {
        this.mixStationProdectInfo = mixStationProdectInfo;
        this.mixStationDataId = mixStationDataId;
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
            // Positions outside the title range fall through to an empty Fragment rather than
            // null.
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
