/*
 * Binds each equipment record to one list row that shows its work point, name and status text,
 * with "--" in place of an empty name or status. The row's background, text colors and status dot
 * are chosen by two things: the item's own select flag, and whether the status text equals one
 * fixed literal. The adapter only reads the select flag, so code that changes it must refresh the
 * list before the new colors appear.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationEquipmentInfo;

import java.util.List;

public class MixStationEquipmentAdapter extends BaseQuickAdapter<MixStationEquipmentInfo, BaseViewHolder> {

    public MixStationEquipmentAdapter(List<MixStationEquipmentInfo> data) {
        super(R.layout.adapter_mixstation_equipment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixStationEquipmentInfo item) {
        // The work point is set as it comes, with no "--" fallback, unlike the two fields below.
        helper.setText(R.id.work_point, item.getProjectId_dictText());
        helper.setText(R.id.tv_equipment_name, TextUtils.isEmpty(item.getName()) ? "--" : item.getName());
        // Appending "" turns the status into a string, and a null value would become "null". The
        // null check therefore has to run first so that null falls through to "--".
        helper.setText(R.id.tv_status, item.getStatusText() != null && !TextUtils.isEmpty(item.getStatusText() + "") ? item.getStatusText() + "" : "--");

        // Each branch sets the background, all three text colors and the dot. A recycled row keeps
        // whatever a previous item set, so no branch may skip any of them.
        if (item.isSelect()) {
            helper.getView(R.id.root_item).setBackgroundResource(R.drawable.shape_blue_4);
            ((TextView) helper.getView(R.id.work_point)).setTextColor(ContextCompat.getColor(mContext, R.color.color_B3FFFFFF));
            ((TextView) helper.getView(R.id.tv_equipment_name)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.white));

            // A selected row whose status matches the literal gets the stroked green dot. Any
            // other status gets the gray dot.
            if(("生产中").equals(item.getStatusText())){
                helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.round_green_stroke);
            }else{
                helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.round_gray_point);
            }
        } else {
            helper.getView(R.id.root_item).setBackgroundResource(R.drawable.shape_white_radius_4);
            ((TextView) helper.getView(R.id.work_point)).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF969799));
            ((TextView) helper.getView(R.id.tv_equipment_name)).setTextColor(ContextCompat.getColor(mContext, R.color.color_323333));
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.color_646566));

            // The unselected branch uses the same literal test but a filled green dot. A
            // non-matching status gets the same gray dot as a selected row.
            if(("生产中").equals(item.getStatusText())){
                helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.round_green_point);
            }else{
                helper.getView(R.id.iv_status).setBackgroundResource(R.drawable.round_gray_point);
            }
        }
    }
}
