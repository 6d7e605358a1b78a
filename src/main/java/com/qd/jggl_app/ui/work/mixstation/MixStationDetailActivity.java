/*
 * Shows one mix-station warning: its status, a step bar for the handling flow, the product data
 * with exceed tags, and tabbed pages. requestData loads the warning detail first and then, inside
 * that callback, the product data by the warning's mix station data id, so the pages and header
 * texts appear only after both replies. The warning's process status string drives the step bar,
 * the bottom buttons and which handling screen a click opens. The current user's username decides
 * whether the action buttons or the single remind button show, and refresh events rerun
 * requestData.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyachi.stepview.bean.StepBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefreshMixDetailEvent;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.work.adpter.mixstaion.FlowAdapter;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixDetailPagerAdapter;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixWarningDetailInfo;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搅拌站详情
 */
public class MixStationDetailActivity extends BaseActivity {

    /**
     * Filled by ARouter injection from the intent extra "id"; every request and the pager adapter
     * use it.
     */
    @Autowired
    String id;
    @BindView(R.id.tv_mix_desc)
    AppCompatTextView tvMixDesc;
    @BindView(R.id.tv_uploader_name)
    AppCompatTextView tvUploaderName;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.tv_project_name)
    AppCompatTextView tvProjectName;
    @BindView(R.id.tv_work_number)
    AppCompatTextView tvWorkNumber;
    @BindView(R.id.step_view)
    CustomHorizontalStepView stepView;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.btn_destroy_warning)
    AppCompatButton btnDestroyWarning;
    @BindView(R.id.btn_remind)
    AppCompatButton btnRemind;
    @BindView(R.id.btn_remind2)
    AppCompatButton btnRemind2;
    @BindView(R.id.bottomContainer)
    FrameLayout bottomContainer;
    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;
    MixStationProdectInfo mixStationProdectInfo;
    /**
     * Stays null until the first detail reply arrives; the click handler checks this before
     * acting.
     */
    MixWarningDetailInfo mixWarningDetailInfo;
    MixStationViewModel viewModel;
    /**
     * Cleared before each refill, so a refresh does not repeat tags.
     */
    List<String> tagFlowlist = new ArrayList<>();
    MixDetailPagerAdapter mixDetailPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_detail);
        ButterKnife.bind(this);
        // ARouter injection fills id here, and it has to come before requestData, which sends id.
        ARouter.getInstance().inject(this);
        viewModel = new MixStationViewModel(this);
        toolbar.setListener((view, action, extraData) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                onBackPressed();
        });
        // Keeps the pages within two positions of the current one attached while tabs switch.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutUtil.reflex(tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Created now but attached to viewPager only after the product data arrives, because it
        // needs that data.
        mixDetailPagerAdapter = new MixDetailPagerAdapter(getSupportFragmentManager());
        requestData();
    }

    /**
     * Sticky delivery hands over the latest RefreshEvent posted before this subscriber registered;
     * priority 100 puts it ahead of lower-priority subscribers of the same event on the same
     * thread mode.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        requestData();
    }

    private void requestData() {
        // The progress indicator shown here is cleared only in the inner product callback.
        setProgressVisible(true);
        Log.e("MixStationDetail", id);
        viewModel.getMixWarnInfoDetail(id, mixWarningDetailInfo -> {
            this.mixWarningDetailInfo = mixWarningDetailInfo;
            //流程状态
            tvStatus.setText(mixWarningDetailInfo.getProcessStatus());
            setStep(mixWarningDetailInfo);
            setStatus(mixWarningDetailInfo);
            //上报人
            tvUploaderName.setText(mixWarningDetailInfo.getExecutor());
            // The second request needs getMixStationDataId from the first reply, which is why it
            // is nested in the first callback.
            viewModel.getMixStationDataDetail(mixWarningDetailInfo.getMixStationDataId(), mixStationProdectInfo -> {
                setProgressVisible(false);
                tagFlowlist.clear();
                // TextUtils.isEmpty covers null and empty text; otherwise the text is split on
                // commas, so "A,B" gives two tags and "A," gives one, since split drops trailing
                // empty parts.
                if (!TextUtils.isEmpty(mixStationProdectInfo.getExceedStatusText())) {
                    String[] statusTexts = mixStationProdectInfo.getExceedStatusText().split(",");
                    for (int i = 0; i < statusTexts.length; i++) {
                        tagFlowlist.add(statusTexts[i]);
                    }
                }
                FlowAdapter adapter = new FlowAdapter(this, tagFlowlist);
                tagFlow.setAdapter(adapter);
                // The content becomes visible only here, once both replies are in.
                container.setVisibility(View.VISIBLE);
                mixDetailPagerAdapter.setDate(mixStationProdectInfo, id, mixWarningDetailInfo.getMixStationDataId());
                viewPager.setAdapter(mixDetailPagerAdapter);

                this.mixStationProdectInfo = mixStationProdectInfo;
                tvMixDesc.setText(mixStationProdectInfo.getLineProjectName());
                tvProjectName.setText(mixStationProdectInfo.getProjectName());
                tvWorkNumber.setText(mixStationProdectInfo.getStrength());
            });

        });
    }

    //设置步骤条
    private void setStep(MixWarningDetailInfo mixWarningDetailInfo) {
        List<StepBean> list = new ArrayList<>();
        //正常流程
        list.add(new StepBean("上报", 1));
        // For "已关闭" all five steps are marked 1, and the completing position is list.size() - 1 =
        // 4, the last step.
        if (mixWarningDetailInfo.getProcessStatus().equals("已关闭")) {
            list.add(new StepBean("消除", 1));
            list.add(new StepBean("复核", 1));
            list.add(new StepBean("审批", 1));
            list.add(new StepBean("完成", 1));
            stepView.setmComplectingPosition(list.size() - 1);
        } else {
            // Example: "警告复核" gives 上报 1, 消除 1, 复核 0, 审批 -1, 完成 -1. A status matching none of
            // these three branches leaves only 上报 and 完成.
            if (mixWarningDetailInfo.getProcessStatus().equals("警告消除")) {
                list.add(new StepBean("消除", 0));
                list.add(new StepBean("复核", -1));
                list.add(new StepBean("审批", -1));
            } else if (mixWarningDetailInfo.getProcessStatus().equals("警告复核")) {
                list.add(new StepBean("消除", 1));
                list.add(new StepBean("复核", 0));
                list.add(new StepBean("审批", -1));
            } else if (mixWarningDetailInfo.getProcessStatus().equals("复核审批")) {
                list.add(new StepBean("消除", 1));
                list.add(new StepBean("复核", 1));
                list.add(new StepBean("审批", 0));
            }
            list.add(new StepBean("完成", -1));
        }
        // The setters chain on the step view: texts first, then text size 12, line and text colors
        // for done and pending steps, and the three indicator icons.
        stepView.setStepViewTexts(list)//总步骤
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.color_0076CE))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.color_C8CACC))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.color_323333))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.color_0076CE))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_done))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_todo))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_doing));
    }

    //设置按钮
    private void setStatus(MixWarningDetailInfo mixWarningDetailInfo) {
        // The username is compared with equals against the assignee; any other user sees only
        // btnRemind2, while the assignee gets the action button and btnRemind.
        if (!UserViewModel.getUser().getUsername().equals(mixWarningDetailInfo.getAssignee())) {
            btnDestroyWarning.setVisibility(View.GONE);
            btnRemind.setVisibility(View.GONE);
            btnRemind2.setVisibility(View.VISIBLE);
        } else {
            btnDestroyWarning.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.VISIBLE);
            btnRemind2.setVisibility(View.GONE);
        }
        // A closed warning hides the whole bottom bar, whoever the user is.
        if (mixWarningDetailInfo.getProcessStatus().equals("已关闭")) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            // The contains checks run in order and a later match overwrites the text: "复核审批"
            // matches "复核" and then "审批", ending as "审批", while "警告复核" ends as "复核".
            if (mixWarningDetailInfo.getProcessStatus().contains("警告消除")) {
                btnDestroyWarning.setText("消除警告");
            }
            if (mixWarningDetailInfo.getProcessStatus().contains("复核")) {
                btnDestroyWarning.setText("复核");
            }
            if (mixWarningDetailInfo.getProcessStatus().contains("审批")) {
                btnDestroyWarning.setText("审批");
            }
        }
    }

    @OnClick({R.id.btn_destroy_warning, R.id.btn_remind, R.id.btn_remind2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_destroy_warning:
                // The detail arrives asynchronously, so a click before the first reply does
                // nothing.
                if (mixWarningDetailInfo == null) return;
                // All three branches open the same route with the process instance id, the current
                // task id and the warning id under "hiddenTroubleInfoId"; only the title differs,
                // and "复核审批" maps to the title "警告审批". Any other status opens nothing.
                if (mixWarningDetailInfo.getProcessStatus().equals("警告消除")) {
                    ARouter.getInstance().build("/app/work/Mix/Handle/Activity")
                            .withString("title", "警告消除")
                            .withString("processInstanceId", mixWarningDetailInfo.getProcessInstanceId())
                            .withString("taskId", mixWarningDetailInfo.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", mixWarningDetailInfo.getId())
                            .navigation();
                } else if (mixWarningDetailInfo.getProcessStatus().equals("警告复核")) {
                    ARouter.getInstance().build("/app/work/Mix/Handle/Activity")
                            .withString("title", "警告复核")
                            .withString("processInstanceId", mixWarningDetailInfo.getProcessInstanceId())
                            .withString("taskId", mixWarningDetailInfo.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", mixWarningDetailInfo.getId())
                            .navigation();
                } else if (mixWarningDetailInfo.getProcessStatus().equals("复核审批")) {
                    ARouter.getInstance().build("/app/work/Mix/Handle/Activity")
                            .withString("title", "警告审批")
                            .withString("processInstanceId", mixWarningDetailInfo.getProcessInstanceId())
                            .withString("taskId", mixWarningDetailInfo.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", mixWarningDetailInfo.getId())
                            .navigation();
                }
                break;
            case R.id.btn_remind:
            case R.id.btn_remind2:
                if (mixWarningDetailInfo == null) return;
                setProgressVisible(true);

                // Both remind buttons send the same request with the record id and creator. The
                // progress indicator is cleared when the answer comes.
                viewModel.mixWarnInfoRemin(mixWarningDetailInfo.getId(), mixWarningDetailInfo.getCreateBy(), b -> {
                    setProgressVisible(false);
                    // Only success shows a toast; a false reply just clears the progress
                    // indicator.
                    if (b) {
                        ToastUtil.showMessage(this, "提交成功");
                    }
                });

                break;
        }
    }

    /**
     * MixRecordFragment subscribes to the same event type, so while both are registered, one post
     * reloads both the activity and the record list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshMixDetailEvent refreshMixDetailEvent) {
        requestData();
    }
}
