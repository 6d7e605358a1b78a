/*
 * Shows a bottom sheet listing devices from the given list in a vertical RecyclerView; the close
 * area and outside taps dismiss it. Each show builds a new Dialog and layout and copies the
 * incoming list into a fresh datas list, so later changes to the caller's list do not alter the
 * shown rows.
 */
package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.adapter.DeviceAdapter;
import com.qd.jggl_app.ui.home.HomeViewModel;
import com.qd.jggl_app.ui.home.model.HomeDataBoardDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:设备列表弹窗</p>
 *
 */
public class ActiveDeviceDialog {
    public Dialog dialog;
    private View view;
    @BindView(R.id.rl_alert_close)
    RelativeLayout rl_alert_close;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DeviceAdapter myAdapter;
    /**
     * The adapter's backing list, replaced by a copy of the argument on each show.
     */
    List<HomeDataBoardDeviceBean> datas = new ArrayList<>();

    Context context;
    HomeViewModel viewModel;

    /**
     * The list last passed to show, kept by reference.
     */
    List<HomeDataBoardDeviceBean> categoryBeans;


    public ActiveDeviceDialog(Context context) {
        this.context = context;
        viewModel = new HomeViewModel(context);
    }

    public void show(List<HomeDataBoardDeviceBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_device_type, null);
        // Must run after inflation so rl_alert_close and recyclerView point into the new layout
        // before listeners are attached.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        rl_alert_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        datas = new ArrayList<>();
        // addAll throws on a null argument, so show needs a non-null list. An empty list shows an
        // empty sheet.
        datas.addAll(this.categoryBeans);
        myAdapter = new DeviceAdapter(datas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        dialog.show();
    }

    OnActiveBottomClick onActiveBottomClick;

    public interface OnActiveBottomClick {
        void onComplishClick();
    }
}
