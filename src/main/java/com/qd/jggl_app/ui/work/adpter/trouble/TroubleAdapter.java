/*
 * Supplies the two fixed pages of the hazard management pager: a to-do list fragment and an
 * embedded web page, both obtained through router routes.
 */
package com.qd.jggl_app.ui.work.adpter.trouble;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.work.TroubleDoFragment;

/**
 * @describe 隐患管理
 */

public class TroubleAdapter extends FragmentPagerAdapter {
    public TroubleAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return (TroubleDoFragment) ARouter.getInstance().build("/app/work/trouble/todo").navigation();
            case 1:
                // The web page is the platform hidden-danger address with a module query
                // parameter, loaded with the token added and no title bar.
                return (WebViewFragment) ARouter.getInstance()
                .build("/app/WebView/Fragment")
                .withString("url",HttpConfig.PLAT_TROUBLE_AQGL_HIDDENPERILS + "?modulename=zdfxygl")
                .withBoolean("isAddToken",true)
                        .withBoolean("isShowTitle",false)
                        .withString("title","")
                        .navigation();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; any position of 2 or more would get an empty fragment.
        return 2;
    }
}
