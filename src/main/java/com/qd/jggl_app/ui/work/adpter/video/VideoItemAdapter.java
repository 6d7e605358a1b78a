/*
 * Binds active video warning items into rows much like the history list, but with a
 * minute-precision date format, Glide-loaded rounded covers and a green fallback level color. The
 * deadline text and the cover are reset on each bind so that recycled views don't keep another
 * item's deadline or image. Tapping a row opens the warning detail route with the item's id.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.VideoWarningItemInfo;
import com.qd.jggl_app.util.GlideRoundTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoItemAdapter extends BaseQuickAdapter<VideoWarningItemInfo, BaseViewHolder> {
    public VideoItemAdapter(List<VideoWarningItemInfo> data) {
        super(R.layout.adapter_video_item, data);
    }

    /**
     * Parses only through minutes; parse reads from the start and ignores trailing text, so a
     * value with seconds still parses.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void convert(BaseViewHolder helper, VideoWarningItemInfo item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        AppCompatTextView title = helper.getView(R.id.tv_title);
        AppCompatTextView tv_circle = helper.getView(R.id.tv_circle);
        AppCompatTextView btn_todo = helper.getView(R.id.btn_todo);
        SimpleDraweeView iv_avatar = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getCreateBy()) ? "" : item.getCreateBy());
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevelText()) ? "" : item.getLevelText());
        helper.setText(R.id.btn_todo, item.getProcessStatus());
        if ("已关闭".equals(item.getProcessStatus())) {
            btn_todo.setBackgroundResource(R.drawable.shape_gray_w);
        } else {
            btn_todo.setBackgroundResource(R.drawable.shape_blue_w);
        }
        iv_avatar.setImageURI(item.getAvatar());
        title.setText(item.getDescription());
        // Clearing the text and restoring gray first means an empty or unparsable solve time
        // leaves a blank, gray deadline instead of the previous row's value.
        helper.setText(R.id.tv_time, "");
        helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_646566));
        if (!TextUtils.isEmpty(item.getSolveTime())) {
            Date d = null;
            try {
                d = simpleDateFormat.parse(item.getSolveTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (d != null) {
                // Cuts at the last colon, so a value ending in HH:mm:ss shows through HH:mm.
                String str = item.getSolveTime().substring(0, item.getSolveTime().lastIndexOf(":"));
                // Past deadlines get the overdue suffix in red; future ones keep the layout's
                // default text color.
                if (d.getTime() < System.currentTimeMillis()) {

                    helper.setText(R.id.tv_time, str + mContext.getString(R.string.txt_time_out));
                    helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF521E));
                } else {
                    helper.setText(R.id.tv_time, str);
                }
            }
        }
        if (!TextUtils.isEmpty(item.getLevel())) {
            switch (item.getLevel()) {
                case "red":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                    break;
                case "orange":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                    break;
                case "yellow":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));
                    break;
                // Any non-empty level other than the three named ones shows green; an empty level
                // skips the switch and keeps the circle's current color.
                default:
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_0D952F));
                    break;
            }
        }
        if (!TextUtils.isEmpty(item.getLiveSituation())) {
            String imgUrl = item.getLiveSituation();
            // For a pipe-separated list of URLs, only the first is loaded as the cover.
            if (item.getLiveSituation().contains("|")) {
                imgUrl = item.getLiveSituation().split("\\|")[0];
            }
            // The placeholder shows while the image loads, and the error image if loading fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_pic_defaultpic)
                    .dontAnimate()
                    .transform(new GlideRoundTransform(4))
                    .error(R.mipmap.pic_mine_heagpic);
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(options)
                    .into(cover);
        } else {
            // Clearing cancels any pending load into this recycled view and removes the previous
            // cover.
            Glide.with(mContext).clear(cover);
        }
        // Rebinding replaces the listener, so the id matches the item currently shown.
        helper.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/workVideo/Warning/Detail/Activity").withString("id", item.getId()).navigation();
        });
    }
}
