/*
 * Binds the material usage rows of a mixing batch into a table of name, actual value, theoretical
 * value, deviation and percentage, with alternating row backgrounds.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.mixstation.MixMaterialDetailItemInfo;
import com.qd.jggl_app.util.StringUtil;

import java.util.List;

/**
 * Description:半成品管理
 */
public class MixMaterialDetailsAdapter extends BaseQuickAdapter<MixMaterialDetailItemInfo, BaseViewHolder> {

    public MixMaterialDetailsAdapter(List<MixMaterialDetailItemInfo> data) {
        super(R.layout.adapter_mix_material_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixMaterialDetailItemInfo item) {
        helper.setText(R.id.tv_material_name, StringUtil.getEmptyStr(item.getName()));
        // Numeric getters become text by appending an empty string; the percentage alone skips
        // StringUtil.getEmptyStr and is shown as its raw text.
        helper.setText(R.id.tv_actual_value, StringUtil.getEmptyStr(item.getActualValue() + ""));
        helper.setText(R.id.tv_theoretical_value, StringUtil.getEmptyStr(item.getTheoryValue() + "")).
                setText(R.id.tv_difference, StringUtil.getEmptyStr(item.getDeviation() + "")).
                setText(R.id.tv_percentage, item.getPercentage() + "");
        // Even adapter positions get white and odd ones color_F7F8FA; both branches set a color,
        // so a recycled row never keeps its old stripe.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.getView(R.id.root).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.root).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F8FA));
        }
    }
}
