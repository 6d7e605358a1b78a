/*
 * Binds each historic task of a gas hazard's processing flow into a record row: time, status
 * label, assignee, approval result, comment and a four-column grid of attached images. Attachments
 * arrive as one string joined by '|'. That string is split into a list that both feeds the image
 * grid and is passed to the full-screen image route when a thumbnail is tapped. Time, result and
 * comment are read only from the first entry of the item's comment list.
 */
package com.qd.jggl_app.ui.work.adpter.gas;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.adpter.FixImageAdapter;
import com.qd.jggl_app.ui.work.model.gas.GasDealWithProcessInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GasRecordAdapter extends BaseQuickAdapter<GasDealWithProcessInfo.ListHistoricTaskInstanceVoBean, BaseViewHolder> {

    public GasRecordAdapter(List<GasDealWithProcessInfo.ListHistoricTaskInstanceVoBean> data) {
        super(R.layout.adapter_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GasDealWithProcessInfo.ListHistoricTaskInstanceVoBean item) {
        AppCompatTextView tvTime = holder.getView(R.id.tv_time);
        AppCompatTextView tempFault = holder.getView(R.id.tv_trouble_status);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // Rows are recycled, so the spacing decoration is added only once per inner RecyclerView;
        // adding it on every bind would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(mContext, 3), false, false));
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new image adapter is set on every bind, so a recycled row does not keep the previous
        // item's images; it starts empty and is filled below only when attachments exist.
        FixImageAdapter adapter = new FixImageAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);

        ArrayList<String> listData = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getAttachments())) {
            // split takes a regex, so the bar is escaped; for example "a.jpg|b.jpg" becomes
            // [a.jpg, b.jpg], while a string without '|' becomes a one-element list.
            if (item.getAttachments().contains("|")) {
                listData.addAll(Arrays.asList(item.getAttachments().split("\\|")));
            } else {
                String imgs = item.getAttachments();
                listData.add(imgs);
            }
            adapter.setNewData(listData);
        }

        // Task names containing the removal or review keyword are shown as fixed labels; any other
        // name is shown unchanged.
        if (item.getName().contains("消除")) {
            tempFault.setText("隐患消除");
        } else if (item.getName().contains("复核")) {
            tempFault.setText("隐患复核");
        } else {
            tempFault.setText(item.getName());
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> ARouter.getInstance().build("/app/workBig/Image/Activity")
                .withStringArrayList("imgUrls", listData).withInt("position", position).navigation());
        tvTime.setText(item.getCommentVo().get(0).getTime());

        holder.setText(R.id.tv_name1, item.getAssignee());
        // Task status "1" shows agree in color_0D952F; any other value shows refuse in
        // color_FF521E.
        boolean equals = item.getCommentVo().get(0).getTaskStatus().equals("1");
        holder.setText(R.id.tv_name2, equals ? "同意" : "拒绝");
        holder.setTextColor(R.id.tv_name2, ContextCompat.getColor(mContext, item.getCommentVo().get(0).getTaskStatus().equals("1") ? R.color.color_0D952F : R.color.color_FF521E));
        holder.setText(R.id.tv_name3, item.getCommentVo().get(0).getTaskComment());
    }


}
