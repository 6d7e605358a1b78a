/*
 * Supplies two pager pages, each a web view fragment created through ARouter from a route path.
 * Both pages load an H5 address with the module name appended as a query parameter, ask for the
 * token to be added and show a title bar.
 */
package com.qd.jggl_app.ui.work.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;

public class PostionPageAdapter extends FragmentPagerAdapter {
    public PostionPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The route result is cast to WebViewFragment, so the route path must resolve to
                // that class.
                return (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_POSTION_TUNNELPERSONNEL_LOCATION+ "?modulename=sdrydw")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", true)
                        .withString("title", "隧道人员定位")
                        .navigation();
            case 1:
                return (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_POSTION_TUNNELOVERVIEW+ "?modulename=sdrydw")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", true)
                        .withString("title", "隧道人员定位")
                        .navigation();

        }
        // Reached only for positions other than 0 and 1, which a count of 2 never requests.
        return new Fragment();
    }



    @Override
    public int getCount() {

        // Must match the number of cases handled in getItem.
        return 2;
    }

}
