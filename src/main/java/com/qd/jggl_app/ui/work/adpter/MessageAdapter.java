/*
 * Binds notice messages into rows that show the title, content and send time, plus an unread
 * marker.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.MessageInfo;

import java.util.List;

/**
 * 通知公告适配器
 */

public class MessageAdapter extends BaseQuickAdapter<MessageInfo.MessageListBean, BaseViewHolder> {

    private Context context;

    public MessageAdapter(Context context, List<MessageInfo.MessageListBean> list) {
        super(R.layout.adapter_message_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageListBean item) {
        helper.setText(R.id.message_tile, item.getTitile())
                .setText(R.id.tv_content, item.getMsgContent())
                .setText(R.id.tv_send_time, item.getSendTime());

        // The marker shows only when the read flag is exactly "0"; any other value, including
        // null, hides it. Setting visibility in both branches keeps a recycled row from showing a
        // stale marker.
        if ("0".equals(item.getReadFlag())) {
            helper.getView(R.id.tv_is_red).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_is_red).setVisibility(View.GONE);
        }
    }

}
