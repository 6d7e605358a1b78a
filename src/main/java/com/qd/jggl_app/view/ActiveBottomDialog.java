/*
 * Shows a bottom sheet with the details of one event: name, type, detail text, reporter name and
 * phone, reply text, and a four-column grid of its images that opens a full-screen previewer when
 * tapped. Only one sheet shows at a time: alertActiveBean marks the shown event and is cleared by
 * the dismiss listener, so show is ignored until the current sheet closes. The cancel and complete
 * buttons appear only to the reporting user while the status is 10 or 20, and their taps go to the
 * OnActiveBottomClick handler. Tapping the phone number asks for the call permission before
 * dialing.
 */
package com.qd.jggl_app.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.ui.home.HomeViewModel;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.ui.work.adpter.FixImageAdapter;
import com.qd.jggl_app.util.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:下方弹窗</p>
 *
 */
public class ActiveBottomDialog {
    public Dialog dialog;
    private View view;
    private PriorityListener listener;
    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.rl_alert_close)
    RelativeLayout rl_alert_close;
    @BindView(R.id.tv_alert_title)
    TextView tv_alert_title;
    @BindView(R.id.tv_alert_type)
    TextView tv_alert_type;
    @BindView(R.id.tv_alert_content)
    TextView tv_alert_content;
    @BindView(R.id.tv_alert_user)
    TextView tv_alert_user;
    @BindView(R.id.tv_alert_phone)
    TextView tv_alert_phone;
    @BindView(R.id.tv_alert_rt)
    TextView tv_alert_rt;
    @BindView(R.id.ll_alert_tool)
    LinearLayout ll_alert_tool;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Image addresses for the grid adapter, kept in step with showImages; both are emptied and
     * refilled on each show.
     */
    List<String> images = new ArrayList<>();
    /**
     * The same addresses wrapped for the previewer, index for index with images, so a grid
     * position opens the matching picture.
     */
    List<ImageInfo> showImages = new ArrayList<>();

    Context context;
    OnActiveBottomClick onActiveBottomClick;
    HomeViewModel viewModel;

    /**
     * Non-null while a sheet is showing, and acts as the guard against opening a second sheet.
     */
    ActiveBean alertActiveBean;

    public ActiveBottomDialog(Context context, OnActiveBottomClick onActiveBottomClick) {
        this.context = context;
        viewModel = new HomeViewModel(context);
        this.onActiveBottomClick = onActiveBottomClick;
    }

    public void show(final ActiveBean activeBean) {

        // A repeat call while a sheet is open returns here, so the new event is dropped rather
        // than queued.
        if (alertActiveBean != null) {
            return;
        }

        this.alertActiveBean = activeBean;


        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_active, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Clearing the guard on any dismiss, whether by close area, outside tap or back, lets the
        // next show call through.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertActiveBean = null;
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rl_alert_close = view.findViewById(R.id.rl_alert_close);
        rl_alert_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tv_alert_title.setText(activeBean.getEventName());
        tv_alert_type.setText(activeBean.getEventTypeName());
        tv_alert_content.setText(activeBean.getEventDetail());
        tv_alert_user.setText(activeBean.getReportUserName());
        tv_alert_phone.setText(activeBean.getReportUserTel());
        tv_alert_rt.setText(activeBean.getReplyText());


        UserInfoBean user = UserViewModel.getUser();
        // The user must be the reporter and the status 10 or 20. For example, status 30 or a
        // different reporter hides the toolbar. getReportUserId must be non-null, since equals is
        // called on it.
        if ((activeBean.getStatus() == 10 || activeBean.getStatus() == 20) && activeBean.getReportUserId().equals(user.getId())) {
            ll_alert_tool.setVisibility(View.VISIBLE);
        } else {
            ll_alert_tool.setVisibility(View.GONE);
        }
        // The toolbar's visibility is set in both branches above before the container is made
        // visible.
        llAlert.setVisibility(View.VISIBLE);


        View cancel = view.findViewById(R.id.tv_alert_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither toolbar tap dismisses the sheet in this class, and the handler gets no
                // event argument.
                onActiveBottomClick.onCancelClick();
            }
        });

        View complete = view.findViewById(R.id.tv_alert_complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActiveBottomClick.onComplishClick();
            }
        });

        // The context from the constructor must be a FragmentActivity for the permission request;
        // any other context type makes the cast throw when the number is tapped.
        tv_alert_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, which Android allows only once the
                // call-phone permission is granted, so it is asked for first.
                new RxPermissions((FragmentActivity) context).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The stored phone text is appended unchanged after tel:, so any
                        // separators in it go into the dialed URI as they are.
                        intent.setData(Uri.parse("tel:" + activeBean.getReportUserTel()));
                        context.startActivity(intent);
                    }
                });
            }
        });
        // These lists are fields reused across calls, so they are cleared before refilling.
        images.clear();
        showImages.clear();
        // EventImg holds comma-separated addresses. For example, "a.jpg,b.jpg" gives two grid
        // cells and two preview entries, and "a.jpg," gives one because split drops trailing empty
        // parts. Null or empty leaves the grid empty.
        if (activeBean.getEventImg() != null && activeBean.getEventImg().length() > 0) {
            String[] split = activeBean.getEventImg().split(",");
            for (String url : split) {
                images.add(url);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(url);
                imageInfo.setThumbnailUrl(url);
                showImages.add(imageInfo);
            }
        }
        final FixImageAdapter imageAdapter = new FixImageAdapter(images);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid position maps straight into showImages because both lists were filled
                // in the same order.
                ImagePreview.getInstance()
                        .setContext(context)
                        .setIndex(position)
                        .setImageInfoList(showImages)
                        .start();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // The spacing is 3 dp converted to whole pixels, across four columns matching the layout
        // manager's span count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(context, 3.0F), false, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);
        dialog.show();
    }




    /**
     * Receives the two toolbar taps from click listeners on the main thread, with no event passed
     * along.
     */
    public interface OnActiveBottomClick {
        void onCancelClick();
        void onComplishClick();
    }

    public interface PriorityListener {
        void refreshPriorityUI(String priority, String selectMark);
    }

}
