/*
 * Binds each flow element of a mixing-station warning's handling process into a record row. The
 * row shows the task name, assignee, start time, approval result, comment and a four-column grid
 * of attached images. Unlike the gas record row, an element may have no task instance; the row
 * then shows only its name and assignee, with time, result and comment cleared. Attachments joined
 * by '|' are split into one list that feeds both the grid and the full-screen image route opened
 * on tap.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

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
import com.qd.jggl_app.ui.work.model.mixstation.MixRecorcInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MixRecordAdapter extends BaseQuickAdapter<MixRecorcInfo.ListFlowElementVoBean, BaseViewHolder> {

    public MixRecordAdapter(List<MixRecorcInfo.ListFlowElementVoBean> data) {
        super(R.layout.adapter_mix_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MixRecorcInfo.ListFlowElementVoBean item) {
        AppCompatTextView tvTime = holder.getView(R.id.tv_time);
        AppCompatTextView tempFault = holder.getView(R.id.tv_trouble_status);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // Added only when absent, since recycled rows keep their decorations and repeated adds
        // would multiply the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(mContext, 3), false, false));
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        FixImageAdapter adapter = new FixImageAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);

        ArrayList<String> listData = new ArrayList<>();
        // A missing task instance or empty attachment string leaves the grid empty; otherwise
        // "x.png|y.png" becomes [x.png, y.png], the bar escaped because split takes a regex.
        if (null != item.getTaskInstanceVo() && !TextUtils.isEmpty(item.getTaskInstanceVo().getAttachments())) {
            if (item.getTaskInstanceVo().getAttachments().contains("|")) {
                listData.addAll(Arrays.asList(item.getTaskInstanceVo().getAttachments().split("\\|")));
            } else {
                String imgs = item.getTaskInstanceVo().getAttachments();
                listData.add(imgs);
            }
            adapter.setNewData(listData);
        }

        adapter.setOnItemClickListener((adapter1, view, position) -> ARouter.getInstance().build("/app/workBig/Image/Activity")
                .withStringArrayList("imgUrls", listData).withInt("position", position).navigation());


        // The removal-warning task shows the rl4 block instead of rl2; each branch sets both
        // blocks, so a recycled row does not keep the previous item's choice.
        if ("消除警告".equals(item.getTaskName())) {
            holder.getView(R.id.rl2).setVisibility(View.GONE);
            holder.getView(R.id.rl4).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl2).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl4).setVisibility(View.GONE);
        }

        tempFault.setText(item.getTaskName());
        // Time, result and comment are cleared first, so a recycled row shows nothing stale when
        // this item has no task instance or no comments.
        tvTime.setText("");
        holder.setText(R.id.tv_name2, "");
        holder.setText(R.id.tv_name3, "");
        if (item.getTaskInstanceVo() != null) {
            tvTime.setText(item.getTaskInstanceVo().getStartTime());
            if (item.getTaskInstanceVo().getCommentVo() != null && item.getTaskInstanceVo().getCommentVo().size() > 0) {
                // Only the first comment is used; status "1" shows agree in color_0D952F, and
                // anything else shows refuse in color_FF521E.
                holder.setText(R.id.tv_name2, item.getTaskInstanceVo().getCommentVo().get(0).getTaskStatus().equals("1") ? "同意" : "拒绝");
                holder.setTextColor(R.id.tv_name2, ContextCompat.getColor(mContext, item.getTaskInstanceVo().getCommentVo().get(0).getTaskStatus().equals("1") ? R.color.color_0D952F : R.color.color_FF521E));
                holder.setText(R.id.tv_name3, item.getTaskInstanceVo().getCommentVo().get(0).getTaskComment());
            }
        }
        holder.setText(R.id.tv_name1, item.getAssignee());
    }


}
