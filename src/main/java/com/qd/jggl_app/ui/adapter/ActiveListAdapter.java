/*
 * Binds activity rows in two layouts chosen by each ActiveBean's item type: type 0 uses the normal
 * layout and type 1 the edit layout. Both show the event name, report time, type name and a status
 * badge. Only the edit layout registers its delete area, so taps there reach the host's item-child
 * click listener.
 */
package com.qd.jggl_app.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.ActiveBean;

import java.util.List;

public class ActiveListAdapter extends BaseMultiItemQuickAdapter<ActiveBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public ActiveListAdapter(List<ActiveBean> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_active_normal_item);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_active_edit_item);
    }

    private static final String TAG = ActiveListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, ActiveBean item) {
        String typeName=item.getEventTypeName();
        int color=Color.parseColor("#F44253");
        String stateStr="未完成";
        int drawb=R.drawable.shape_red_radius_2;
        // The badge defaults to the unfinished label with the red-named background. Only status 30
        // switches text, color and background together: status 10 stays unfinished, while status
        // 30 shows the completed label.
        if(item.getStatus()==30){
            stateStr="已完成";
            color=Color.parseColor("#2F86F6");
            drawb=R.drawable.shape_theme_radius_2;
        }
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                helper.setText(R.id.tv_title,item.getEventName())
                        .setText(R.id.tv_date, item.getReportTime())
                        .setText(R.id.tv_type,typeName)
                        .setText(R.id.tv_type_answer,stateStr)
                        .setTextColor(R.id.tv_type_answer, color)
                        .setBackgroundRes( R.id.tv_type_answer, drawb);
                break;
            case TYPE_LEVEL_1:
                helper.setText(R.id.tv_title,item.getEventName())
                        .setText(R.id.tv_date, item.getReportTime())
                        .setText(R.id.tv_type,typeName)
                        .setText(R.id.tv_type_answer,stateStr)
                        .setTextColor(R.id.tv_type_answer, color)
                        .setBackgroundRes( R.id.tv_type_answer, drawb);
                // Only edit-type rows forward delete taps; normal rows bind the same fields
                // without it.
                helper.addOnClickListener(R.id.rl_delete);
                break;
        }
    }
}
