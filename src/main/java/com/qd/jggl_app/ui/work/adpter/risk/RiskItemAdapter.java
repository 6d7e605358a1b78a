/*
 * Binds each risk source to a card showing the name, description, level text and build status. The
 * build status is colored by one literal. A circle takes its color from the level code "1" to "4".
 * Tapping the card routes to the detail screen with the item's id.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.RiskSourceItemInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class RiskItemAdapter extends BaseQuickAdapter<RiskSourceItemInfo, BaseViewHolder> {


    public RiskItemAdapter(List<RiskSourceItemInfo> data) {
        super(R.layout.adapter_risk_item, data);
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void convert(BaseViewHolder helper, RiskSourceItemInfo item) {

        AppCompatTextView tv_title = helper.getView(R.id.tv_title);
        AppCompatTextView tv_circle = helper.getView(R.id.tv_circle);
        // This holds the btn_todo view, which shows the build status.
        AppCompatTextView tv_duty_person = helper.getView(R.id.btn_todo);

        helper.setText(R.id.tv_content, item.getDescription());
        // For example, a level text "X" is shown as "X" followed by the suffix string resource. An
        // empty level text shows an empty string, with no suffix.
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevel_dictText()) ? "" : item.getLevel_dictText() + mContext.getString(R.string.txt_ji_danger));
        helper.setText(R.id.btn_todo, !TextUtils.isEmpty(item.getBuildStatus_dictText()) ? item.getBuildStatus_dictText() : "");

        // Only the one literal gets gray. Every other status, including an empty one, gets blue.
        if ("已核销".equals(item.getBuildStatus_dictText())) {

            tv_duty_person.setTextColor(Color.parseColor("#FF969799"));
        } else {
            tv_duty_person.setTextColor(Color.parseColor("#FF0076CE"));
        }

        tv_title.setText(item.getName());

        // Level indicator color, from level "1" to "4"
        switch (item.getLevel()) {
            case "1":
                tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                break;

            case "2":
                tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));

                break;

            case "3":

                tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));

                break;

            case "4":
                tv_circle.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEDE56));
                break;
        }

        // The listener is replaced on each bind, so a recycled row routes with the id of its
        // current item.
        helper.itemView.setOnClickListener(view -> {
            ARouter.getInstance().build("/app/work/risk/detail")
                    .withString("id", item.getId())
                    .navigation();
        });
    }
}
