/*
 * Binds each related-hazard record into a row of the shared trouble-item layout and opens the
 * hazard detail route with the item id when the row is tapped. For each row, convert first resets
 * the deadline text and color. It then fills the text fields, status badge, level dot color and
 * cover image from the item, so a recycled row does not keep the overdue styling of the row it
 * showed before. The one date formatter field is shared by every row this adapter binds.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.risk.RiskRelateDangersInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RiskRelatedTroubleItemAdapter extends BaseQuickAdapter<RiskRelateDangersInfo.RiskRelateDangersItem, BaseViewHolder> {

    /**
     * DateFormat.parse reads only the leading "yyyy-MM-dd HH:mm" part of the deadline, so trailing
     * text such as a seconds field does not make parsing fail.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public RiskRelatedTroubleItemAdapter(List<RiskRelateDangersInfo.RiskRelateDangersItem> data) {
        super(R.layout.adapter_trouble_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskRelateDangersInfo.RiskRelateDangersItem item) {
        SimpleDraweeView iv_cover = helper.getView(R.id.iv_cover);
        AppCompatTextView tv_title = helper.getView(R.id.tv_title);
        AppCompatTextView tv_level = helper.getView(R.id.tv_circle);
        AppCompatTextView btn_doing = helper.getView(R.id.btn_todo);
        SimpleDraweeView iv_avatar = helper.getView(R.id.iv_avatar);


        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getCreateBy()) ? "" : item.getCreateBy());
        // The level suffix is appended only when the level text is non-empty; otherwise the field
        // is cleared.
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevel_dictText()) ? "" : item.getLevel_dictText() + mContext.getString(R.string.txt_ji_trouble));
        helper.setText(R.id.btn_todo, TextUtils.isEmpty(item.getStatus()) ? "" : item.getStatus());
        // With the constant first, a null status takes the blue branch; only the exact text "已关闭"
        // gets the gray badge.
        if ("已关闭".equals(item.getStatus())) {
            btn_doing.setBackgroundResource(R.drawable.shape_gray_w);
        } else {
            btn_doing.setBackgroundResource(R.drawable.shape_blue_w);
        }
        iv_avatar.setImageURI(TextUtils.isEmpty(item.getAvatar()) ? "--" : item.getAvatar());
        tv_title.setText(TextUtils.isEmpty(item.getDescription()) ? "--" : item.getDescription());
        helper.setText(R.id.tv_time, "");
        helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_646566));
        Date dateTime = null;
        if (!TextUtils.isEmpty(item.getSolveTime())) {
            try {
                dateTime = simpleDateFormat.parse(item.getSolveTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // dateTime stays null when parsing failed; the time text then stays empty.
            if (dateTime != null) {
                // The shown deadline is the text before the last colon, so a value ending in
                // 10:30:00 is shown as 10:30.
                String timeToString = item.getSolveTime().substring(0, item.getSolveTime().lastIndexOf(":"));
                // A deadline earlier than the current moment counts as overdue and gets the
                // timeout suffix in red; a later one stays gray from the reset above.
                if (dateTime.getTime() < System.currentTimeMillis()) {
                    //已超时
                    helper.setText(R.id.tv_time, timeToString + mContext.getString(R.string.txt_time_out));
                    helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF521E));
                } else {
                    helper.setText(R.id.tv_time, timeToString);
                }
            }
        }

        // Levels "1" to "4" map from red down to yellow; any other level leaves the dot color
        // untouched.
        switch (item.getLevel()) {
            case "1":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                break;
            case "2":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                break;
            case "3":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));
                break;
            case "4":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEDE56));
                break;
            default:
                break;
        }

        // The field may hold several image addresses joined by "|", and the first becomes the
        // cover. The pipe is escaped because split takes a regular expression, where a bare |
        // would split between every character.
        if (!TextUtils.isEmpty(item.getLiveSituation())) {
            if (item.getLiveSituation().contains("|")) {
                iv_cover.setImageURI(item.getLiveSituation().split("\\|")[0]);
            } else {
                iv_cover.setImageURI(item.getLiveSituation());
            }
        } else {
            // The cast picks the String overload, and clearing the image stops a recycled row from
            // showing an earlier cover.
            iv_cover.setImageURI((String) null);
        }

        helper.itemView.setOnClickListener(v -> ARouter.getInstance().build("/app/work/trouble/detail").withString("id", item.getId()).navigation());
    }
}
