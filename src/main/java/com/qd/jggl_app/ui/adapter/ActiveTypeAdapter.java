/*
 * Shows one row per category with its title and a check icon. Categories with children hide the
 * icon, while leaf categories show a selected or unselected icon from their isSelect flag.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.CategoryBean;

import java.util.List;

public class ActiveTypeAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private static final String TAG = ActiveTypeAdapter.class.getSimpleName();

    public ActiveTypeAdapter(List<CategoryBean> data) {
        super(R.layout.item_active_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {

        //设置标题
        helper.setText(R.id.tv_title, item.getTitle());
        // setVisible(false) makes the icon invisible rather than gone, so parent rows keep the
        // same layout width.
        if(item.getChildren()!=null&&item.getChildren().size()>0){
            helper.setVisible(R.id.iv_check,false);
        }else {
            helper.setImageResource(R.id.iv_check,item.isSelect?R.mipmap.ic_check_s:R.mipmap.ic_check_n);
            helper.setVisible(R.id.iv_check,true);
        }

    }
}
