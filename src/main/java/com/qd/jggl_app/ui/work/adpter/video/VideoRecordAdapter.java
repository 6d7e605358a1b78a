/*
 * Binds approval history entries as record rows showing the step name, time, assignee, an
 * agree-or-reject verdict and a comment, plus a four-column grid of attachment images. Only the
 * first entry of each item's commentVo list is read. Tapping an image opens the big-image route
 * with the full URL list and the tapped position.
 */
package com.qd.jggl_app.ui.work.adpter.video;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.adpter.FixImageAdapter;
import com.qd.jggl_app.ui.work.model.ListHistoricTaskInstanceVoBean;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VideoRecordAdapter extends BaseQuickAdapter<ListHistoricTaskInstanceVoBean, BaseViewHolder> {
    public VideoRecordAdapter(List<ListHistoricTaskInstanceVoBean> data) {
        super(R.layout.adapter_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListHistoricTaskInstanceVoBean item) {
        AppCompatTextView tv_time = helper.getView(R.id.tv_time);
        AppCompatTextView tv_trouble_status = helper.getView(R.id.tv_trouble_status);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new four-column layout manager and image adapter are set on every bind, so the nested
        // grid never shows images from the row it was recycled from.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // addItemDecoration stacks, so the count check keeps a recycled row from gaining spacing
        // twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration
                    (4, ScreenUtils.dp2PxInt(mContext, 3), false, false));
        }
        recyclerView.setLayoutManager(layoutManager);
        FixImageAdapter fixImageAdapter1 = new FixImageAdapter(Collections.emptyList());
        recyclerView.setAdapter(fixImageAdapter1);
        List<String> imgUrls = new ArrayList<>();
        // Attachments are pipe-separated: a|b gives two URLs and a single value gives one; with
        // none, the grid keeps its empty list.
        if (!TextUtils.isEmpty(item.getAttachments())) {
            if (item.getAttachments().contains("|")) {
                imgUrls.addAll(Arrays.asList(item.getAttachments().split("\\|")));
            } else {
                imgUrls.add(item.getAttachments());
            }
            fixImageAdapter1.setNewData(imgUrls);
        }
        fixImageAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ArrayList cast holds because imgUrls was created as one; the viewer receives
                // the same list the grid shows.
                ARouter.getInstance()
                        .build("/app/workBig/Image/Activity")
                        .withStringArrayList("imgUrls", (ArrayList<String>) imgUrls)
                        .withInt("position", position)
                        .navigation();
            }
        });
        tv_trouble_status.setText(item.getName());
        // commentVo must be non-null and hold at least one entry, or this line throws.
        tv_time.setText(item.getCommentVo().get(0).getTime());
        tv_trouble_status.setText(item.getName());

        helper.setText(R.id.tv_name1, item.getAssignee());
        // Status 1 reads as 同意 (agree) in green; any other value reads as 拒绝 (reject) in red.
        helper.setText(R.id.tv_name2, item.getCommentVo().get(0).getTaskStatus().equals("1") ? "同意" : "拒绝");
        helper.setTextColor(R.id.tv_name2, ContextCompat.getColor(mContext, item.getCommentVo().get(0).getTaskStatus().equals("1") ? R.color.color_0D952F : R.color.color_FF521E));
        helper.setText(R.id.tv_name3, item.getCommentVo().get(0).getTaskComment());
    }
}
