/*
 * Lets the user pick a plan type from a bottom-sheet list of RiskDocumentInfo entries. The
 * constructor only stores the context, list and listener. The dialog is built and shown by the
 * void method ShowSelectTypeBottomDialog(), which must be called afterwards. Tapping an entry
 * reports its value and title to PriorityListener and closes the dialog, except for one blocked
 * value that only gets a toast.
 */
package com.qd.jggl_app.ui.work.risk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.adpter.risk.DialogSelectDocumentTypeAdapter;
import com.qd.jggl_app.ui.work.model.risk.RiskDocumentInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.List;

/***
 *
 * @Description: 风险管理
 */
public class ShowSelectTypeBottomDialog  {

    private View view;
    Dialog dialog;
    Context context;

    RecyclerView recyclerView;
    DialogSelectDocumentTypeAdapter adapter;
    List<RiskDocumentInfo> riskDocumentInfoList;
    /**
     * Called directly on selection, so it must be non-null by the time an item is tapped.
     */
    private PriorityListener listener;
    String id;
    String code;

    public ShowSelectTypeBottomDialog(Context context, List<RiskDocumentInfo> riskDocumentInfoList, PriorityListener listener) {
        this.listener = listener;
        this.context = context;
        this.riskDocumentInfoList = riskDocumentInfoList;
    }

    public interface PriorityListener {
        /**
         * code receives the entry's getValue() and title its getTitle().
         */
        void refreshPriorityUI(String code, String title);
    }

    /**
     * This is a void method that shares the class name; it is not a constructor. Each call
     * inflates a new Dialog into the dialog field, and the close and item handlers dismiss
     * whichever dialog that field holds.
     */
    public void ShowSelectTypeBottomDialog() {
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);


        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("方案类型");
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The divider is 0.5 dp converted to whole pixels by ScreenUtils, drawn in the colour
        // resource color_E1E2E6.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayout.VERTICAL, ScreenUtils.dp2PxInt(context, 0.5f), ContextCompat.getColor(context, R.color.color_E1E2E6)));
        // The adapter gets the list passed to the constructor, so any changes made to that list
        // before this call are shown.
        adapter = new DialogSelectDocumentTypeAdapter(riskDocumentInfoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Calling equals on the literal means an entry with a null value does not throw and
            // falls to the else branch. The entry whose value is "fengxianyuanxinxi" only gets a
            // toast, and the dialog stays open.
            if ("fengxianyuanxinxi".equals(((RiskDocumentInfo)baseQuickAdapter.getItem(position)).getValue())) {
                ToastUtil.showMessage(context, "此类型不可选择");
            } else {
                listener.refreshPriorityUI(((RiskDocumentInfo) baseQuickAdapter.getItem(position)).getValue(), ((RiskDocumentInfo) baseQuickAdapter.getItem(position)).getTitle());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
