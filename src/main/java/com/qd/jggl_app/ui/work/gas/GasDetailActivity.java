/*
 * Shows one gas warning. It fetches the warning by the id from the launching intent, then fills
 * the header texts, the level color, a step bar and the tabbed pages. It also picks which action
 * buttons the current user sees. onCreate binds views, injects id and creates the view model and
 * pager adapter before the first requestData, and each RefreshEvent repeats that request. The
 * loaded detail is kept in gasDetailBean, which the button handler reads to open the handling
 * screen or to send a reminder.
 */
package com.qd.jggl_app.ui.work.gas;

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
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.work.adpter.gas.GasDetailAdapter;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.ui.work.model.gas.GasDetailBean;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GasDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;

    @BindView(R.id.tv_trouble_level)
    AppCompatTextView tvTroubleLevel;

    @BindView(R.id.tv_circle)
    AppCompatTextView tvCircle;

    @BindView(R.id.step_view)
    CustomHorizontalStepView stepView;

    @BindView(R.id.tv_trouble_desc)
    AppCompatTextView tvTroubleDesc;

    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;

    @BindView(R.id.tv_fix_time)
    AppCompatTextView tvFixTime;

    /**
     * Filled from the intent extra "id" by ARouter.inject in onCreate. It keys both the detail
     * request and the reminders.
     */
    @Autowired
    String id;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tabLayout)         //选项卡
            TabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    CoordinatorLayout container;

    @BindView(R.id.btn_remind)
    AppCompatButton btnRemind;
    @BindView(R.id.btn_destroy_trouble)
    AppCompatButton btnDestroyTrouble;

    @BindView(R.id.bottomContainer)
    FrameLayout bottomContainer;

    @BindView(R.id.btn_remind2)
    AppCompatButton btnRemind2;


    GasViewModel viewModel;
    GasDetailAdapter pagerAdapter;
    /**
     * Holds the last loaded detail. It stays null until the first request returns, so the button
     * handler returns early while it is null.
     */
    GasDetailBean gasDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_detail);
        ButterKnife.bind(this);
        // Must come after bind and before requestData, because the request reads id.
        ARouter.getInstance().inject(this);
        viewModel = new GasViewModel(this);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        // Keeps two pages on each side of the current tab alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);     //预加载
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);     //设置Tab可以滑动
        TabLayoutUtil.reflex(tabLayout);       //反射， 修改TabLayout的字体大小 margin 之类
        tabLayout.setupWithViewPager(viewPager);   //加上关联
        // Created before the first request, because the result callback fills it and attaches it.
        pagerAdapter = new GasDetailAdapter(getSupportFragmentManager());

        requestData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reloads the detail on the main thread for each RefreshEvent. As a sticky subscriber it also
     * receives the last such event posted before it registered. Priority 100 places it ahead of
     * lower-priority subscribers.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        requestData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows progress and asks the view model for the detail. The callback then hides progress,
     * reveals the container, gives the pager adapter the data before attaching it, and redraws the
     * step bar, buttons and texts.
     */
    private void requestData() {
        setProgressVisible(true);
        Log.e("预警id", id);
        viewModel.getGasWarnDetail(id, result -> {
            setProgressVisible(false);
            container.setVisibility(View.VISIBLE);
            pagerAdapter.setDate(result);
            viewPager.setAdapter(pagerAdapter);
            gasDetailBean = result;
            setStep(result);
            setStatus(result);

            // The raw level text is shown first. The switch then recolors the circle and rewrites
            // the label for the three known levels. Any other text keeps the default circle color
            // and the raw label.
            tvTroubleLevel.setText(result.getWarnLevelText());

            if (!TextUtils.isEmpty(result.getWarnLevelText())) {

                switch (result.getWarnLevelText()) {
                    case "红色预警":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FF521E));
                        tvTroubleLevel.setText("红色预警");
                        break;
                    case "橙色预警":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FC8C14));
                        tvTroubleLevel.setText("橙色警告");
                        break;
                    case "黄色预警":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FFC534));
                        tvTroubleLevel.setText("黄色警告");
                        break;
                }
            }

            tvStatus.setText(result.getWarnStatus());
            tvTroubleDesc.setText(result.getDeviceName());
            // Keeps the first 16 characters of each time string, so substring needs at least that
            // many. A null or empty time shows as empty.
            tvTime.setText(TextUtils.isEmpty(result.getRecordTime())? "" :result.getRecordTime().substring(0, 16));
            tvFixTime.setText(!TextUtils.isEmpty(result.getUntilTime()) ? result.getUntilTime().substring(0, 16) : "");

        });
    }

    /**
     * For 已关闭, all four steps are done and the completing position is 3, the last index. Otherwise
     * the list is 上报 done, then the middle steps, then 完成 pending. 待消除 gives 消除 current and 复核
     * pending. 待复核 gives 消除 done and 复核 current. 待审批 gives both done. Any other status leaves only
     * 上报 and 完成.
     */
    private void setStep(GasDetailBean result) {
        List<StepBean> stepsBeanList = new ArrayList<>();
        stepsBeanList.add(new StepBean("上报", 1));
        if (result.getWarnStatus().equals("已关闭")) {
            stepsBeanList.add(new StepBean("消除", 1));
            stepsBeanList.add(new StepBean("复核", 1));
            stepsBeanList.add(new StepBean("完成", 1));
            stepView.setmComplectingPosition(stepsBeanList.size() - 1);
        } else {
            if (result.getWarnStatus().equals("待消除")) {
                stepsBeanList.add(new StepBean("消除", 0));
                stepsBeanList.add(new StepBean("复核", -1));
            } else if (result.getWarnStatus().equals("待复核")) {
                stepsBeanList.add(new StepBean("消除", 1));
                stepsBeanList.add(new StepBean("复核", 0));
            } else if (result.getWarnStatus().equals("待审批")) {
                stepsBeanList.add(new StepBean("消除", 1));
                stepsBeanList.add(new StepBean("复核", 1));
            }
            stepsBeanList.add(new StepBean("完成", -1));
        }


        stepView.setStepViewTexts(stepsBeanList)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.color_0076CE))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.color_C8CACC))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.color_323333))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.color_0076CE))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_done))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_todo))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_doing));


    }

    /**
     * Only the assignee, found by comparing the logged-in username with getAssignee, sees the
     * handle and remind buttons; everyone else sees only btnRemind2. A closed warning hides the
     * whole bottom bar. Otherwise the contains checks run in order and the last match wins: 待复核
     * contains 复核, so its label is 复核. A status matching none keeps the label it had.
     */
    private void setStatus(GasDetailBean result) {
        if (!UserViewModel.getUser().getUsername().equals(result.getAssignee())) {
            //提醒
            btnDestroyTrouble.setVisibility(View.GONE);
            btnRemind.setVisibility(View.GONE);
            btnRemind2.setVisibility(View.VISIBLE);

        } else {
            btnDestroyTrouble.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.VISIBLE);
            btnRemind2.setVisibility(View.GONE);
        }
        //已关闭，直接不显示
        if (result.getWarnStatus().equals("已关闭")) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            //待消除 待复核 待审批
            if (result.getWarnStatus().contains("待消除")) {
                btnDestroyTrouble.setText("消除");
            }
            if (result.getWarnStatus().contains("复核")) {
                btnDestroyTrouble.setText("复核");
            }
            if (result.getWarnStatus().contains("审批")) {
                btnDestroyTrouble.setText("审批");
            }
        }
    }

    /**
     * The handle button opens the handling screen with a title chosen by exact status. It also
     * passes the process instance id, the current task id and the warning id; any other status
     * does nothing. Both remind buttons send a reminder for id to the warning's creator. They hide
     * progress when the callback returns and show a toast only on success.
     */
    @OnClick({R.id.btn_destroy_trouble, R.id.btn_remind, R.id.btn_remind2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_destroy_trouble:
                // Ignores taps that arrive before the first detail has loaded.
                if (gasDetailBean == null) return;
                //待消除 待复核 待审批
                if (gasDetailBean.getWarnStatus().equals("待消除")) {
                    ARouter.getInstance().build("/app/workGas/Handle/Activity")
                            .withString("title", "消除警告")
                            .withString("processInstanceId", gasDetailBean.getProcessInstanceId())
                            .withString("taskId", gasDetailBean.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", gasDetailBean.getId())
                            .navigation();
                } else if (gasDetailBean.getWarnStatus().equals("待复核")) {
                    ARouter.getInstance().build("/app/workGas/Handle/Activity")
                            .withString("title", "警告复核")
                            .withString("processInstanceId", gasDetailBean.getProcessInstanceId())
                            .withString("taskId", gasDetailBean.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", gasDetailBean.getId())
                            .navigation();
                } else if (gasDetailBean.getWarnStatus().equals("待审批")) {
                    ARouter.getInstance().build("/app/workGas/Handle/Activity")
                            .withString("title", "警告审批")
                            .withString("processInstanceId", gasDetailBean.getProcessInstanceId())
                            .withString("taskId", gasDetailBean.getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", gasDetailBean.getId())
                            .navigation();
                }
                break;
            case R.id.btn_remind:
            case R.id.btn_remind2:
                if (gasDetailBean == null) return;
                setProgressVisible(true);
                viewModel.GasWarningInfoRemind(id, gasDetailBean.getCreateBy(),
                        result -> {
                            setProgressVisible(false);
                            if (result) {
                                ToastUtil.showMessage(this, "提交成功");
                            }
                        });
                break;
        }
    }
}
