package com.qd.jggl_app.ui.work.risk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.ui.work.adpter.risk.RiskDetailAdapter;
import com.qd.jggl_app.ui.work.model.RiskDetailInfo;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.DecimalFormat;

/**
 * 风险源详情: loads one risk source by the "id" extra, shows its level, build status, name, mileage
 * and planned period in the header, and its three tabs (详情 / 相关资料 / 相关隐患) below. The title
 * bar's right text opens the plan submission screen for this risk source.
 */
public class RiskDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.tv_trouble_level)
    AppCompatTextView tvTroubleLevel;
    @BindView(R.id.tv_circle)
    AppCompatTextView tvCircle;
    @BindView(R.id.tv_trouble_desc)
    AppCompatTextView tvTroubleDesc;
    @BindView(R.id.tv_risk_mileage)
    AppCompatTextView tvRiskMileage;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_fix_time)
    AppCompatTextView tvFixTime;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    CoordinatorLayout container;

    @Autowired(name = "id")
    String id;

    RiskViewModel viewModel;
    RiskDetailAdapter adapter;
    /**
     * Null until the detail has loaded.
     */
    RiskDetailInfo riskDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_detail);
        ButterKnife.bind(this);
        // Fills id before requestData sends it.
        ARouter.getInstance().inject(this);
        viewModel = new RiskViewModel(this);

        toolbar.getCenterTextView().setText(getString(R.string.txt_risk_detail_title));
        toolbar.getRightTextView().setText(getString(R.string.txt_risk_plan_submit));
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            } else if (action == 3) {
                // 方案提交 for this risk source; the related-documents tab reloads on the sticky
                // RiskProjectReportSuccessEvent that the report screen posts.
                ARouter.getInstance().build(RouterActivityPath.Work.PAGER_WOEK_PROJECT_REPORT)
                        .withString("id", id)
                        .navigation();
            }
        });

        // Keeps all three pages alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayoutUtil.reflex(tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        requestData();
    }

    /**
     * Loads the risk source, then builds the pager. RiskDetailAdapter needs the detail before its
     * pages are created, so the adapter is set only here.
     */
    private void requestData() {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        setProgressVisible(true);
        viewModel.getRiskDetail(id, info -> {
            setProgressVisible(false);
            if (info == null) {
                return;
            }
            riskDetailInfo = info;
            container.setVisibility(View.VISIBLE);
            adapter = new RiskDetailAdapter(getSupportFragmentManager());
            adapter.setDate(info);
            viewPager.setAdapter(adapter);
            setHeader(info);
        });
    }

    private void setHeader(RiskDetailInfo info) {
        // Levels "1" to "4" are coloured like the risk list rows.
        if (!TextUtils.isEmpty(info.getLevel())) {
            switch (info.getLevel()) {
                case "1":
                    tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FF521E));
                    break;
                case "2":
                    tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FC8C14));
                    break;
                case "3":
                    tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FFC534));
                    break;
                case "4":
                    tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FEDE56));
                    break;
            }
        }
        // The dictionary text is preferred; the raw level code stands in when it is missing.
        String level = !TextUtils.isEmpty(info.getLevelDictText()) ? info.getLevelDictText() : info.getLevel();
        tvTroubleLevel.setText(TextUtils.isEmpty(level) ? "" : level + getString(R.string.txt_ji_danger));
        String status = !TextUtils.isEmpty(info.getBuildStatusDictText()) ? info.getBuildStatusDictText() : info.getBuildStatus();
        tvStatus.setText(TextUtils.isEmpty(status) ? "" : status);
        // "已核销" is shown grey like in the list, every other status blue.
        tvStatus.setTextColor(ContextCompat.getColor(this, "已核销".equals(status) ? R.color.color_FF969799 : R.color.color_0076CE));
        tvTroubleDesc.setText(TextUtils.isEmpty(info.getName()) ? "--" : info.getName());
        tvRiskMileage.setText(formatMileage(info.getStartMileage()) + " ~ " + formatMileage(info.getEndMileage()));
        tvTime.setText(TextUtils.isEmpty(info.getPlanStartTime()) ? "--" : info.getPlanStartTime());
        tvFixTime.setText(TextUtils.isEmpty(info.getPlanStartEndTime()) ? "--" : info.getPlanStartEndTime());
    }

    /**
     * The mileage as sent, without a trailing ".0": 12.0 gives "12", 12.5 gives "12.5".
     */
    static String formatMileage(double mileage) {
        return new DecimalFormat("0.###").format(mileage);
    }
}
