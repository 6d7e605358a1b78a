/*
 * Shows one video warning record passed in the arguments: five text fields from its hidden trouble
 * info and a four-column grid of its live-situation images. The image list comes from splitting a
 * single '|'-separated string. Tapping an image routes to a full-size viewer with the whole list
 * and the tapped position. Views are bound in onViewCreated and unbound in onDestroyView.
 */
package com.qd.jggl_app.ui.work.video;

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
import com.qd.jggl_app.ui.work.WorkViewModel;
import com.qd.jggl_app.ui.work.adpter.ImageAdapter;
import com.qd.jggl_app.ui.work.model.VideoWaringDetailInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class VideoIntroductionFragment extends BaseLazyFragment {
    Unbinder unbinder;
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
    WorkViewModel viewModel;
    ImageAdapter adapter;
    VideoWaringDetailInfo videoWaringDetailInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new WorkViewModel(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_fragment_introduction;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        adapter = new ImageAdapter(Collections.emptyList());
        // The caller must put a VideoWaringDetailInfo in the arguments under this key.
        videoWaringDetailInfo = (VideoWaringDetailInfo) getArguments().getSerializable("videoWaringDetailInfo");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(getActivity(), 8), false, false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ArrayList<String> imgUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getLiveSituation())) {
            // "a|b" splits into [a, b], and the pipe is escaped because split takes a regex. A
            // value with no pipe becomes a one-item list, and an empty value leaves the adapter on
            // its empty list.
            if (videoWaringDetailInfo.getHiddenTroubleInfo().getLiveSituation().contains("|")) {
                imgUrls = new ArrayList<>(Arrays.asList(videoWaringDetailInfo.getHiddenTroubleInfo().getLiveSituation().split("\\|")));
            } else {
                imgUrls.add(videoWaringDetailInfo.getHiddenTroubleInfo().getLiveSituation());
            }
            adapter.setNewData(imgUrls);
        }
        // imgUrls may be reassigned above, so the listener captures this effectively final copy.
        ArrayList<String> finalImgUrls = imgUrls;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets the same list the grid shows, so position indexes straight into
                // it.
                ARouter.getInstance().build("/app/workBig/Image/Activity").withStringArrayList("imgUrls", finalImgUrls).withInt("position", position).navigation();
            }
        });

        // isEmpty is true for null, so a missing code, name or type shows as an empty string.
        tvTroubleId.setText(TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getProjectCode()) ? "" : videoWaringDetailInfo.getHiddenTroubleInfo().getProjectCode());
        tvTroubleAddress.setText(TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getProjectName()) ? "" : videoWaringDetailInfo.getHiddenTroubleInfo().getProjectName());
        tvTroublePosition.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getCameraName());
        tvTroubleType.setText(!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getTypeName()) ? videoWaringDetailInfo.getHiddenTroubleInfo().getTypeName() : "");
        tvTroubleContent.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references so the fragment holds none after its view is destroyed.
        unbinder.unbind();
    }
}
