/*
 * Shows the processing history of one video warning record. Once the view exists, the fragment
 * injects its routed id and asks the view model for the record's details. It then builds a list
 * with a header row showing the uploader and time, followed by the historic task entries. The
 * record is loaded again whenever a RefreshVideoWaringEvent arrives while the view is alive.
 * onAttach must run before onViewCreated, because the view model it creates serves the first
 * request.
 */
package com.qd.jggl_app.ui.work.video;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshVideoWaringEvent;
import com.qd.jggl_app.ui.work.adpter.video.VideoRecordAdapter;
import com.qd.jggl_app.ui.work.model.VideoWaringDetailInfo;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRecordFragment extends BaseLazyFragment {

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Set by the bind in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;

    VideoViewModel viewModel;

    /**
     * Last detail record delivered by the view model; setData reads everything from it, so it must
     * be assigned before setData runs.
     */
    VideoWaringDetailInfo videoWaringDetailInfo;

    VideoRecordAdapter adapter;

    @Autowired
    String id;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new VideoViewModel(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Injection runs before requestData so that id already holds the routed value when the
        // request is sent.
        ARouter.getInstance().inject(this);
        requestData();
    }

    private void requestData() {
        // The callback stores the result and rebuilds the whole list, so each refresh installs a
        // new adapter instead of updating the old one.
        viewModel.getVideoDetail(id, videoWaringDetailInfo ->
                {
                    this.videoWaringDetailInfo = videoWaringDetailInfo;
                    setData();
                }
        );
    }

    private void setData() {
        LinearLayoutManager layargerManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layargerManager);
        // The new adapter starts empty; its rows arrive at the end through setNewData, after the
        // header is attached.
        adapter = new VideoRecordAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        View headerView = View.inflate(getActivity(), R.layout.include_header_record, null);
        AppCompatTextView tvTime = headerView.findViewById(R.id.tv_time);
        AppCompatTextView tvUploader = headerView.findViewById(R.id.tv_uploader_name);
        AppCompatTextView tvTroubleStatus = headerView.findViewById(R.id.tv_trouble_status);
        tvTroubleStatus.setText(R.string.warning_report);
        // With at least one historic task, the header uses the first entry's assignee, that
        // entry's first department name and its start time, e.g. assignee A in department D gives
        // "A (D)". Otherwise it falls back to the record's creator, departments and creation time.
        if (!CollectionUtils.isEmpty(videoWaringDetailInfo.getTaskNodesAndStatus().getListHistoricTaskInstanceVo())) {
            tvUploader.setText(String.format("%s (%s)",
                    videoWaringDetailInfo.getTaskNodesAndStatus()
                            .getListHistoricTaskInstanceVo().get(0).getAssignee(), videoWaringDetailInfo.getTaskNodesAndStatus()
                            .getListHistoricTaskInstanceVo().get(0).getDepartNames().get(0)));
            tvTime.setText(videoWaringDetailInfo.getTaskNodesAndStatus()
                    .getListHistoricTaskInstanceVo().get(0).getStartTime());
        } else {
            tvUploader.setText(String.format("%s (%s)", videoWaringDetailInfo.getHiddenTroubleInfo().getCreateBy(),
                    videoWaringDetailInfo.getHiddenTroubleInfo().getDepartNames()));
            tvTime.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getCreateTime());
        }
        // The 60 dp bottom padding is applied unless the task state equals the closed-state label;
        // for a closed task no padding is set here.
        if (!videoWaringDetailInfo.getTaskState().equals("已关闭")) {
            recyclerView.setPadding(0, 0, 0, ScreenUtils.dip2px(getActivity(), 60));
        }
        adapter.addHeaderView(headerView, 0);
        adapter.setNewData(videoWaringDetailInfo.getTaskNodesAndStatus().getListHistoricTaskInstanceVo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so refresh events stop arriving before the view
        // bindings are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshVideoWaringEvent event) {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_record;
    }
}
