/*
 * Binds approval flow elements to record rows. Each row shows the time of the element's first
 * comment and an uploader label built from the assignee and the task's department names.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.ListFlowElementVoBean;

import java.util.List;

public class DocumentApprovalRecordAdapter extends BaseQuickAdapter<ListFlowElementVoBean, BaseViewHolder> {

    public DocumentApprovalRecordAdapter(List<ListFlowElementVoBean> data) {
        super(R.layout.adapter_document_approval_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListFlowElementVoBean item) {

        // The task instance is dereferenced without a check here and below, so each item must have
        // one.
        AppCompatTextView tv_time = helper.getView(R.id.tv_time);

        // Only the first comment's time is shown. A null or empty comment list clears the time
        // text.
        if (item.getTaskInstanceVo().getCommentVo() != null && !item.getTaskInstanceVo().getCommentVo().isEmpty()) {

            tv_time.setText(item.getTaskInstanceVo().getCommentVo().get(0).getTime());
        } else {
            tv_time.setText("");
        }

        String strText = "--";
        // For example, assignee "A" with departments "D" gives "A(D)", and with empty departments
        // gives "A(--)". An empty assignee leaves just "--".
        if (!TextUtils.isEmpty(item.getAssignee())) {
            strText = item.getAssignee() + "(" + (TextUtils.isEmpty(item.getTaskInstanceVo().getDepartNames()) ? "--" : item.getTaskInstanceVo().getDepartNames()) + ")";
        }
        helper.setText(R.id.tv_uploader_name, strText);
    }
}
