/*
 * Supplies the three pages of a tabbed video screen: remote surveillance, a warning to-do page and
 * a web page loaded from HttpConfig.H5_VIDEO_VIDEOSTATISTICS. Each page fragment is obtained
 * through an ARouter path rather than constructed directly. The pager calls getItem only for
 * positions below getCount.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.work.video.VideoRemoteSurveillanceFragment;
import com.qd.jggl_app.ui.work.video.VideoWarningDoFragment;

public class VideoAdapter extends FragmentPagerAdapter {

    public VideoAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // The casts require each route to resolve to that fragment class; a route that
                // yields another type throws ClassCastException.
                return (VideoRemoteSurveillanceFragment) ARouter.getInstance().build("/app/workVideoRemote/SurveillanceFragment").navigation();
            case 1:
                return (VideoWarningDoFragment) ARouter.getInstance().build("/app/work/video/todo").navigation();
            case 2:
                // The web fragment receives the URL with the modulename query appended, isAddToken
                // set to true, and its title bar hidden with an empty title.
                return (WebViewFragment) ARouter.getInstance().build("/app/WebView/Fragment")
                        .withString("url", HttpConfig.H5_VIDEO_VIDEOSTATISTICS + "?modulename=spjk")
                        .withBoolean("isAddToken", true)
                        .withBoolean("isShowTitle", false)
                        .withString("title", "")
                        .navigation();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
