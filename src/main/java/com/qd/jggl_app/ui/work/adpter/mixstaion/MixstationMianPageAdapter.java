/*
 * Supplies a view pager with three pages: the production-dynamics fragment, the manager fragment
 * and a web view fragment. Each page is created by routing to a path through ARouter and casting
 * the returned instance to the expected type. The count is fixed at 3, so positions 0 to 2 each
 * map to a case.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.work.mixstation.MixStationManagerFragment;
import com.qd.jggl_app.ui.work.mixstation.MixStationProductionDynamicsFragment;

public class MixstationMianPageAdapter extends FragmentPagerAdapter {

    public MixstationMianPageAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                // For a fragment route, navigation returns a new instance. The cast throws
                // ClassCastException if the path maps to a different fragment type.
                MixStationProductionDynamicsFragment mixStationProductionDynamicsFragment = (MixStationProductionDynamicsFragment) ARouter.getInstance()
                        .build("/app/work/MixStation/Production/Dynamics/Fragment")
                        .navigation();

                return mixStationProductionDynamicsFragment;
            case 1:
                MixStationManagerFragment mixStationManagerFragment = (MixStationManagerFragment) ARouter.getInstance()
                        .build("/app/work/MixStation/Manager/Fragment")
                        .navigation();

                return mixStationManagerFragment;

            case 2:

                // The URL is the base address with "?modulename=spjk" appended. The page is asked
                // to add the token and hide its title bar, with an empty title.
                WebViewFragment webViewFragment = (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_VIDEO_VIDEOSTATISTICS + "?modulename=spjk")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", false)
                        .withString("title", "")
                        .navigation();

                return webViewFragment;
        }

        // Reached only for a position outside 0 to 2.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem.
        return 3;
    }
}
