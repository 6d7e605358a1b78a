/*
 * Renders approval flow records. Each row shows the step name, the assignee, and the first
 * comment's time, result and remark, plus a nested four-column grid of attached images. Tapping a
 * thumbnail opens a full-size image viewer with all of that row's image URLs and the tapped
 * position.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<TroubleInfo.ListFlowElementVoBean, BaseViewHolder> {

    public RecordAdapter(List<TroubleInfo.ListFlowElementVoBean> data) {
        super(R.layout.adapter_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TroubleInfo.ListFlowElementVoBean item) {
        AppCompatTextView tv_time = helper.getView(R.id.tv_time);
        AppCompatTextView tv_trouble_status = helper.getView(R.id.tv_trouble_status);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and a new image adapter are created on every bind, so the nested
        // grid never shows images from the item this row held before.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // 复用的条目已带间距装饰，避免重复添加
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(mContext, 3), false, false));
        }
        recyclerView.setLayoutManager(layoutManager);
        FixImageAdapter imageAdapter = new FixImageAdapter(Collections.emptyList());
        recyclerView.setAdapter(imageAdapter);
        List<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getAttachments())) {
            if (item.getAttachments().contains("|")) {
                // Attachments arrive as one string of URLs separated by '|'. Because split takes a
                // regex, the bar is escaped. For example, "a.jpg|b.jpg" becomes [a.jpg, b.jpg],
                // and a string with no bar is treated as one URL.
                imageUrls.addAll(Arrays.asList(item.getAttachments().split("\\|")));
            } else {
                imageUrls.add(item.getAttachments());
            }
            imageAdapter.setNewData(imageUrls);
        }
        // The lambda captures this bind's imageUrls; the cast holds because the list was created
        // as an ArrayList.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/app/workBig/Image/Activity")
                    .withStringArrayList("imgUrls", (ArrayList<String>) imageUrls)
                    .withInt("position", position)
                    .navigation();
        });
        tv_trouble_status.setText(item.getName());
        // Only the first comment entry is read, so commentVo must hold at least one element.
        tv_time.setText(item.getCommentVo().get(0).getTime());

        tv_trouble_status.setText(item.getName());
        helper.setText(R.id.tv_name1, item.getAssignee());
        // Task status "1" shows the agreement text in green; any other value shows the refusal
        // text in red.
        helper.setText(R.id.tv_name2, item.getCommentVo().get(0).getTaskStatus().equals("1") ? "同意" : "拒绝");
        helper.setTextColor(R.id.tv_name2, item.getCommentVo().get(0).getTaskStatus().equals("1") ? ContextCompat.getColor(mContext, R.color.color_0D952F) : ContextCompat.getColor(mContext, R.color.color_FF521E));
        helper.setText(R.id.tv_name3, item.getCommentVo().get(0).getTaskComment());

    }
}
