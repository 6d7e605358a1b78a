/*
 * Lists areas by name with a more icon that appears only for areas that have children. Taps on the
 * icon reach the host's item-child click listener.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.user.model.AreaBean;

import java.util.List;

public class MyAreaListAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public MyAreaListAdapter(List<AreaBean> data) {
        super(R.layout.item_area,data);
    }

    private static final String TAG = MyAreaListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {

        //设置标题
        helper.setText(R.id.tv_title,item.getName());
        // setVisible(false) hides the icon but keeps its space, so titles line up on every row.
        helper.setVisible(R.id.iv_more,item.getChildren().size()>0);
        helper.addOnClickListener(R.id.iv_more);
    }
}
