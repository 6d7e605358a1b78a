/*
 * Binds each warning record to a card showing mix time, project location, discharge time and
 * material direction. A process-status label is colored by one literal, and an exceed-state tag
 * takes its background and color from three literals. Tapping the card routes by path to the
 * detail screen and passes the item's id.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationWaringInfo;

import java.util.List;

public class MixStationWarningAdapter extends BaseQuickAdapter<MixStationWaringInfo, BaseViewHolder> {

    public MixStationWarningAdapter(List<MixStationWaringInfo> data) {
        super(R.layout.adapter_mixstation_waring_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixStationWaringInfo item) {
        // Empty title, mix time, location or material direction shows "--". The discharge time is
        // shown unguarded.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProjectCode_dictText()) ? "--" : item.getProjectCode_dictText());
        helper.setText(R.id.mixing_time, "拌合时间：" + (TextUtils.isEmpty(item.getMixTime() + "") ? "--" : item.getMixTime() + ""));
        helper.setText(R.id.project_name, "工程名称：" + (TextUtils.isEmpty(item.getLocation()) ? "--" : item.getLocation()));
        helper.setText(R.id.discharge_time, "出料时间：" + (item.getDischargeTime()));
        helper.setText(R.id.material_trend, "材料走向：" + (!TextUtils.isEmpty(item.getMaterialWhere()) ? item.getMaterialWhere() : "--"));


        TextView tv_status = helper.getView(R.id.tv_status);
        // The process status is set and then compared by calling equals on it, so each item must
        // carry a non-null process status.
        tv_status.setText(item.getProcessStatus());

        // Only the one closed-status literal gets gray text. Any other value, including an empty
        // string, gets blue.
        if (item.getProcessStatus().equals("已关闭")) {

            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_969799));
        } else {

            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_0076CE));
        }

        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(item.getExceedStateText());
        // The literal-first comparisons accept a null state. A state matching none of the three
        // gets the layout's background and color back.
        if ("材料高超标".equals(item.getExceedStateText())) {

            tv_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_radius_2_0fff521e));
            tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));

        } else if ("材料中超标".equals(item.getExceedStateText())) {

            tv_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_radius2_0ffc8c14));
            tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));

        } else if ("材料低超标".equals(item.getExceedStateText())) {

            tv_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_radius2_0f0d952f));
            tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_0D952F));
        } else {

            // The fallback reuses the drawable and color of the first literal.
            tv_tag.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_radius_2_0fff521e));
            tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
        }

        // The listener is set again on each bind, so a recycled row routes with the id of the item
        // it now shows.
        helper.getView(R.id.root).setOnClickListener(v -> {

            // The lambda captures this bind's item, and the detail screen receives its id under
            // the key "id".
            ARouter.getInstance().build("/app/work/Mix/Station/Detail/Activity")
                    .withString("id", item.getId())
                    .navigation();
        });
    }
}
