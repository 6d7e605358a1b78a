/*
 * Loads the approval info of one risk document by its id. It lists only the flow nodes that have a
 * task instance and shows the status together with whichever actions are still open. The status
 * starts from the extra and is replaced by the server's status once loaded. When a
 * RefreshRiskDetailEvent arrives, the status is set from the event's outcome and the records are
 * fetched again. approvalInfo is shared by showStatus and the click handler. Until it loads,
 * showStatus treats the user as approver, and clicks only show a waiting toast.
 */
package com.qd.jggl_app.ui.work.risk;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefreshRiskDetailEvent;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.ui.work.adpter.risk.DocumentApprovalRecordAdapter;
import com.qd.jggl_app.ui.work.model.ListFlowElementVoBean;
import com.qd.jggl_app.ui.work.model.RiskDocumentApprovalInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方案审批: the approval records of one submitted risk document (extras "id" and
 * "checkStatus_dictText"). The current approver approves or rejects it through
 * ShowBottomApprovalDialog; anyone else can remind (催办) the approver. Once passed, both actions
 * are gone.
 */
public class DocumentApprovalActivity extends BaseActivity {

    /**
     * Statuses are compared with equals. Any other text, null included, counts as undecided.
     */
    static final String STATUS_PASSED = "审批通过";
    static final String STATUS_REJECTED = "审批不通过";

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_remind)
    AppCompatButton btnRemind;
    @BindView(R.id.btn_approval)
    AppCompatButton btnApproval;

    @Autowired(name = "id")
    String id;
    @Autowired(name = "checkStatus_dictText")
    String checkStatus_dictText;

    RiskViewModel viewModel;
    DocumentApprovalRecordAdapter adapter;
    /**
     * Null until the records have loaded; the buttons need its process and task.
     */
    RiskDocumentApprovalInfo approvalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_approval);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must exist before requestData runs, which uses it.
        viewModel = new RiskViewModel(this);

        toolbar.getCenterTextView().setText(getString(R.string.txt_document_approval_title));
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(this, 1), ContextCompat.getColor(this, R.color.color_F0F1F5)));
        adapter = new DocumentApprovalRecordAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);

        // approvalInfo is still null at this point, so both buttons show unless the extra's status
        // is already decided.
        showStatus(checkStatus_dictText);
        requestData();
    }

    private void requestData() {
        // With no id nothing loads. approvalInfo stays null, and both buttons only answer with the
        // waiting toast.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        setProgressVisible(true);
        viewModel.riskListPlanSubmitInfo(id, info -> {
            setProgressVisible(false);
            // Assigned before the null check, so a failed load also clears earlier info and makes
            // clicks fall back to the waiting toast.
            approvalInfo = info;
            if (info == null) {
                return;
            }
            // An empty status from the server keeps the one already shown, whether it came from
            // the extra or from the last decision.
            if (!TextUtils.isEmpty(info.getCheckStatus_dictText())) {
                checkStatus_dictText = info.getCheckStatus_dictText();
            }
            showStatus(checkStatus_dictText);
            // Only nodes that were reached have a task instance; the adapter reads it.
            List<ListFlowElementVoBean> records = Lists.newArrayList();
            if (info.getListFlowElementVo() != null) {
                for (ListFlowElementVoBean bean : info.getListFlowElementVo()) {
                    if (bean != null && bean.getTaskInstanceVo() != null) {
                        records.add(bean);
                    }
                }
            }
            // The empty view is attached only when no node qualifies.
            if (records.isEmpty()) {
                adapter.setEmptyView(View.inflate(this, R.layout.adapter_half_empty_view, null));
            }
            adapter.setNewData(records);
        });
    }

    /**
     * Shows the status (green when passed, orange otherwise, as in the document list) and which
     * actions are left: approve for the current approver while undecided, remind for everyone else
     * until it has passed.
     */
    private void showStatus(String status) {
        tvStatus.setText(TextUtils.isEmpty(status) ? "--" : status);
        tvStatus.setTextColor(Color.parseColor(STATUS_PASSED.equals(status) ? "#FF0D952F" : "#FFFC8C14"));

        boolean passed = STATUS_PASSED.equals(status);
        boolean decided = passed || STATUS_REJECTED.equals(status);
        // Example: with assignee "u1" and current user "u1", isApprover is true, so approve shows
        // while undecided and remind hides. With current user "u2", approve hides and remind shows
        // until passed. With an empty assignee, both buttons show while undecided.
        String assignee = approvalInfo == null ? null : approvalInfo.getAssignee();
        // With no assignee known the server decides who may approve.
        boolean isApprover = TextUtils.isEmpty(assignee) || assignee.equals(currentUsername());
        btnApproval.setVisibility(!decided && isApprover ? View.VISIBLE : View.GONE);
        // The second test hides remind only for the named assignee. An unknown assignee still
        // leaves remind visible.
        btnRemind.setVisibility(!passed && !(isApprover && !TextUtils.isEmpty(assignee)) ? View.VISIBLE : View.GONE);
        // The bar hides only when both buttons are gone. That happens always once passed, and also
        // after a rejection when the current user is the named assignee.
        llBottom.setVisibility(btnApproval.getVisibility() == View.VISIBLE || btnRemind.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private static String currentUsername() {
        UserInfoBean user = UserViewModel.getUser();
        // Null when no user is stored.
        return user == null ? null : user.getUsername();
    }

    @OnClick({R.id.btn_remind, R.id.btn_approval})
    public void onViewClicked(View view) {
        // Both actions need ids or names from the loaded info, so they wait for it.
        if (approvalInfo == null) {
            ToastUtil.showMessage(this, "审批信息加载中，请稍候");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_approval:
                // The dialog posts RefreshRiskDetailEvent once the server accepted the decision.
                new ShowBottomApprovalDialog(this, id, approvalInfo.getProcessInstanceId(), approvalInfo.getTaskId());
                break;
            case R.id.btn_remind:
                // 催办 goes to whoever holds the current task, else to the submitter.
                String username = !TextUtils.isEmpty(approvalInfo.getAssignee()) ? approvalInfo.getAssignee() : approvalInfo.getCreateBy();
                setProgressVisible(true);
                viewModel.riskPlanSubmitInfoAlert(id, username, ok -> {
                    setProgressVisible(false);
                    ToastUtil.showMessage(this, "提交成功");
                });
                break;
        }
    }

    /**
     * The approval dialog decided: show the outcome and reload the records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApproved(RefreshRiskDetailEvent event) {
        // Anything other than Boolean.TRUE, null included, is taken as a rejection.
        checkStatus_dictText = Boolean.TRUE.equals(event.getPassed()) ? STATUS_PASSED : STATUS_REJECTED;
        showStatus(checkStatus_dictText);
        // The reload picks up the new assignee and records. The status set just above stays until
        // the server returns a non-empty one.
        requestData();
    }
}
