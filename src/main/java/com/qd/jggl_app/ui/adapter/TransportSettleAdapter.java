/*
 * Fills each settlement row from a TransportSettleBean with the seller, name, clearing weight,
 * entry date, unit price and clearing price. Numeric values are turned into text by appending an
 * empty string.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.TransportSettleBean;

import java.util.List;

public class TransportSettleAdapter extends BaseQuickAdapter<TransportSettleBean, BaseViewHolder> {

    public TransportSettleAdapter(List<TransportSettleBean> settleBeanList){
        super(R.layout.transport_settle_item,settleBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportSettleBean item) {
        // Each setText returns the holder, so all six bindings chain on one expression.
        helper.setText(R.id.tv_name,item.getSellMan())
                .setText(R.id.tv_title,item.getEconomyName())
                .setText(R.id.tv_weight,item.getClearingWeight()+"")
                .setText(R.id.tv_time,item.getDateOfEnter())
                .setText(R.id.tv_unit_price,item.getJiesuanPiece()+"")
                .setText(R.id.tv_money,item.getClearingPrice()+"");

    }
}
