/*
 * Binds each home grid entry to a cell showing its name and its icon, with getIcon passed to
 * setImageResource as a drawable resource id. Clicks on these cells are handled by the listener
 * that HomeArticleAdapter attaches.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.HomeGridBean;

import java.util.List;

public class HomeGridItemAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> {


    public HomeGridItemAdapter(List<HomeGridBean> data) {
        super(R.layout.home_grid_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean homeGridBean) {
        helper.setText(R.id.tv_item,homeGridBean.getName());
        helper.setImageResource(R.id.iv_item,homeGridBean.getIcon());
    }
}
