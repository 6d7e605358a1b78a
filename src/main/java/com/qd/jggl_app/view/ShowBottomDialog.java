/*
 * Shows a bottom sheet dialog that lists monitoring cameras fetched page by page through
 * VideoViewModel, and reports the camera the user taps to a PriorityListener. BottomDialog must be
 * called first: it builds the dialog, list and adapter, resets pageNo to 1 and requests the first
 * page. requestData sends pageNo with a fixed page size of 10. Its callback, not BottomDialog,
 * shows the dialog, so the dialog appears only after a response arrives. The adapter's load-more
 * trigger calls requestData again for each further page.
 */
package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.adpter.DialogAdapter;
import com.qd.jggl_app.ui.work.model.VideoCameraInfo;
import com.qd.jggl_app.ui.work.video.VideoViewModel;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.Collections;

public class ShowBottomDialog {

    VideoViewModel viewModel;
    Context context;
    RecyclerView recyclerView;
    DialogAdapter adapter;
    private View view;
    Dialog dialog;
    String code;
    String id;
    private PriorityListener listener;
    /**
     * Next page to request; starts at 1 and is advanced only inside the response callback.
     */
    int pageNo = 1;

    /**
     * Only the listener is kept; the context used everywhere else is the one passed to
     * BottomDialog.
     */
    public ShowBottomDialog(Context context, PriorityListener listener) {
        this.listener = listener;
    }

    public void BottomDialog(Context context, String id, String code) {
        viewModel = new VideoViewModel(context);
        this.context = context;
        this.code = code;
        this.id = id;

        dialog = new Dialog(context, R.style.DialogTheme);
        //填充对话框的布局
        view = View.inflate(context, R.layout.dialog_bottom, null);

        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //设置对话框大小

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("监控摄像头");

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());

        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2PxInt(context, 0.5f), ContextCompat.getColor(context, R.color.color_E1E2E6)));

        // Starts empty; the first response replaces the data through setNewData.
        adapter = new DialogAdapter(Collections.emptyList());

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
                    requestData();
                }

                , recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the clicked item to VideoCameraItemInfo and passes its camera name and id
                // to the listener before closing the dialog.
                listener.refreshPriorityUI(((VideoCameraInfo.VideoCameraItemInfo) adapter.getItem(position)).getCameraName(), ((VideoCameraInfo.VideoCameraItemInfo) adapter.getItem(position)).getId());
                dialog.dismiss();
            }
        });
        pageNo = 1;
        requestData();
    }

    private void requestData() {

        // The page is captured so that a late response can be matched against the current pageNo.
        final int requestPage = pageNo;
        viewModel.PlatVideoCamerainfoList(id, code, requestPage, 10, list -> {
                    // A response whose page no longer equals pageNo is dropped, for example a
                    // page-2 reply arriving after BottomDialog has reset pageNo to 1.
                    if (requestPage != pageNo) {
                        return;
                    }
                    if (requestPage == 1) {
                        // On an empty first page the empty view is installed before the data is
                        // set, so the list shows it instead of rows.
                        if (CollectionUtils.isEmpty(list)) {
                            showEmputyUI();
                        }
                        adapter.setNewData(list);
                        pageNo++;

                        adapter.loadMoreComplete();
                    } else {
                        pageNo++;
                        adapter.addData(list);
                        // Fewer than 10 items marks the last page: for example, 7 items on page 2
                        // leave pageNo at 3 and stop further load-more calls, and the method
                        // returns here before dialog.show.
                        if (list.size() < 10) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        adapter.loadMoreComplete();
                    }
                    dialog.show();

                }
        );

    }

    private void showEmputyUI() {
        if (adapter != null) {
            View view1 = View.inflate(context, R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view1);
        }
    }

    public interface PriorityListener {

        void refreshPriorityUI(String cameraName, String cameraId);
    }
}
