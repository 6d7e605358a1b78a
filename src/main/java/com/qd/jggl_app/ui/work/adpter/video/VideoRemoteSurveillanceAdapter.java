/*
 * Binds camera list rows for a remote monitoring screen, each with a warning level circle and
 * label, an online prompt, a camera-type icon and the camera name. The adapter creates one
 * HikVideoPlayer for all rows, configured at construction, and keeps view references that each
 * bind overwrites. Clicks on the more, start and load-failure views are registered as child
 * clicks, so they reach the host's item-child click listener with the row position.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.text.TextUtils;
import android.view.TextureView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.VideoRemoteSurveillanceItemInfo;
import com.qd.jggl_app.ui.work.video.PlayerStatus;
import com.qd.jggl_app.view.PlayWindowContainer;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 远程监控
 */

public class VideoRemoteSurveillanceAdapter extends BaseQuickAdapter<VideoRemoteSurveillanceItemInfo, BaseViewHolder> {
    public static String url;
    /**
     * These view fields point at the views of the row bound most recently, not at any particular
     * row.
     */
    ProgressBar progress_bar;
    TextureView textureView;
    TextView playHintText;
    private PlayWindowContainer frameLayout;
    protected TextView digitalScaleText;
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;
    private boolean mDigitalZooming = false;
    private HikVideoPlayer mPlayer;


    private DecimalFormat decimalFormat;//数字格式化对象
    /**
     * Color lookups in convert resolve against this activity, which is passed to the constructor.
     */
    private AppCompatActivity mContext;

    public VideoRemoteSurveillanceAdapter(List<VideoRemoteSurveillanceItemInfo> data, AppCompatActivity context) {
        super(R.layout.adapter_video_remote_surveillance, data);
        mContext = context;
        // One player instance serves the whole adapter; the rows share it rather than owning one
        // each.
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        mPlayer.setHardDecodePlay(true);
        mPlayer.setSmartDetect(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRemoteSurveillanceItemInfo item) {
        AppCompatTextView tv_circle = helper.getView(R.id.tv_circle);
        AppCompatTextView tv_trouble_level = helper.getView(R.id.tv_trouble_level);
        if (!TextUtils.isEmpty(item.getLevel())) {
            // Only red, orange and 0 are matched, with 0 meaning the normal state. Any other
            // level, or an empty one, leaves the recycled row's previous color and label.
            switch (item.getLevel()) {
                case "red":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                    tv_trouble_level.setText("红色警告");
                    break;
                case "orange":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                    tv_trouble_level.setText("橙色警告");
                    break;
                case "0":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_0D952F));
                    tv_trouble_level.setText("正常");
                    break;
            }
        }
        // Status 1 is online, and the prompt invites a tap to load video; anything else, null
        // included, reads as offline.
        helper.setText(R.id.tv_prompt, "1".equals(item.getStatus()) ? "点击加载视频" : "监控已离线");
        // 在线状态记录
        if ("1".equals(item.getStatus())) {
            // 相机 / 球机
            if ("DomeCamera".equals(item.getType())) {
                helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.pic_jiankongvedio_qiuji);
            } else {
                // Any type string other than DomeCamera, null included, uses this second icon.
                helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.pic_jiankongvedio_qiangji);
            }
        } else {
            // 相机 / 球机
            if ("DomeCamera".equals(item.getType())) {
                helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.pic_jiankongvedio_offlineqiuji);
            } else {
                helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.pic_jiankongvedio_offlineqiangji);
            }
        }
        helper.setText(R.id.camera_name, item.getCameraName());
        // addOnClickListener routes taps on these views to the adapter's item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.rl_more);
        helper.addOnClickListener(R.id.ll_start);
        helper.addOnClickListener(R.id.tv_load_fail);
        progress_bar = helper.getView(R.id.progress_bar);
        textureView = helper.getView(R.id.texture_view);
        playHintText = helper.getView(R.id.result_hint_text);
        frameLayout = helper.getView(R.id.frame_layout);
        digitalScaleText = helper.getView(R.id.digital_scale_text);

    }

}
