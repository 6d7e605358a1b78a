/*
 * Shows a list of camera entries, with one text row per entry holding the camera name.
 */
package com.qd.jggl_app.ui.work.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.VideoCameraInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class DialogAdapter extends BaseQuickAdapter<VideoCameraInfo.VideoCameraItemInfo, BaseViewHolder> {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DialogAdapter(List<VideoCameraInfo.VideoCameraItemInfo> data) {
        super(R.layout.adaptr_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCameraInfo.VideoCameraItemInfo item) {
        // Only the name is bound; no other field of the camera item affects the row.
        helper.setText(R.id.tv_context, item.getCameraName());
    }
}
