/*
 * Feeds a two-tab detail pager for one video warning: the first tab receives the whole warning
 * detail object, the second only its id. Tab count and titles both come from the titles array, so
 * adding a tab means extending both the array and the switch in getItem.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.work.model.VideoWaringDetailInfo;
import com.qd.jggl_app.ui.work.video.VideoIntroductionFragment;
import com.qd.jggl_app.ui.work.video.VideoRecordFragment;

public class VideoDetailAdapter extends FragmentPagerAdapter {
    /**
     * Index i holds the title of page i: warning summary, then handling record.
     */
    private static final String[] titles = new String[]{"警告简介", "处理记录"};
    private String id;
    private VideoWaringDetailInfo videoWaringDetailInfo;

    public VideoDetailAdapter(@NonNull FragmentManager fm, VideoWaringDetailInfo videoWaringDetailInfo, String id) {
        super(fm);
        this.videoWaringDetailInfo = videoWaringDetailInfo;
        this.id = id;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // The arguments are set after ARouter returns the instance, so they replace any it
                // carried; the detail object is stored as a Serializable.
                VideoIntroductionFragment videoIntroductionFragment = (VideoIntroductionFragment) ARouter.getInstance().build("/app/workvideo/introduction").navigation();
                Bundle args = new Bundle();
                args.putSerializable("videoWaringDetailInfo", videoWaringDetailInfo);
                videoIntroductionFragment.setArguments(args);
                return videoIntroductionFragment;
            case 1:
                VideoRecordFragment videoRecordFragment = (VideoRecordFragment) ARouter.getInstance().build("/app/workvideo/record").navigation();
                Bundle bundle = new Bundle();
                // The id goes in as a Serializable String under the key id.
                bundle.putSerializable("id", id);
                videoRecordFragment.setArguments(bundle);
                return videoRecordFragment;
            default:
                return new Fragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
