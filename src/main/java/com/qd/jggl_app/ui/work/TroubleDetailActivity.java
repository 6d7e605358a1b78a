/*
 * Shows one hidden-trouble record fetched by its id: its status, level, description, uploader,
 * deadline, a horizontal step view of the workflow nodes, and paged detail tabs. onCreate binds
 * the views, receives the id through ARouter injection, then calls requestData, which runs again
 * whenever a RefreshEvent arrives. The response is kept in troubleInfo and drives setStep,
 * setStatus and the header texts. onViewClicked reads the same troubleInfo to open the handling
 * screen or to send a reminder, and does nothing until the first response has arrived. Which
 * buttons show depends on whether the logged-in username equals the record's assignee.
 */
package com.qd.jggl_app.ui.work;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyachi.stepview.bean.StepBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.work.adpter.trouble.TroubleDetailPagerAdapter;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.util.TabLayoutUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TroubleDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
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
    @BindView(R.id.bottomContainer)
    FrameLayout bottomContainer;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.btn_remind2)
    AppCompatButton btnRemind2;
    /**
     * Record id read from the "id" Intent extra by ARouter injection in onCreate; requestData
     * sends it unchanged.
     */
    String id;
    WorkViewModel workViewModel;
    /**
     * Last loaded record; it is null until the first getTroubleDetail callback, which is why both
     * click branches check it first.
     */
    TroubleInfo troubleInfo;
    /**
     * The solve time is parsed with this pattern; a string in any other form fails to parse and is
     * then shown without the overdue check.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_detail);
        // Views must be bound before the toolbar and tab setup below, and before any response
        // callback touches them.
        ButterKnife.bind(this);
        // Injection must run before requestData, so that id holds the extra rather than null.
        ARouter.getInstance().inject(this);
        workViewModel = new WorkViewModel(this);
        toolbar.setListener((view, action, extData) -> {
            // Only action code 2 from the title bar is handled; other actions are ignored.
            if (action == 2) {
                onBackPressed();
            }
        });
        // Keeps up to two pages on each side of the current one attached instead of destroying
        // them when tabs change.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutUtil.reflex(tabLayout);
        // Linking before any adapter exists works because the tabs follow each adapter that
        // requestData installs later.
        tabLayout.setupWithViewPager(viewPager);
        requestData();
    }

    /**
     * Delivered on the main thread, so requestData may touch views directly. Because it is sticky,
     * a RefreshEvent posted before this subscriber registered is also delivered when it registers.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefresh(RefreshEvent event) {
        requestData();
    }

    /**
     * Shows the progress indicator and fetches the record. The callback hides the indicator,
     * reveals the container and replaces the pager adapter with one built from the new data, so a
     * refresh never reuses old pages.
     */
    private void requestData() {
        setProgressVisible(true);
        Log.e("TroubleDetailActivity", id);
        workViewModel.getTroubleDetail(id, data -> {
            setProgressVisible(false);
            container.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new TroubleDetailPagerAdapter(getSupportFragmentManager(), data));
            // Stored before setStep, setStatus and the switch below, because the switch reads the
            // level through this field.
            this.troubleInfo = data;
            setStep(data);
            setStatus(data);
            // Levels "1" to "4" each pick a circle color; any other value leaves the circle's
            // current color.
            switch (troubleInfo.getHiddenTroubleInfo().getLevel()) {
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
            // An empty level text shows nothing instead of the bare suffix; otherwise the suffix
            // string is appended to the level text.
            tvTroubleLevel.setText(TextUtils.isEmpty(data.getHiddenTroubleInfo().getLevelText()) ? "" : data.getHiddenTroubleInfo().getLevelText() + getString(R.string.txt_ji_trouble));
            tvStatus.setText(data.getTaskState());
            tvTroubleDesc.setText(data.getHiddenTroubleInfo().getTroubleShoot());
            ivAvatar.setImageURI(TextUtils.isEmpty(data.getHiddenTroubleInfo().getAvatar()) ? "" : data.getHiddenTroubleInfo().getAvatar());
            tvUploaderName.setText(data.getHiddenTroubleInfo().getCreateBy());
            tvTime.setText(data.getHiddenTroubleInfo().getCreateTime());
            // Overdue check: a parsable solve time earlier than now gets the time-out suffix, the
            // red color and an early return that skips the plain assignment at the end. A failed
            // parse leaves solveTime null and falls through to the plain text, as does a time
            // still in the future.
            if(!TextUtils.isEmpty(data.getHiddenTroubleInfo().getSolveTime())){
                Date solveTime=null;
                try {
                    solveTime=simpleDateFormat.parse(data.getHiddenTroubleInfo().getSolveTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(solveTime!=null){
                    if(solveTime.getTime()<System.currentTimeMillis()){
                        tvFixTime.setText(data.getHiddenTroubleInfo().getSolveTime()+getString(R.string.txt_time_out));
                        tvFixTime.setTextColor(ContextCompat.getColor(this,R.color.color_FF521E));
                        return;
                    }
                }
            }
            // Reached for an empty, unparsable or future solve time.
            tvFixTime.setText(TextUtils.isEmpty(data.getHiddenTroubleInfo().getSolveTime()) ? "" : data.getHiddenTroubleInfo().getSolveTime());
        });
    }

    /**
     * Builds the step list: a fixed "上报" first step, one step per workflow node in
     * listFlowElementVo order, and a fixed "完成" last step. Each step carries 1 for done, 0 for
     * current or -1 for pending, and the view's completing position points at the current step.
     */
    private void setStep(TroubleInfo troubleData) {
        List<StepBean> stepInfo = new ArrayList<>();
                stepInfo.add(new StepBean("上报", 1));
                int mActiveIndex = -1;
                // A closed record ("已关闭") marks every step done. Example: nodes A, B, C give 上报,
                // A, B, C, 完成, all with 1, and completing position 4, the last index.
                if(troubleData.getTaskState().equals("已关闭")){
                    for (int i=0;i<troubleData.getTaskNodesAndStatus().listFlowElementVo.size();i++){
                        TroubleInfo.ListFlowElementVoBean data1=troubleData.getTaskNodesAndStatus().listFlowElementVo.get(i);
                        stepInfo.add(new StepBean(data1.getTaskName(), 1));
                    }
                    stepInfo.add(new StepBean("完成", 1));
                    stepView.setmComplectingPosition(stepInfo.size()-1);
                }else{
                    // Finds the node whose name equals the task state. The loop has no break, so
                    // the last match wins; with no match, mActiveIndex stays -1.
                    for (int i=0;i<troubleData.getTaskNodesAndStatus().listFlowElementVo.size();i++){
                        TroubleInfo.ListFlowElementVoBean listFlowElementVoBean=troubleData.getTaskNodesAndStatus().listFlowElementVo.get(i);
                        if(listFlowElementVoBean.getTaskName().equals(troubleData.getTaskState())){
                            mActiveIndex=i;
                        }
                    }
                    // Node i sits at list index i + 1 because of the leading step. Example: nodes
                    // A, B, C with state B give mActiveIndex 1, so A is 1, B is 0 with position 2,
                    // and C is -1. With no match every node is -1 and the completing position is
                    // not set here.
                    for (int i=0;i<troubleData.getTaskNodesAndStatus().listFlowElementVo.size();i++){
                        TroubleInfo.ListFlowElementVoBean data1=troubleData.getTaskNodesAndStatus().listFlowElementVo.get(i);
                        if(mActiveIndex==i){
                            stepInfo.add(new StepBean(data1.getTaskName(), 0));
                            stepView.setmComplectingPosition(i + 1);
                        }else if(mActiveIndex>i){
                            stepInfo.add(new StepBean(data1.getTaskName(), 1));
                        }else {
                            stepInfo.add(new StepBean(data1.getTaskName(), -1));
                        }
                    }
                    // The final step stays pending whenever the record is not closed.
                    stepInfo.add(new StepBean("完成", -1));
                }

        // Texts and styling are applied on every call, so each refresh rebuilds the whole
        // indicator from the new record.
        stepView.setStepViewTexts(stepInfo)
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.color_0076CE))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.color_C8CACC))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.color_323333))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.color_0076CE))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_done))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_todo))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_timeline_doing));//设置StepsViewIndicator AttentionIcon
    }

    private void setStatus(TroubleInfo troubleInfo) {
        // Only the record's assignee, matched by exact username, sees the handle button and the
        // first remind button; everyone else sees only the second remind button.
        if (!UserViewModel.getUser().getUsername().equals(troubleInfo.getHiddenTroubleInfo().getAssignee())) {
            btnDestroyTrouble.setVisibility(View.GONE);
            btnRemind.setVisibility(View.GONE);
            btnRemind2.setVisibility(View.VISIBLE);
        } else {
            btnDestroyTrouble.setVisibility(View.VISIBLE);
            btnRemind.setVisibility(View.VISIBLE);
            btnRemind2.setVisibility(View.GONE);
        }
        // A closed record hides the whole bottom bar. Otherwise the handle button's label follows
        // substring checks in order, so a later match overrides an earlier one, and a state
        // matching none keeps the current label.
        if (troubleInfo.getTaskState().equals("已关闭")) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            if (troubleInfo.getTaskState().contains("待消除")) {
                btnDestroyTrouble.setText("消除隐患");
            }
            if (troubleInfo.getTaskState().contains("复核")) {
                btnDestroyTrouble.setText("复核");
            }
            if (troubleInfo.getTaskState().contains("审批")) {
                btnDestroyTrouble.setText("审批");
            }
        }
    }

    /**
     * The view binding wires all three button ids to this method.
     */
    @OnClick({R.id.btn_destroy_trouble, R.id.btn_remind,R.id.btn_remind2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_destroy_trouble:
                //消除隐患
                if(troubleInfo==null){
                    return;
                }
                // These branches need exact state strings, unlike the substring checks in
                // setStatus, so a state that only contains a keyword opens nothing. Each branch
                // opens the same route with a different title plus the process instance, current
                // task and record ids.
                if (troubleInfo.getTaskState().equals("待消除")) {
                    ARouter.getInstance().build("/app/work/trouble/handle")
                            .withString("title", "隐患消除")
                            .withString("processInstanceId", troubleInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", troubleInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId",troubleInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                } else if (troubleInfo.getTaskState().equals("待复核")) {
                    ARouter.getInstance().build("/app/work/trouble/handle")
                            .withString("title", "隐患复核")
                            .withString("processInstanceId", troubleInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", troubleInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId",troubleInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                } else if (troubleInfo.getTaskState().equals("待审批")) {
                    ARouter.getInstance().build("/app/work/trouble/handle")
                            .withString("title", "隐患审批")
                            .withString("processInstanceId", troubleInfo.getHiddenTroubleInfo().getProcessInstanceId())
                            .withString("taskId", troubleInfo.getHiddenTroubleInfo().getCurrentTaskId())
                            .withString("hiddenTroubleInfoId",troubleInfo.getHiddenTroubleInfo().getId())
                            .navigation();
                }
                break;
            // This case has no break, so it falls through and both remind buttons send the same
            // reminder request.
            case R.id.btn_remind:

            case R.id.btn_remind2:
                //提醒上传隐患
                if(troubleInfo==null){
                    return;
                }
                // The callback hides the indicator whatever the result; a false result shows no
                // message.
                setProgressVisible(true);
                // Sends the reminder for this record to its creator. A success toast shows only
                // once the callback reports that the reminder was accepted.
                workViewModel.remindTrouble(troubleInfo.getHiddenTroubleInfo().getId(),troubleInfo.getHiddenTroubleInfo().getCreateBy(),data->{
                    setProgressVisible(false);
                    if (data) {
                        ToastUtil.showMessage(this,"提交成功");
                    }
                });
                break;
            default:
                break;
        }
    }

}
