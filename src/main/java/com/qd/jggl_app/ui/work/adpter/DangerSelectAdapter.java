/*
 * Renders hazard items as list rows with a colored level marker, a level label, a status, a title
 * and a description. Empty text fields become blank strings. Taps on the row container go through
 * the adapter's child-click mechanism, so the owning screen decides what opening an item does.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.DangerItem;

import java.util.List;

public class DangerSelectAdapter extends BaseQuickAdapter<DangerItem, BaseViewHolder> {
    public DangerSelectAdapter(List<DangerItem> data) {
        super(R.layout.adapter_danger_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DangerItem item) {
        AppCompatTextView textView = helper.getView(R.id.tv_circle);
        //风险等级1级-红 2-主橙 3-次橙 4-黄色
        helper.setText(R.id.tv_trouble_level, TextUtils.isEmpty(item.getLevel_dictText()) ? "" : item.getLevel_dictText() + mContext.getString(R.string.txt_ji_danger));
        // Only level codes "1" to "4" set a color; any other code leaves the circle's current
        // color in place.
        switch (item.getLevel()) {
            case "1":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF521E));
                break;
            case "2":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC8C14));
                break;
            case "3":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFC534));
                break;
            case "4":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEDE56));
                break;
        }
        helper.setText(R.id.tv_danger_status, TextUtils.isEmpty(item.getBuildStatus()) ? "" : item.getBuildStatus_dictText());
        // The status turns grey only when its display text exactly equals the written-off status
        // string; every other status, including a blank one, uses the primary color.
        helper.setTextColor(R.id.tv_danger_status, ContextCompat.getColor(mContext,
                "已核销".equals(item.getBuildStatus_dictText()) ? R.color.color_969799 : R.color.colorPrimary));
        helper.setText(R.id.tv_danger_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_danger_content, TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());

        // Registers the container as a child-click target, so the child-click listener set on the
        // adapter receives this row's position.
        helper.addOnClickListener(R.id.container);
    }
}
