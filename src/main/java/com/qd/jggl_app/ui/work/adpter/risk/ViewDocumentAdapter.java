/*
 * Lists document entries, each a single string used both as the shown name and as the address
 * handed to the preview route.
 */
package com.qd.jggl_app.ui.work.adpter.risk;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;

import java.util.List;

public class ViewDocumentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ViewDocumentAdapter(List<String> data) {
        super(R.layout.adapter_view_cocument, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item) ? "" : item);

        helper.getView(R.id.tv_view_document).setOnClickListener(v -> ARouter.getInstance().build("/app/workDocument/Preview/Activity")
                .withString("downLoadUrl", item).navigation());

        // The download tap is not handled here; it reaches the host's item-child click listener
        // together with this row's position.
        helper.addOnClickListener(R.id.tv_download);
    }
}
