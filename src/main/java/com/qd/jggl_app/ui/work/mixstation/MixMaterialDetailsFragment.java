/*
 * Shows the material list for one mix-station record in a vertical list. onViewCreated binds the
 * views, reads mixStationDataId from the fragment arguments and calls getDate. getDate asks
 * MixStationViewModel.mixMaterialInfo for the data and swaps the result into the adapter.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixMaterialDetailsAdapter;

import java.util.Collections;

/**
 * 描述 混凝土搅拌站    材料详情
 */

public class MixMaterialDetailsFragment extends BaseLazyFragment {
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;


    MixMaterialDetailsAdapter adapter;
    MixStationViewModel viewModel;
    String mixStationDataId;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        mixStationDataId = getArguments().getString("mixStationDataId");
        viewModel = new MixStationViewModel(getContext());
        recyclerDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the RecyclerView is ready before the data arrives.
        adapter = new MixMaterialDetailsAdapter(Collections.emptyList());
        recyclerDetail.setAdapter(adapter);
        getDate();
    }

    private void getDate() {
        viewModel.mixMaterialInfo(mixStationDataId, datas -> {
            adapter.setNewData(datas);
            // The whole list arrives in one call, so load-more is closed at once.
            adapter.loadMoreEnd();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated.
        unbinder.unbind();
    }
}
