/*
 * Shows stock points with their address, total weight and name. It registers the in-stock and
 * out-stock buttons as child-click targets, so the adapter's item child click listener receives
 * their taps.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.PointsBean;

import java.util.List;

public class WorkStockAdapter extends BaseQuickAdapter<PointsBean, BaseViewHolder> {

    public WorkStockAdapter(List<PointsBean> list){
        super(R.layout.fragment_stock_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsBean item) {
        helper.addOnClickListener(R.id.tv_inStock,R.id.tv_outStock);
        helper.setText(R.id.tv_address,item.getAddress())
               .setText(R.id.tv_weight,item.getTotalWeight()+"")
               .setText(R.id.tv_order_id,item.getName());

    }
}
