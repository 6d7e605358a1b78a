/*
 * Shows the report history of one mix-station warning as a list with a header card. Once the view
 * exists, the fragment reads the warning id and product info from its arguments and asks
 * MixStationViewModel for the process record. setData then rebuilds the adapter from the reply,
 * keeping only flow steps that carry comments. A RefreshMixDetailEvent repeats the request, and
 * the EventBus registration and view binding last from onViewCreated to onDestroyView.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshMixDetailEvent;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixRecordAdapter;
import com.qd.jggl_app.ui.work.model.mixstation.MixRecorcInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上报记录
 */
public class MixRecordFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @Autowired
    String mixWarnInfoId;
    MixStationViewModel viewModel;
    MixRecordAdapter adapter;
    /**
     * Reused across refreshes: setData clears and refills it, then hands this same list to the
     * adapter.
     */
    List<MixRecorcInfo.ListFlowElementVoBean> flowElementVoBeanList;
    MixRecorcInfo mixRecorcInfo;
    MixStationProdectInfo mixStationProdectInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new MixStationViewModel(context);
        flowElementVoBeanList = new ArrayList<>();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_record;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same object
        // twice, so a recreated view needs that earlier unregister.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        mixWarnInfoId=getArguments().getString("mixWarnInfoId");
        // setData reads this object without a null check, so callers must put both "mixWarnInfoId"
        // and a serialized "mixStationProdectInfo" into the arguments.
        mixStationProdectInfo= (MixStationProdectInfo) getArguments().getSerializable("mixStationProdectInfo");
        requestData();

    }

    private void requestData() {
        viewModel.mixGetProcessInfo(mixWarnInfoId, recorcInfo -> {
            mixRecorcInfo=recorcInfo;
            setData();
        });
    }

    private void setData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter on each call means every refresh ends with exactly one header, instead of
        // another header added to an old adapter.
        adapter = new MixRecordAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        View view = View.inflate(getActivity(), R.layout.include_header_record, null);
        AppCompatTextView tvTime = view.findViewById(R.id.tv_time);
        AppCompatTextView tvUploaderName = view.findViewById(R.id.tv_uploader_name);

        AppCompatTextView tv_trouble_status = view.findViewById(R.id.tv_trouble_status);
        tv_trouble_status.setText(R.string.warning_report);
        tvUploaderName.setText(mixStationProdectInfo.getCreateBy());
        tvTime.setText(mixStationProdectInfo.getCreateTime());
        // The first flow element's task name decides the padding: unless it reads "已关闭", the list
        // gets bottom padding from ScreenUtils.dip2px(…, 60). The record therefore must hold at
        // least one flow element.
        if (!mixRecorcInfo.getListFlowElementVo().get(0).getTaskInstanceVo().getName().equals("已关闭")){
            recyclerView.setPadding(0,0,0, ScreenUtils.dip2px(getActivity(),60));
        }
        adapter.addHeaderView(view, 0);
        flowElementVoBeanList.clear();
        // Keeps an element only when its task instance exists and has a non-empty comment list; of
        // three steps where one has no task instance and one has an empty comment list, one row is
        // shown.
        for (int i = 0; i < mixRecorcInfo.getListFlowElementVo().size(); i++) {
            if (mixRecorcInfo.getListFlowElementVo().get(i).getTaskInstanceVo() != null) {
                if (mixRecorcInfo.getListFlowElementVo().get(i).getTaskInstanceVo().getCommentVo() != null) {
                    if (mixRecorcInfo.getListFlowElementVo().get(i).getTaskInstanceVo().getCommentVo().size() > 0){
                        flowElementVoBeanList.add(mixRecorcInfo.getListFlowElementVo().get(i));
                    }

                }
            }
        }
        adapter.setNewData(flowElementVoBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because requestData ends in setData, which changes the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshMixDetailEvent refreshMixDetailEvent) {
        requestData();
    }
}
