/*
 * Shows a gas warning's handling history as a list, with a header naming who started it and when.
 * The warning arrives as a Serializable argument under "gasDetailBean". Once the view exists, the
 * list and header are set up, and GasViewModel loads the process record whose callback fills the
 * header and replaces the list data. The view model is created in onAttach, so it already exists
 * when onViewCreated issues the request.
 */
package com.qd.jggl_app.ui.work.gas;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.adpter.gas.GasRecordAdapter;
import com.qd.jggl_app.ui.work.model.gas.GasDealWithProcessInfo;
import com.qd.jggl_app.ui.work.model.gas.GasDetailBean;
import com.qd.jggl_app.util.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.Collections;

/**
 * 燃气预警详情处置记录
 */
public class GasWaringDealRecordFragment extends BaseLazyFragment {

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GasRecordAdapter adapter;

    GasDetailBean gasDetailBean;
    GasViewModel viewModel;
    /**
     * These header views are looked up in the separately inflated header layout, because the
     * header is not part of the fragment layout that ButterKnife binds.
     */
    AppCompatTextView tvTime;
    AppCompatTextView tvPeople;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new GasViewModel(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry this key. The bean supplies the id for the request and the
        // fallback time and creator for the header.
        gasDetailBean = (GasDetailBean) this.getArguments().getSerializable("gasDetailBean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list starts empty; setNewData replaces it when the reply arrives.
        adapter = new GasRecordAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        View headView = View.inflate(getActivity(), R.layout.include_header_record, null);
        tvTime = headView.findViewById(R.id.tv_time);
        tvPeople = headView.findViewById(R.id.tv_uploader_name);
        // The 60dp bottom padding is added only while the status differs from the closed text, and
        // dip2px converts it to pixels for the current screen.
        if (!gasDetailBean.getWarnStatus().equals("已关闭")) {
            recyclerView.setPadding(0, 0, 0, ScreenUtils.dip2px(getActivity(), 60));

        }
        // Adding the header at position 0 keeps it above every record row.
        adapter.addHeaderView(headView, 0);
        requstData();
    }

    private void requstData() {
        viewModel.getGasWarnInfoProcess(gasDetailBean.getId(), new Consumer<GasDealWithProcessInfo>() {
            @Override
            public void accept(GasDealWithProcessInfo gasDealWithProcessInfo) {
                // A null or empty history list makes the header fall back to the warning's own
                // create time and creator. The department comes from the first flow element's
                // task, shown as -- when empty; for example, creator A with no department shows "A
                // (--)".
                if (gasDealWithProcessInfo.getListHistoricTaskInstanceVo() == null) {
                    tvTime.setText(gasDetailBean.getCreateTime());
                    tvPeople.setText(String.format("%s (%s)", gasDetailBean.getCreateBy(), TextUtils.isEmpty(gasDealWithProcessInfo.getListFlowElementVo().get(0).getTaskInstanceVo().getDepartNames()) ? "--" : gasDealWithProcessInfo.getListFlowElementVo().get(0).getTaskInstanceVo().getDepartNames()));
                } else if (gasDealWithProcessInfo.getListHistoricTaskInstanceVo().size() == 0) {
                    tvTime.setText(gasDetailBean.getCreateTime());
                    tvPeople.setText(String.format("%s (%s)", gasDetailBean.getCreateBy(), TextUtils.isEmpty(gasDealWithProcessInfo.getListFlowElementVo().get(0).getTaskInstanceVo().getDepartNames()) ? "--" : gasDealWithProcessInfo.getListFlowElementVo().get(0).getTaskInstanceVo().getDepartNames()));
                } else {
                    // When history exists, the first entry supplies the assignee, its first
                    // department and the start time.
                    tvPeople.setText(String.format("%s (%s)", gasDealWithProcessInfo.getListHistoricTaskInstanceVo().get(0).getAssignee(), gasDealWithProcessInfo.getListHistoricTaskInstanceVo().get(0).getDepartNames().get(0)));
                    tvTime.setText(gasDealWithProcessInfo.getListHistoricTaskInstanceVo().get(0).getStartTime());
                }
                // The list shows the same history list that the header branches tested.
                adapter.setNewData(gasDealWithProcessInfo.getListHistoricTaskInstanceVo());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_record;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone.
        unbinder.unbind();
    }
}
