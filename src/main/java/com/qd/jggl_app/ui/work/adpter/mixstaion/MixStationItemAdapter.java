/*
 * Binds each mix record to a card with labeled time, amount, strength, executor, discharge and
 * pour-part fields, plus a row of tags. The tags come from splitting the item's comma-separated
 * exceed status into a list field. That list is cleared and refilled on each bind, then wrapped in
 * a new tag adapter on the row's flow layout.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.mixstation.MixStaionItemInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MixStationItemAdapter extends BaseQuickAdapter<MixStaionItemInfo, BaseViewHolder> {


    public MixStationItemAdapter(List<MixStaionItemInfo> data) {
        super(R.layout.adapter_mixstation_item, data);
    }

    /**
     * Reused for every row. The convert method clears it before filling it for the current item.
     */
    List<String> tagFlowlist = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, MixStaionItemInfo item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProjectCode_dictText()) ? "--" : item.getProjectCode_dictText());
        helper.setText(R.id.mixing_time, "拌合时间：" + (TextUtils.isEmpty(item.getMixTime() + "") ? "--" : item.getMixTime() + ""));
        helper.setText(R.id.square_amount, "方量：" + (TextUtils.isEmpty(item.getSquareAmount()) ? "--" : item.getSquareAmount()));
        helper.setText(R.id.power_level, "强度等级：" + (!TextUtils.isEmpty(item.getStrength()) ? item.getStrength() : "--"));
        // The executor, discharge time and pour part below get no "--" fallback, unlike the fields
        // above.
        helper.setText(R.id.name, item.getExecutor());
        helper.setText(R.id.discharge_time, "出料时间：" + (item.getDischargeTime()));
        helper.setText(R.id.pouring_part, "浇筑部位：" + (item.getPourPart()));

        tagFlowlist.clear();
        if (!TextUtils.isEmpty(item.getExceedStatusText())) {

            String string = item.getExceedStatusText();
            // For example, "a,b" gives two tags. "a,,b" gives three, the middle one empty, but
            // String.split drops trailing empty parts, so "a,b," still gives two.
            String[] arr = string.split(",");
            for (int i = 0; i < arr.length; i++) {
                tagFlowlist.add(arr[i]);
            }
        }
        // A new tag adapter is built on each bind, over the list just refilled for this item.
        FlowAdapter flowAdapter = new FlowAdapter(mContext, tagFlowlist);
        TagFlowLayout mTagFlowLayout = helper.getView(R.id.flow_layout);
        mTagFlowLayout.setAdapter(flowAdapter);
    }

}
