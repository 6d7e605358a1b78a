/*
 * Binds a list of warning types into a simple dialog row layout, one row per type, writing only
 * each item's type name into the tv_context text view.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.risk.WaringTypeInfo;

import java.util.List;

public class DialogSelectWaringTypeAdapter extends BaseQuickAdapter<WaringTypeInfo, BaseViewHolder> {
    public DialogSelectWaringTypeAdapter(List<WaringTypeInfo> data) {
        super(R.layout.adaptr_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaringTypeInfo item) {
        helper.setText(R.id.tv_context, item.getTypeName());
    }
}
