/*
 * Shows a multi-select area list in which each row has the area name and a checked or unchecked
 * icon from isSelect. Taps on the icon reach the host's item-child click listener.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.user.model.AreaBean;

import java.util.List;

public class MyMutAreaListAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public MyMutAreaListAdapter(List<AreaBean> data) {
        super(R.layout.item_mut_area,data);
    }

    private static final String TAG = MyMutAreaListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {

        //设置标题
        helper.setText(R.id.tv_title,item.getName());
        // The icon changes only when the row is bound again after isSelect changes.
        helper.setImageResource(R.id.iv_check,item.isSelect()?R.mipmap.ic_check_s:R.mipmap.ic_check_n);
        helper.addOnClickListener(R.id.iv_check);
    }
}
