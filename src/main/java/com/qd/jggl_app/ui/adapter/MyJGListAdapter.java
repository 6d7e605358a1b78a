/*
 * Shows one total-weight row per UserJGBean, using the bean's text plus a fixed weight caption as
 * the title.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.UserJGBean;

import java.util.List;

public class MyJGListAdapter extends BaseQuickAdapter<UserJGBean, BaseViewHolder> {

    public MyJGListAdapter(List<UserJGBean> data) {
        super(R.layout.item_my_jg,data);
    }

    /**
     * A zero total weight is written as "0"; any other value is converted by string concatenation.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserJGBean item) {

        //设置标题
        helper.setText(R.id.tv_title, item.getText()+"总重量(吨)")
        .setText(R.id.tv_content,item.getTotalWeight()==0?"0":item.getTotalWeight()+"");

    }
}
