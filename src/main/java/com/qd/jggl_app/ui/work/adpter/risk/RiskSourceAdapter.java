/*
 * Binds risk-related document records into rows that show type, title, creator, time and approval
 * status, with buttons to view the attachment or open the approval screen. The approval button is
 * hidden for rows whose type text is "风险源信息" and shown for all others.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.RiskRelevantInfo;

import java.util.List;

public class RiskSourceAdapter extends BaseQuickAdapter<RiskRelevantInfo.RiskRelevantItemInfo, BaseViewHolder> {

    public RiskSourceAdapter(List<RiskRelevantInfo.RiskRelevantItemInfo> data) {
        super(R.layout.adapter_risk_relevant, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RiskRelevantInfo.RiskRelevantItemInfo item) {
        AppCompatTextView btn_status = helper.getView(R.id.btn_status);

        helper.setText(R.id.tv_risk_type, item.getType_dictText());
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous row's state.
        if (item.getType_dictText().equals("风险源信息")) {
            helper.getView(R.id.tv_approve).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_approve).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getDocumentName()) ? "" : item.getDocumentName());
        helper.setText(R.id.tv_owner_name, TextUtils.isEmpty(item.getCreateBy()) ? "" : item.getCreateBy());
        helper.setText(R.id.tv_time_name, item.getCreateTime());
        btn_status.setText(item.getCheckStatus_dictText());
        // Only the exact status text "审批通过" is colored green; every other status, including null,
        // is orange.
        if ("审批通过".equals(item.getCheckStatus_dictText())) {
            //审批通过
            btn_status.setTextColor(Color.parseColor("#FF0D952F"));
        } else {
            btn_status.setTextColor(Color.parseColor("#FFFC8C14"));
        }

        helper.getView(R.id.tv_view_document).setOnClickListener(v -> ARouter.getInstance().build("/app/workView/Document/Activity")
                .withString("attachment", item.getAttachment()).navigation());

        // The approval screen receives the record id together with the current status text.
        helper.getView(R.id.tv_approve).setOnClickListener(v -> ARouter.getInstance().build("/app/workDocument/Approval/Activity")
                .withString("id", item.getId())
                .withString("checkStatus_dictText", item.getCheckStatus_dictText())
                .navigation());

    }
}
