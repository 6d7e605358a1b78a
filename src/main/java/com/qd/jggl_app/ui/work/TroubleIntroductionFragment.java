/*
 * Shows one hidden-trouble record passed in the fragment arguments under troubleInfo. The details
 * are project code and name, city plus address, type and troubleshooting text, and a four-column
 * grid shows the live-situation photos. The photo URLs come from one '|'-separated string, and
 * tapping a photo opens the big-image route with the whole URL list and the tapped position. Views
 * are bound in onViewCreated and released through the stored Unbinder in onDestroyView.
 */
package com.qd.jggl_app.ui.work;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.adpter.ImageAdapter;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TroubleIntroductionFragment extends BaseLazyFragment {
    @BindView(R.id.tv_trouble_id)
    AppCompatTextView tvTroubleId;
    @BindView(R.id.tv_trouble_address)
    AppCompatTextView tvTroubleAddress;
    @BindView(R.id.tv_trouble_position)
    AppCompatTextView tvTroublePosition;
    @BindView(R.id.tv_trouble_type)
    AppCompatTextView tvTroubleType;
    @BindView(R.id.tv_trouble_content)
    AppCompatTextView tvTroubleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ImageAdapter adapter;
    TroubleInfo troubleInfo;
    Unbinder unbinder;
    WorkViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is built from the host activity as soon as the fragment is attached,
        // before any view exists.
        viewModel = new WorkViewModel(getActivity());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Starts empty and receives data only when there is a live-situation string; otherwise the
        // grid shows nothing.
        adapter = new ImageAdapter(Collections.emptyList());
        // Requires a troubleInfo argument; every value shown below is read from its hidden-trouble
        // info.
        troubleInfo = (TroubleInfo) getArguments().getSerializable("troubleInfo");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(getActivity(), 8), false, false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        List<String> imgUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(troubleInfo.getHiddenTroubleInfo().getLiveSituation())) {
            // split takes a regex, so the bar is escaped: a|b|c yields a, b and c, while a value
            // without a bar becomes a one-item list.
            if (troubleInfo.getHiddenTroubleInfo().getLiveSituation().contains("|")) {
                imgUrls.addAll(Arrays.asList(troubleInfo.getHiddenTroubleInfo().getLiveSituation().split("\\|")));
            } else {
                imgUrls.add(troubleInfo.getHiddenTroubleInfo().getLiveSituation());
            }
            adapter.setNewData(imgUrls);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because imgUrls is created as an ArrayList; the viewer gets every
                // URL and starts at the tapped index.
                ARouter.getInstance().build("/app/workBig/Image/Activity").withStringArrayList("imgUrls", (ArrayList<String>) imgUrls).withInt("position", position).navigation();
            }
        });
        // Empty or null values are shown as an empty string.
        tvTroubleId.setText(TextUtils.isEmpty(troubleInfo.getHiddenTroubleInfo().getProjectCode()) ? "" : troubleInfo.getHiddenTroubleInfo().getProjectCode());
        tvTroubleAddress.setText(TextUtils.isEmpty(troubleInfo.getHiddenTroubleInfo().getProjectName()) ? "" : troubleInfo.getHiddenTroubleInfo().getProjectName());
        // City name and address are joined with no separator between them.
        tvTroublePosition.setText(String.format("%s%s",
                troubleInfo.getHiddenTroubleInfo().getCityName(), troubleInfo.getHiddenTroubleInfo().getAddress()));
        tvTroubleType.setText(!TextUtils.isEmpty(troubleInfo.getHiddenTroubleInfo().getTypeName()) ? troubleInfo.getHiddenTroubleInfo().getTypeName() : "");
        tvTroubleContent.setText(troubleInfo.getHiddenTroubleInfo().getTroubleShoot());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewCreated so the fragment holds no stale views once its
        // view is destroyed.
        unbinder.unbind();
    }

}
