/*
 * Lists the user's points with name and address. It registers the delete icon on every row, so the
 * host's item-child click listener can act on delete taps.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.PointsBean;

import java.util.List;

public class MyPointsListAdapter extends BaseQuickAdapter<PointsBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public MyPointsListAdapter(List<PointsBean> data) {
        super(R.layout.item_my_point,data);
    }

    private static final String TAG = MyPointsListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, PointsBean item) {

        //设置标题
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_address,item.getAddress())
        ;
        // Registration happens on each bind, which also covers recycled holders.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
