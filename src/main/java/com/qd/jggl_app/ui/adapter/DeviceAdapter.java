/*
 * Lists device counts from HomeDataBoardDeviceBean items, drawing beans with children as group
 * rows and beans without children as plain entries.
 */
package com.qd.jggl_app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.HomeDataBoardDeviceBean;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<HomeDataBoardDeviceBean, BaseViewHolder> {

    private static final String TAG = DeviceAdapter.class.getSimpleName();

    public DeviceAdapter(List<HomeDataBoardDeviceBean> data) {
        super(R.layout.item_home_device,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBoardDeviceBean item) {

        //设置数量
        helper.setText(R.id.tv_content,""+item.getNumber());


        // A non-empty child list shows the top view and darker text. A null or empty list hides
        // the top view, indents the name with a leading space and uses lighter text. Both branches
        // set every property, so recycled rows carry nothing over.
        if(item.getChildren()!=null&&item.getChildren().size()>0){
            //有多个
            helper.setText(R.id.tv_title,item.getName());
            helper.setGone(R.id.v_top,true);
            helper.setTextColor(R.id.tv_title,Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_content,Color.parseColor("#333333"));
        }else {
            helper.setGone(R.id.v_top,false);
            helper.setText(R.id.tv_title," "+item.getName());
            helper.setTextColor(R.id.tv_title,Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv_content,Color.parseColor("#666666"));
        }

    }
}
