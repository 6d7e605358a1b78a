/*
 * Binds planting report rows with area name, creation time, type text and total size. Each bean's
 * isEdit flag shows the delete icon in place of the more icon.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.PlantReportBean;

import java.util.List;

public class PlantReportAdapter extends BaseQuickAdapter<PlantReportBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
    public PlantReportAdapter(List<PlantReportBean> data) {
        super(R.layout.adapter_palnt_repart_normal_item,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PlantReportBean item) {
        // When isEdit is true the more icon is gone and delete shows; otherwise the reverse, so
        // only one icon is visible at a time.
        if(true == item.isEdit){
            helper.setGone(R.id.iv_more,false)
                    .setGone(R.id.iv_delete,true);
        }else{
            helper.setGone(R.id.iv_more,true)
                    .setGone(R.id.iv_delete,false);
        }
        // The total size is concatenated into a string, so setText receives text.
        helper.setText(R.id.tv_name, item.getAreaCodeName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_type, item.getJgTypes_dictText())
                .setText(R.id.tv_weight,""+item.getTotalSize());
        helper.addOnClickListener(R.id.iv_delete);


    }
}
