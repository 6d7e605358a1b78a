/*
 * Shows a bottom-sheet approval dialog as soon as it is constructed, with two radio choices and an
 * OK button that is enabled only while one of them is checked. OK opens a two-button confirmation.
 * Confirming closes both dialogs and sends CHECK_PASS or CHECK_NO_PASS through RiskViewModel, with
 * the id, process instance id and task id given to the constructor. On success it toasts and posts
 * a RefreshRiskDetailEvent carrying the choice on the default EventBus.
 */
package com.qd.jggl_app.ui.work.risk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.jakewharton.rxbinding4.widget.RxRadioGroup;
import com.qd.jggl_app.R;
import com.qd.jggl_app.event.RefreshRiskDetailEvent;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/***
 *
 * @Description: 风险管理
 */
public class ShowBottomApprovalDialog {

    private View view;
    Dialog mDialog;
    Context context;


    RadioButton rbApproved;//审批通过
    RadioButton rbApprovalFailed;//审批不通过
    AppCompatButton btnOk;//确定按钮
    RadioGroup rg;//显示操作集合

    RiskViewModel viewModel;
    private String id;
    private String processInstanceId;
    private String taskId;

    /**
     * All setup happens here and ends with show(), so constructing the object is enough to display
     * it.
     */
    public ShowBottomApprovalDialog(Context context, String id, String processInstanceId, String taskId) {
        this.viewModel = new RiskViewModel(context);
        this.context = context;
        this.id = id;
        this.processInstanceId = processInstanceId;
        this.taskId = taskId;
        mDialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_approval_bottom, null);

        mDialog.setContentView(view);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The window sits at the bottom, fills the width and is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);


        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("审批");
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        rbApproved = view.findViewById(R.id.rb_approved);
        rbApprovalFailed = view.findViewById(R.id.rb_approval_failed);
        btnOk = view.findViewById(R.id.btn_ok);
        rg = view.findViewById(R.id.rg);
        //事件处理
        RxRadioGroup.checkedChanges(rg)
                .subscribe(checkedId -> {
                    // RxBinding emits the current checked id on subscribe, so this also sets the
                    // starting state: with nothing checked, OK is disabled and drawn at 0.3 alpha.
                    btnOk.setEnabled(rbApproved.isChecked() || rbApprovalFailed.isChecked());
                    btnOk.setAlpha(rbApproved.isChecked() || rbApprovalFailed.isChecked() ? 1 : 0.3f);
                });

        //按钮点击事件
        btnOk.setOnClickListener(v -> {
            // If neither option is checked nothing happens, although the enabled state above
            // already blocks that click.
            if (rbApprovalFailed.isChecked()) {
                showApprovalConfirmDialog(context, mDialog, false);
            } else if (rbApproved.isChecked()) {
                showApprovalConfirmDialog(context, mDialog, true);
            }

        });


        mDialog.show();
    }

    /**
     * 审批确认 弹出框
     *
     * @param context
     * @param mDialog
     */
    private void showApprovalConfirmDialog(Context context, Dialog mDialog, Boolean approved) {
        CommonDialog.noIconBuilder ybuilder = new CommonDialog.noIconBuilder(context);
        ybuilder.setMode(CommonDialog.MODE_TWO_BUTTONS)
                .setLeftButtonText("取消")
                .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Cancel also closes the bottom dialog, so choosing again means opening a
                        // new one.
                        dialog.dismiss();
                        mDialog.dismiss();
                    }
                })
                .setRightButtonText("确定")
                .setRightButtonClickListener(dialog -> {
                    dialog.dismiss();
                    mDialog.dismiss();
                    // Both dialogs are closed before the request, so the result is shown only by
                    // the toast and event in the callback.
                    riskPlanSubmitInfoDeal(approved);


                })
                .setTitle(approved ? "确定审批通过吗？" : "确定审批不通过吗？")
                .create().setCancelable(false);
    }

    private void riskPlanSubmitInfoDeal(Boolean approved) {

        // The callback argument, named integer, is the Boolean true from RiskViewModel and is not
        // used.
        viewModel.riskPlanSubmitInfoDeal(approved ? "CHECK_PASS" : "CHECK_NO_PASS", id, processInstanceId, taskId, integer -> {
            ToastUtil.showMessage(context, "已审批");
            // Subscribers receive the approved flag: true after CHECK_PASS, false after
            // CHECK_NO_PASS.
            EventBus.getDefault().post(new RefreshRiskDetailEvent(approved));
        });
    }

}
