package com.qd.jggl_app.ui.work.video;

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
import com.qd.jggl_app.ui.work.adpter.video.DialogSelectWaringTypeAdapter;
import com.qd.jggl_app.ui.work.model.risk.WaringTypeInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.List;

/***
 *
 * @Description: 视频监控 - 选择警告类型（类型 / 子类型 / 细分类型）
 */
public class SelectWaringTypeBottomDialog {

    private View view;
    Dialog dialog;
    Context context;

    RecyclerView recyclerView;
    DialogSelectWaringTypeAdapter adapter;
    List<WaringTypeInfo> waringTypeInfoList;
    private PriorityListener listener;
    /**
     * Which level of the type tree is listed: 1 type, 2 child type, 3 detail type. It is handed
     * back with the pick.
     */
    int level;
    String title;

    /**
     * The constructor only stores its arguments; nothing is shown until
     * ShowSelectTypeBottomDialog() is called.
     */
    public SelectWaringTypeBottomDialog(Context context, int level, List<WaringTypeInfo> waringTypeInfoList, String title, PriorityListener listener) {
        this.context = context;
        this.level = level;
        this.waringTypeInfoList = waringTypeInfoList;
        this.title = title;
        this.listener = listener;
    }

    public interface PriorityListener {
        void refreshPriorityUI(WaringTypeInfo item, int level);
    }

    /**
     * Each call builds and shows a new Dialog over the same list.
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
        tv_title.setText(title);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayout.VERTICAL, ScreenUtils.dp2PxInt(context, 0.5f), ContextCompat.getColor(context, R.color.color_E1E2E6)));
        adapter = new DialogSelectWaringTypeAdapter(waringTypeInfoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            // The picked node goes back with this dialog's level; the sheet closes after the pick.
            listener.refreshPriorityUI((WaringTypeInfo) baseQuickAdapter.getItem(position), level);
            dialog.dismiss();
        });
        dialog.show();
    }

}
