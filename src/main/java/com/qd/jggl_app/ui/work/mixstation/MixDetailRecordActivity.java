/*
 * Shows one mixing-station production record: a collapsing header with project fields and tag
 * chips, above a tabbed ViewPager of detail pages. onCreate binds the views, lets ARouter fill id
 * from the Intent and sets up the tabs before requestData asks MixStationViewModel for the record.
 * The callback fills the header and hands the record and id to the pager adapter. Only then is the
 * adapter attached and the container made visible.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.mixstaion.FlowAdapter;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixDetailRecordPagerAdapter;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixWarningDetailInfo;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧搅拌站详情
 */
public class MixDetailRecordActivity extends BaseActivity {

    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    /**
     * Holds the tag texts split out of the record's exceed-status text.
     */
    List<String> tagFlowlist = new ArrayList<>();
    /**
     * ARouter fills this during onCreate, and requestData depends on it being set.
     */
    @Autowired String id;
    MixStationViewModel viewModel;


    @BindView(R.id.toolbar) CommonTitleBar toolbar;
    @BindView(R.id.tv_mix_desc) AppCompatTextView tvMixDesc;
    @BindView(R.id.tv_uploader_name) AppCompatTextView tvUploaderName;
    @BindView(R.id.tv_project_name) AppCompatTextView tvProjectName;
    @BindView(R.id.tv_work_number) AppCompatTextView tvWorkNumber;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.container) CoordinatorLayout container;
    MixDetailRecordPagerAdapter mixDetailPagerAdapter;
    MixStationProdectInfo mixStationProdectInfo;
    MixWarningDetailInfo mixWarningDetailInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_record);
        ButterKnife.bind(this);
        // Must run before requestData so that id already holds the Intent extra.
        ARouter.getInstance().inject(this);
        viewModel = new MixStationViewModel(this);
        toolbar.setListener((view, action, extra) -> {
            // Of the title bar's actions, only action 2 is handled, and it acts as back.
            if (action == 2) {
                onBackPressed();
            }
        });
        // Keeps up to two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutUtil.reflex(tabLayout);
        // The tabs take their titles from the pager adapter once the callback attaches it.
        tabLayout.setupWithViewPager(viewPager);
        mixDetailPagerAdapter = new MixDetailRecordPagerAdapter(getSupportFragmentManager());
        requestData();
    }

    private void requestData() {
        // The progress indicator is hidden again only inside the success callback.
        setProgressVisible(true);
        Log.e("MixStationDetail", id);
        viewModel.getMixStationDataDetail(id, mixStationProdectInfo -> {
            setProgressVisible(false);
            if (!TextUtils.isEmpty(mixStationProdectInfo.getExceedStatusText())) {
                // For example, "A,B" yields tags A and B. A null or empty text adds none, but the
                // adapter is still set with the list.
                String[] split = mixStationProdectInfo.getExceedStatusText().split(",");
                for (int i = 0; i < split.length; i++) {
                    tagFlowlist.add(split[i]);
                }
            }
            FlowAdapter flowAdapter = new FlowAdapter(this, tagFlowlist);
            tagFlow.setAdapter(flowAdapter);
            tvUploaderName.setText(mixStationProdectInfo.getExecutor());
            container.setVisibility(View.VISIBLE);
            // The adapter gets its data before it is attached, so the pages are built from this
            // record and id.
            mixDetailPagerAdapter.setDate(mixStationProdectInfo, id);
            viewPager.setAdapter(mixDetailPagerAdapter);
            this.mixStationProdectInfo = mixStationProdectInfo;
            tvMixDesc.setText(mixStationProdectInfo.getLineProjectName());
            tvProjectName.setText(mixStationProdectInfo.getProjectName());
            tvWorkNumber.setText(mixStationProdectInfo.getStrength());
        });
    }
}
