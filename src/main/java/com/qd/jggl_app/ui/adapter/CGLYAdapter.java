/*
 * Lists administrator users with each one's name, telephone and address-code text. It registers
 * the call icon, so taps on it reach the host's item-child click listener.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.user.model.UserInfoBean;

import java.util.List;

/**
 * 管理员adapter
 */
public class CGLYAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public CGLYAdapter(List<UserInfoBean> data) {
        super(R.layout.activity_cgly_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        // Registering inside convert covers every row, recycled holders included.
        helper.addOnClickListener(R.id.iv_call);
        helper.setText(R.id.tv_user_name,item.getName())
                .setText(R.id.tv_user_phone,item.getTelephone())
                .setText(R.id.tv_user_address,item.getAddressCodeStr());
    }
}
