/*
 * Lists collection points in a single layout with their name, address, stored weight and devices.
 * Each value follows a fixed label, and the weight is followed by a unit. Nothing on these rows is
 * registered for child clicks.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.PointsBean;

import java.util.List;

public class HomePointAdapter extends BaseQuickAdapter<PointsBean, BaseViewHolder> {


    public HomePointAdapter(List<PointsBean> data) {
        super(R.layout.item_home_point,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsBean pointsBean) {
        helper.setText(R.id.tv_name,pointsBean.getName())
                .setText(R.id.tv_stock,"站点地址："+pointsBean.getAddress())
                .setText(R.id.tv_address,"秸秆库存："+pointsBean.getTotalWeight()+"吨")
                .setText(R.id.tv_devices,"站点设备："+pointsBean.getSczdDevices());

    }
}
