/*
 * Binds selectable hazard entries showing level, content, code, type and rectification deadline. A
 * tap on the row container is reported to the host's item-child click listener rather than handled
 * here.
 */
package com.qd.jggl_app.ui.work.adpter.trouble;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.TroubleItem;

import java.util.List;

public class TroubleSelectAdapter extends BaseQuickAdapter<TroubleItem, BaseViewHolder> {

    public TroubleSelectAdapter(List<TroubleItem> items) {
        super(R.layout.adapter_trouble_select, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TroubleItem item) {
        AppCompatTextView tv_level = helper.getView(R.id.tv_circle);
        // The level suffix is added only when a level text exists.
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevelText()) ? "" : item.getLevelText() + mContext.getString(R.string.txt_ji_trouble));

        // Uses the same level-to-color scheme as the hazard list rows; unknown levels leave the
        // color unchanged.
        switch (item.getLevel()) {
            case "1":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                break;
            case "2":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                break;
            case "3":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));
                break;
            case "4":
                tv_level.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEDE56));
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_trouble_content, TextUtils.isEmpty(item.getTroubleShoot()) ? "" : item.getTroubleShoot());
        // An empty code still shows the label, so the row keeps the same layout.
        helper.setText(R.id.tv_trouble_code, TextUtils.isEmpty(item.getCode()) ? "隐患编号: " : String.format("隐患编号: %s", item.getCode()));
        // The "隐患类型: " label always shows, even with no type.
        helper.setText(R.id.tv_trouble_type, TextUtils.isEmpty(item.getAllHiddenTroubleType()) ? "隐患类型: " : String.format("隐患类型: %s", item.getAllHiddenTroubleType()));
        // The deadline is a number followed by its unit text; a value of 3 with unit text U reads
        // "整改期限: 3U". The %d conversion needs an integer-typed value, and a non-integer would
        // throw IllegalFormatConversionException.
        helper.setText(R.id.tv_trouble_time, String.format("整改期限: %d%s", item.getSolveTimeValue(), item.getSolveTimeUnitText()));

        helper.addOnClickListener(R.id.container);
    }
}
