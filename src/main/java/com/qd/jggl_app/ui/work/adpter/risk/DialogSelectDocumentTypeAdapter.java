/*
 * Lists document types as single text rows, each showing its title. Selectable items get dark text
 * and the rest get gray. This adapter only colors the rows and does not block clicks on the gray
 * ones.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.risk.RiskDocumentInfo;

import java.util.List;

public class DialogSelectDocumentTypeAdapter extends BaseQuickAdapter<RiskDocumentInfo, BaseViewHolder> {

    public DialogSelectDocumentTypeAdapter(List<RiskDocumentInfo> data) {
        super(R.layout.adaptr_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskDocumentInfo item) {
        // Both branches set a color because a recycled row keeps the color of the item it showed
        // before.
        if(!item.getCanSelect()){
            ((AppCompatTextView)helper.getView(R.id.tv_context)).setTextColor(Color.parseColor("#FF969799"));
        }else{
            ((AppCompatTextView)helper.getView(R.id.tv_context)).setTextColor(Color.parseColor("#FF323333"));
        }
        helper.setText(R.id.tv_context, item.getTitle());
    }
}
