/*
 * Binds history warning items into trouble-style rows showing the author, level text, a process
 * status badge, avatar, description, a deadline line, a level-colored circle and a live-scene
 * cover image. A tap anywhere on the row opens the warning detail route with the item's id. The
 * shared simpleDateFormat parses solve times so that past deadlines can be flagged.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.VideoHistryWarningInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoHistoryWaringAdapter extends BaseQuickAdapter<VideoHistryWarningInfo.VideoHistryWarningItemInfo, BaseViewHolder> {
    public VideoHistoryWaringAdapter(List<VideoHistryWarningInfo.VideoHistryWarningItemInfo> data) {
        super(R.layout.adapter_trouble_item, data);
    }

    /**
     * Expects full seconds; a solve time without them fails to parse, which leaves the date null.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void convert(BaseViewHolder helper, VideoHistryWarningInfo.VideoHistryWarningItemInfo item) {
        SimpleDraweeView cover = helper.getView(R.id.iv_cover);
        AppCompatTextView title = helper.getView(R.id.tv_title);
        AppCompatTextView tv_circle = helper.getView(R.id.tv_circle);
        AppCompatTextView btn_todo = helper.getView(R.id.btn_todo);
        SimpleDraweeView iv_avatar = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getCreateBy()) ? "" : item.getCreateBy());
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevelText()) ? "" : item.getLevelText());
        helper.setText(R.id.btn_todo, item.getProcessStatus());
        // Only the exact status 已关闭 (closed) gets the gray badge; every other status, null
        // included, gets the blue one.
        if ("已关闭".equals(item.getProcessStatus())) {
            btn_todo.setBackgroundResource(R.drawable.shape_gray_w);
        } else {
            btn_todo.setBackgroundResource(R.drawable.shape_blue_w);
        }
        iv_avatar.setImageURI(item.getAvatar());
        title.setText(item.getDescription());
        // With no solve time, tv_time is emptied.
        if (!TextUtils.isEmpty(item.getSolveTime())) {
            // A failed parse is logged and leaves d null, which falls through to the plain gray
            // branch below.
            Date d = null;
            try {
                d = simpleDateFormat.parse(item.getSolveTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (d != null && d.getTime() < System.currentTimeMillis()) {
                // The first 16 characters of a yyyy-MM-dd HH:mm:ss value are yyyy-MM-dd HH:mm, so
                // the seconds are dropped; shorter strings are shown whole. Overdue times get the
                // txt_time_out suffix and red color.
                helper.setText(R.id.tv_time, item.getSolveTime().substring(0, Math.min(16, item.getSolveTime().length())) + mContext.getString(R.string.txt_time_out));
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF521E));
            } else {
                // Future or unparsable times are shown in gray without the suffix; setting the
                // color here also undoes any red left on a recycled row.
                helper.setText(R.id.tv_time, item.getSolveTime().substring(0, Math.min(16, item.getSolveTime().length())));
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_646566));
            }
        } else {
            helper.setText(R.id.tv_time, "");
        }
        if (!TextUtils.isEmpty(item.getLevel())) {
            // Matches "red", "orange" and "yellow" by name and a fourth level by "4"; any other
            // value leaves the circle color unchanged.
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
                case "4":
                    tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEDE56));
                    break;
            }
        }
        // The whole liveSituation string is handed to Fresco as the cover URI.
        cover.setImageURI(item.getLiveSituation());
        // The listener is replaced on each bind, so a recycled row navigates with the id of the
        // item it now shows.
        helper.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/workVideo/Warning/Detail/Activity").withString("id", item.getId()).navigation();
        });
    }
}
