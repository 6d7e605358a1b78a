/*
 * Binds car application rows to one layout: applicant name, creation time, type text, total weight
 * and a handling-result badge whose color and background follow the result code. Each bean's
 * isEdit flag swaps the more icon for a delete icon.
 */
package com.qd.jggl_app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.CarApplyBean;

import java.util.List;

public class CarApplyAdapter extends BaseQuickAdapter<CarApplyBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
    public CarApplyAdapter(List<CarApplyBean> data) {
        super(R.layout.adapter_car_apply_normal_item,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CarApplyBean item) {

        int color=Color.parseColor("#D2AA04");
        int drawb=R.drawable.shape_yellow_radius_2;
        // Results "1" and "2" each pick their own color and background; any other value, such as
        // "0", keeps the yellow-named default.
        if(item.getHandingResult().equals("1")){
            color=Color.parseColor("#2F86F6");
            drawb=R.drawable.shape_theme_radius_2;
        }else  if(item.getHandingResult().equals("2")){
            color=Color.parseColor("#F44253");
            drawb=R.drawable.shape_red_radius_2;
        }

        // setGone(id, true) shows a view and false makes it gone, so exactly one of the two icons
        // is visible.
        if(true == item.isEdit){
            helper.setGone(R.id.iv_more,false)
                    .setGone(R.id.iv_delete,true);


        }else{
            helper.setGone(R.id.iv_more,true)
                    .setGone(R.id.iv_delete,false);
        }
        // Concatenating the weight with an empty string makes setText receive text rather than a
        // number it could take as a resource id.
        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_type, item.getJgType_dictText())
                .setText(R.id.tv_weight,""+item.getJgTotalweight())
                .setText(R.id.tv_state,item.getHandingResult_dictText())
                .setTextColor(R.id.tv_state, color)
                .setBackgroundRes( R.id.tv_state,drawb);
        helper.addOnClickListener(R.id.iv_delete);

    }
}
