/*
 * Binds each video warning item to one row of adapter_waring_content: convert fills the title,
 * level, deadline, code and type texts, then tints the tv_circle view by the item's level.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.VideoWaringContextInfo;

import java.util.List;

public class WaringContentAdapter extends BaseQuickAdapter<VideoWaringContextInfo.VideoWaringContextItemInfo, BaseViewHolder> {

    public WaringContentAdapter(List<VideoWaringContextInfo.VideoWaringContextItemInfo> data) {
        super(R.layout.adapter_waring_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoWaringContextInfo.VideoWaringContextItemInfo item) {
        TextView circle = helper.getView(R.id.tv_circle);
        // Null or empty shoot and level texts show as empty strings. The deadline line joins the
        // prefix, the value and the unit text, so a value of 3 with unit text "days" reads
        // 整改期限:3days.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getWarningShoot()) ? "" :item.getWarningShoot())
                .setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevelText()) ? "" :item.getLevelText())
                .setText(R.id.tv_time, "整改期限:" + item.getSolveTimeValue() + item.getSolveTimeUnitText())
                .setText(R.id.tv_num, item.getCode())
                .setText(R.id.tv_type, item.getAllVideoWarningType());
        // The levels red, orange and yellow map to their own colors, and any other non-empty level
        // maps to green. An empty level skips the switch, so the circle keeps whatever color the
        // reused row already had.
        if (!TextUtils.isEmpty(item.getLevel())) {
            switch (item.getLevel()) {
                case "red":
                    circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                    break;
                case "orange":
                    circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                    break;
                case "yellow":
                    circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));
                    break;
                default:
                    circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_0D952F));
            }
        }
    }
}
