/*
 * Binds each CategoryBean to a single text option in a list. The title is shown, and the option's
 * background and text color switch between a selected and an unselected look based on the bean's
 * isSelect flag.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.CategoryBean;

import java.util.List;

public class ActiveTopOptionAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public ActiveTopOptionAdapter(List<CategoryBean> data) {
        super(R.layout.adapter_active_option_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        TextView rb = helper.getView(R.id.rb);
        helper.setText(R.id.rb, item.getTitle());
        // Both branches set the background and the color, so a recycled row never keeps the
        // previous item's selected styling.
        if (item.isSelect) {
            rb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.approval_failed_select_bg));
            rb.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            rb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.approval_no_select_bg));
            rb.setTextColor(ContextCompat.getColor(mContext, R.color.color_646566));
        }
    }
}
