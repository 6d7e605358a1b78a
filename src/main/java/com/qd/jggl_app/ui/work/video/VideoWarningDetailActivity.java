/*
 * Shows the detail of one video warning. onCreate binds the views, injects the id and calls
 * requestData. The requestData callback fills the header, tab pages, step timeline and bottom
 * buttons from the loaded VideoWaringDetailInfo. That object is kept in a field, so the button
 * handler does nothing until the first load has finished. The remind buttons send a remind
 * request; the handle button opens the shared handling screen with a title chosen by the exact
 * task state. A RefreshVideoDetailEvent reloads the data and afterwards posts a
 * RefreshVideoWaringEvent.
 */
package com.qd.jggl_app.ui.work.video;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefreshVideoDetailEvent;
import com.qd.jggl_app.event.RefreshVideoWaringEvent;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.work.adpter.video.VideoDetailAdapter;
import com.qd.jggl_app.ui.work.model.ListFlowElementVoBean;
import com.qd.jggl_app.ui.work.model.VideoWaringDetailInfo;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one video warning: loads it by id, shows level, timeline and deadline, and
 * offers remind or handle actions depending on who the warning is assigned to now.
 */
public class VideoWarningDetailActivity extends BaseActivity {

    /**
     * Filled from the "id" intent extra by ARouter.inject in onCreate; the detail request, the
     * remind request and the pager adapter all use it.
     */
    @Autowired(name = "id")
    String id;

    /**
     * The solve time string must follow this pattern; a string that fails to parse is shown as it
     * is, with no overdue marking.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;

    VideoViewModel viewModel;
    @BindView(R.id.tv_trouble_level)
    AppCompatTextView tvTroubleLevel;
    @BindView(R.id.tv_circle)
    AppCompatTextView tvCircle;
    @BindView(R.id.step_view)
    CustomHorizontalStepView stepView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_trouble_desc)
    AppCompatTextView tvTroubleDesc;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_uploader_name)
    AppCompatTextView tvUploaderName;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_fix_time)
    AppCompatTextView tvFixTime;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.btn_remind)
    AppCompatButton btnRemind;
    @BindView(R.id.btn_destroy_trouble)
    AppCompatButton btnDestroyTrouble;
    /**
     * Recreated on each successful load, so a refresh swaps in pages built from the new detail
     * object.
     */
    VideoDetailAdapter pagerAdapter;
    @BindView(R.id.bottomContainer)
    FrameLayout bottomContainer;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.btn_remind2)
    AppCompatButton btnRemind2;

    /**
     * Null until the first load callback runs; onViewClicked returns early while it is null.
     */
    VideoWaringDetailInfo videoWaringDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_waring_detail);
        // Binding must come first because every view field used below is null until then.
        ButterKnife.bind(this);
        // Injects id before requestData reads it at the end of onCreate.
        ARouter.getInstance().inject(this);
        viewModel = new VideoViewModel(this);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutUtil.reflex(tabLayout);
        // Linked before any adapter exists; the tabs follow the adapter that requestData sets
        // later.
        tabLayout.setupWithViewPager(viewPager);

        // false, so the first load posts no RefreshVideoWaringEvent.
        requestData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads the warning by id and fills the screen in the callback. refresh is true only when
     * called from onRefresh, and in that case a RefreshVideoWaringEvent is posted after the screen
     * is updated.
     */
    private void requestData(boolean refresh) {
        setProgressVisible(true);
        Log.e("警告id", id);
        viewModel.getVideoDetail(id, videoWaringDetailInfo -> {
            setProgressVisible(false);
            // The content container is shown only after the data has arrived.
            container.setVisibility(View.VISIBLE);
            pagerAdapter = new VideoDetailAdapter(getSupportFragmentManager(), videoWaringDetailInfo, id);
            viewPager.setAdapter(pagerAdapter);

            // Stored so that onViewClicked can read the same object that is rendered below.
            this.videoWaringDetailInfo = videoWaringDetailInfo;

            setStep(videoWaringDetailInfo);
            setStatus(videoWaringDetailInfo);

            // The level sets the circle colour and label. red, orange and yellow each set both.
            // "4" sets only the colour. Any other value leaves both as they were.
            if (!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getLevel())) {
                switch (videoWaringDetailInfo.getHiddenTroubleInfo().getLevel()) {
                    case "red":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FF521E));
                        tvTroubleLevel.setText("红色警告");
                        break;
                    case "orange":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FC8C14));
                        tvTroubleLevel.setText("橙色警告");
                        break;
                    case "yellow":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FFC534));
                        tvTroubleLevel.setText("黄色警告");
                        break;
                    case "4":
                        tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FEDE56));

                        break;
                }
            }

            tvStatus.setText(videoWaringDetailInfo.getTaskState());
            tvTroubleDesc.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getWarningShoot());

            ivAvatar.setImageURI(TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getAvatar()) ? "" : videoWaringDetailInfo.getHiddenTroubleInfo().getAvatar());
            tvUploaderName.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getCreateBy());
            tvTime.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getCreateTime());


            // Overdue check: a solve time that parses to a moment before now gets the time-out
            // suffix and the red colour. A later time, or one that fails to parse, is shown as
            // plain text.
            if (!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime())) {
                Date date = null;
                try {
                    date = simpleDateFormat.parse(videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null && (date.getTime() < System.currentTimeMillis())) {
                    tvFixTime.setText(videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime() + getString(R.string.txt_time_out));
                    tvFixTime.setTextColor(ContextCompat.getColor(this, R.color.color_FF521E));
                } else {
                    tvFixTime.setText(!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime()) ? videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime() : "");
                }
            } else {
                tvFixTime.setText(!TextUtils.isEmpty(videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime()) ? videoWaringDetailInfo.getHiddenTroubleInfo().getSolveTime() : "");
            }


            //是否刷新视频
            if (refresh) {
                EventBus.getDefault().post(new RefreshVideoWaringEvent());
            }
        });
    }

    /**
     * Builds the timeline as a leading report step, one step per flow node and a trailing finish
     * step, so the list is always two longer than the node list.
     */
    private void setStep(VideoWaringDetailInfo videoWaringDetailInfo) {

        List<StepBean> stepsBeanList = new ArrayList<>();
        stepsBeanList.add(new StepBean("上报", 1));

        // A closed task marks every step 1 and puts the completing position on the last index.
        // With three nodes the list holds five steps and the position is 4.
        if (videoWaringDetailInfo.getTaskState().equals("已关闭")) {
            for (int i = 0; i < videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().size(); i++) {
                ListFlowElementVoBean listFlowElementVoBean = videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().get(i);
                stepsBeanList.add(new StepBean(listFlowElementVoBean.getTaskName(), 1));
            }

            stepsBeanList.add(new StepBean("完成", 1));

            stepView.setmComplectingPosition(stepsBeanList.size() - 1);
        } else {
            // Stays -1 when no node name equals the task state. In that case every node is marked
            // -1 and this pass never sets the completing position.
            int currentTaskPosition = -1;

            // The loop keeps overwriting, so if several nodes share the state's name, the last one
            // wins.
            for (int i = 0; i < videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().size(); i++) {
                ListFlowElementVoBean listFlowElementVoBean = videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().get(i);
                if (listFlowElementVoBean.getTaskName().equals(videoWaringDetailInfo.getTaskState())) {
                    currentTaskPosition = i;
                }
            }

            for (int i = 0; i < videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().size(); i++) {
                ListFlowElementVoBean listFlowElementVoBean = videoWaringDetailInfo.getTaskNodesAndStatus().getListFlowElementVo().get(i);

                // Nodes before the current one get 1, the current one gets 0 and later ones get
                // -1. The position is i + 1 because the report step sits at index 0. Example:
                // nodes A, B, C with state B give report 1, A 1, B 0 at position 2, C -1, finish
                // -1.
                if (currentTaskPosition == i) {
                    stepsBeanList.add(new StepBean(listFlowElementVoBean.getTaskName(), 0));
                    stepView.setmComplectingPosition(i + 1);
                } else if (currentTaskPosition > i) {
                    stepsBeanList.add(new StepBean(listFlowElementVoBean.getTaskName(), 1));
                } else {
                    stepsBeanList.add(new StepBean(listFlowElementVoBean.getTaskName(), -1));
                }
            }
            stepsBeanList.add(new StepBean("完成", -1));
        }

        // On every load this sets the texts, then the text size, the line and text colours and the
        // complete, default and attention indicator icons.
        stepView
                .setStepViewTexts(stepsBeanList)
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
     * The warning's current assignee decides the buttons: that user gets handle plus remind,
     * anyone else only the second remind button.
     */
    private void setStatus(VideoWaringDetailInfo videoWaringDetailInfo) {

        //判断是提醒还是处理
        if (UserViewModel.getUser().getUsername().equals(videoWaringDetailInfo.getHiddenTroubleInfo().getAssignee())) {
            btnDestroyTrouble.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.VISIBLE);
            btnRemind2.setVisibility(View.GONE);
        } else {
            btnDestroyTrouble.setVisibility(View.GONE);
            btnRemind.setVisibility(View.GONE);
            btnRemind2.setVisibility(View.VISIBLE);
        }

        // A closed task hides the whole bottom bar, whatever visibility the buttons were just
        // given.
        if (videoWaringDetailInfo.getTaskState().equals("已关闭")) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            // The label checks use contains and run in order, so a state holding more than one of
            // these words ends with the last match. A state with none of them keeps the button's
            // current text.
            if (videoWaringDetailInfo.getTaskState().contains("待消除")) {
                btnDestroyTrouble.setText("消除警告");
            }

            if (videoWaringDetailInfo.getTaskState().contains("复核")) {
                btnDestroyTrouble.setText("复核");
            }

            if (videoWaringDetailInfo.getTaskState().contains("审批")) {
                btnDestroyTrouble.setText("审批");
            }

        }

    }

    /**
     * Sticky, with priority 100, on the main thread. Once this activity is subscribed, a
     * RefreshVideoDetailEvent posted earlier is still delivered, and this handler runs ahead of
     * lower-priority subscribers. It reloads with refresh set to true.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshVideoDetailEvent event) {
        Log.e("回归", "操作回归");
        requestData(true);
    }

    /**
     * Both remind buttons share one branch; each branch returns early while the detail has not
     * loaded yet.
     */
    @OnClick({R.id.btn_remind, R.id.btn_destroy_trouble, R.id.btn_remind2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_remind:
            case R.id.btn_remind2:
                if (videoWaringDetailInfo == null) {
                    return;
                }
                setProgressVisible(true);
                // Sends the warning id with its creator's name. The toast appears only when the
                // callback reports true, while the progress indicator is hidden either way.
                viewModel.VideoWarningInfoRemind(id, videoWaringDetailInfo.getHiddenTroubleInfo().getCreateBy(), b -> {
                    setProgressVisible(false);
                    if (b) {
                        ToastUtil.showMessage(this, "提交成功");
                    }
                });
                break;
            case R.id.btn_destroy_trouble:

                if (videoWaringDetailInfo == null) {
                    return;
                }

                // An exact state match picks the title for the shared handling route, and each
                // match passes the process instance, current task and warning ids. Any other state
                // makes the button do nothing.
                if (videoWaringDetailInfo.getTaskState().equals("待消除")) {
                    ARouter.getInstance().build("/app/workVideo/Handle/Activity")
                            .withString("title", "消除警告")
                            .withString("processInstanceId", videoWaringDetailInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", videoWaringDetailInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", videoWaringDetailInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                } else if (videoWaringDetailInfo.getTaskState().equals("待复核")) {
                    ARouter.getInstance().build("/app/workVideo/Handle/Activity")
                            .withString("title", "警告复核")
                            .withString("processInstanceId", videoWaringDetailInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", videoWaringDetailInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", videoWaringDetailInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                } else if (videoWaringDetailInfo.getTaskState().equals("待审批")) {
                    ARouter.getInstance().build("/app/workVideo/Handle/Activity")
                            .withString("title", "警告审批")
                            .withString("processInstanceId", videoWaringDetailInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", videoWaringDetailInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId", videoWaringDetailInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                }
                break;
        }
    }
}
