/*
 * Binds a transport supply record to a list row, colouring its status badge by keywords found in
 * the status text. It then fills the order number, straw type, weight, transport time, driver and
 * plate, trip field and creation time. The stored Context is used to resolve colour resources.
 */
package com.qd.jggl_app.ui.adapter;

import android.content.Context;
import android.os.Build;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.user.model.UserTransportSupplyBean;

import java.util.List;

public class WorkSupplyAdapter extends BaseQuickAdapter<UserTransportSupplyBean.RecordsBean, BaseViewHolder> {
    /**
     * Used only to turn colour resource ids into colour ints for the badge.
     */
    public Context context;

    public WorkSupplyAdapter(Context context, List<UserTransportSupplyBean.RecordsBean> list){
        super(R.layout.fragment_supply_item,list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTransportSupplyBean.RecordsBean item) {
        String state = item.getStatus_dictText();
        int bgColor ,textColor;
            // Checks run in the order accept, complete, reject, and the first match wins; e.g.
            // text "已完成" contains "完成" and gets the green pair. Text matching none of them falls
            // back to the yellow pair.
            if (item.getStatus_dictText().contains("接受")) {
                bgColor = R.color.color_2F86F6_20;
                textColor = R.color.color_2F86F6;
            } else if (item.getStatus_dictText().contains("完成")) {
                bgColor = R.color.color_00BF46_20;
                textColor = R.color.color_00BF46;
            } else if (item.getStatus_dictText().contains("拒绝")) {
                bgColor = R.color.color_999999_20;
                textColor = R.color.color_999999;
            } else {
                bgColor = R.color.color_D2AA04_20;
                textColor = R.color.color_D2AA04;
            }

        // Context.getColor exists only from API 23, so older devices use the Resources lookup
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            helper.setBackgroundColor(R.id.tv_state,context.getColor(bgColor))
                    .setTextColor(R.id.tv_state,context.getColor(textColor));
        } else {
            helper.setBackgroundColor(R.id.tv_state,context.getResources().getColor(bgColor))
                    .setTextColor(R.id.tv_state,context.getResources().getColor(textColor));
        }

        // The order number gets a label prefix and the type gets the straw suffix. The driver cell
        // joins name and plate with a comma, and numeric or date fields become text by
        // concatenation.
        helper.setText(R.id.tv_state,state)
                .setText(R.id.tv_order_num,"订单编号：" + item.getOrderNo())
                .setText(R.id.tv_type,item.getJieganType_dictText() + "秸秆")
                .setText(R.id.tv_weight,item.getWeight()+"")
                .setText(R.id.tv_date_transport,item.getTransportTime()+"")
                .setText(R.id.tv_driver,item.getChezhuId_Text()+ "," + item.getChepaiNo())
                .setText(R.id.tv_car_unit, item.getCheci()+"")
                .setText(R.id.tv_time,item.getCreateTime()+"");
    }
}
