/*
 * Supplies a view pager with two pages: the risk to-do fragment and a statistics web page. Each is
 * created by routing to a path through ARouter and casting the result. The count is fixed at 2.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.work.risk.RiskDoFragment;

public class RiskAdapter extends FragmentPagerAdapter {

    public RiskAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                RiskDoFragment riskDoFragment = (RiskDoFragment) ARouter.getInstance().build("/app/work/Risk/todoFragment").navigation();
                return riskDoFragment;

            case 1:
                // The URL is the statistics base address with "?modulename=zdfxygl" appended. The
                // token is added, the title bar is hidden and the title is empty.
                WebViewFragment webViewFragment = (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_RISK_STATISTICS + "?modulename=zdfxygl")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", false)
                        .withString("title", "")
                        .navigation();
                return webViewFragment;
        }

        // Reached only for positions past 1.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
