/*
 * Binds each uploading document into a row whose layout depends on the item's status code. Status
 * 1 shows only the document name, status 2 shows the progress bar with a failure label, and any
 * other value shows the progress bar with a percentage. Progress text and bar value are set on
 * every bind whatever the state. Clicks on the delete icon go to the adapter's child-click
 * listener, so the owning screen decides what to remove.
 */
package com.qd.jggl_app.ui.work.adpter.gas;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.gas.UpLoadDocnmentInfo;

import java.util.List;

/**
 * Description:燃气上传档案适配器
 */
public class UploadDocumentAdapter extends BaseQuickAdapter<UpLoadDocnmentInfo, BaseViewHolder> {

    public UploadDocumentAdapter(List<UpLoadDocnmentInfo> data) {
        super(R.layout.adapter_upload_document, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpLoadDocnmentInfo item) {
        helper.setText(R.id.tv_progress, item.getCurrentProgress() + "%");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setProgress(item.getCurrentProgress());
        helper.addOnClickListener(R.id.iv_delete_file);
        // Every branch sets the visibility of the views it toggles explicitly, because recycled
        // rows keep whatever visibility an earlier item left.
        if (item.getStatus() == 1) {
            progressBar.setVisibility(View.GONE);
            helper.getView(R.id.tv_progress).setVisibility(View.GONE);
            helper.getView(R.id.tv_status_fail).setVisibility(View.GONE);
            helper.getView(R.id.tv_document_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_document_name, item.getDocumentName());
        } else {
            if (item.getStatus() == 2) {
                helper.getView(R.id.tv_status_fail).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_progress).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_status_fail).setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_document_name).setVisibility(View.GONE);
        }
    }
}
