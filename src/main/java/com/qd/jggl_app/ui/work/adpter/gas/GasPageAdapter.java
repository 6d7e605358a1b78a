/*
 * Builds two web-view pages for a gas safety screen, each created through ARouter from the same
 * WebView fragment route. Page 0 loads the detail H5 address and page 1 the statistics address.
 * Both pages get the same module query parameter, the token flag on, the title bar hidden and an
 * empty title. getPageTitle is not overridden, so this pager supplies no tab titles of its own.
 */
package com.qd.jggl_app.ui.work.adpter.gas;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;

/**
 * Description:燃气安全
 */
public class GasPageAdapter extends FragmentPagerAdapter {

    public GasPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_GAS_TOXICDETAIL + "?modulename=ydyhqtjc")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", false)
                        .withString("title", "")
                        .navigation();
                break;
            case 1:
                fragment = (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_GAS_TOXICSTATISTICS + "?modulename=ydyhqtjc")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", false)
                        .withString("title", "")
                        .navigation();
                break;
            // Unreachable while getCount returns 2; a plain empty Fragment keeps the method from
            // returning null.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
