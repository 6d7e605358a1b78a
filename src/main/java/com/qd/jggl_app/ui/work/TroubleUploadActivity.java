/*
 * Runs a form screen for reporting a hidden trouble: the user picks a project, a location, a
 * trouble item, an optional danger source and up to eight photos, then submits everything through
 * WorkViewModel as one HiddenTroubleInfoAdd. Choices made on other screens come back as EventBus
 * events, and each handler stores the chosen object and switches its detail rows between "select"
 * and "filled". zeroFilter holds the active project; it starts as the first project returned by
 * the module lookup and is replaced when the user picks a project. Photos are uploaded one at a
 * time as they are chosen, and their returned URLs are kept in the grid adapter in front of a
 * trailing add tile. On submit the URLs are joined with "|" and the request is sent.
 */
package com.qd.jggl_app.ui.work;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.SelectLocationEvent;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.model.DangerItem;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.HiddenTroubleInfoAdd;
import com.qd.jggl_app.ui.work.model.LoactionInfo;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.ui.work.model.TroubleItem;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 隐患上报
 */
public class TroubleUploadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_select_project)
    AppCompatTextView etSelectProject;
    @BindView(R.id.et_select_position)
    AppCompatTextView etSelectPosition;
    @BindView(R.id.tv_danger_time)
    AppCompatTextView tvDangerTime;
    @BindView(R.id.tv_danger_code)
    AppCompatTextView tvDangerName;
    @BindView(R.id.tv_danger_type)
    AppCompatTextView tvDangerDesc;
    @BindView(R.id.tv_danger_level)
    AppCompatTextView tvDangerLevel;
    @BindView(R.id.ll_select_trouble)
    LinearLayout llSelectTrouble;
    @BindView(R.id.tv_select_trouble)
    AppCompatTextView tvSelectTrouble;
    @BindView(R.id.tv_trouble_code)
    AppCompatTextView tvTroubleCode;
    @BindView(R.id.tv_trouble_type)
    AppCompatTextView tvTroubleType;
    @BindView(R.id.tv_trouble_time)
    AppCompatTextView tvTroubleTime;
    @BindView(R.id.tv_trouble_content)
    AppCompatTextView tvTroubleContent;
    @BindView(R.id.tv_trouble_level)
    AppCompatTextView tvTroubleLevel;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.layout4)
    RelativeLayout layout4;
    @BindView(R.id.layout5)
    RelativeLayout layout5;
    @BindView(R.id.ll_select_danger)
    AppCompatTextView llSelectDanger;
    @BindView(R.id.tv_select_danger)
    AppCompatTextView tvSelectDanger;
    @BindView(R.id.danger1)
    RelativeLayout danger1;
    @BindView(R.id.danger2)
    RelativeLayout danger2;
    @BindView(R.id.danger3)
    RelativeLayout danger3;
    @BindView(R.id.danger4)
    RelativeLayout danger4;
    @BindView(R.id.et_input_desc)
    AppCompatEditText etInputDesc;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;
    @BindView(R.id.select_trouble_divider)
    View selectTroubleDivider;
    @BindView(R.id.select_danger_divider)
    View selectDangerDivider;

    /**
     * Serves both the project lookup at start-up and the final upload of the report.
     */
    WorkViewModel viewModel;
    HandleImageAdapter adapter;
    /**
     * A single request object filled in step by step: the location handler writes lat, lng and map
     * data, and commitTroubleDetail writes the rest before each send.
     */
    private HiddenTroubleInfoAdd param;
    /**
     * Active project, or null until the lookup returns or a project is picked; while it is null,
     * commitTroubleDetail and onViewClicked return without any message.
     */
    private FilterItemInfo zeroFilter;
    /**
     * Optional danger source; only added to the request when one has been picked.
     */
    private DangerItem dangerItem;
    /**
     * Required trouble item; commit is refused while it or its id is null.
     */
    private TroubleItem troubleItem;

    RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_upload);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        param = new HiddenTroubleInfoAdd();
        viewModel = new WorkViewModel(this);
        rxPermissions = new RxPermissions(this);
        toolbar.getLeftImageButton().setOnClickListener(view -> onBackPressed());
        // Four images per row with 1dp spacing between them.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);

        // Seeds the single ADD tile, so an adapter size of 1 means "no photos yet", which both the
        // commit check and the eight-photo limit rely on.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.type = ImageInfo.ADD;
        adapter.addData(imageInfo);
        setListener();
        RxView.clicks(btnCommit).subscribe(unit -> commitTroubleDetail());
        // Toolbar action code 2 is handled like the left image button and leaves the screen.
        toolbar.setListener((view, action, extra) -> {
            if (action == 2) {
                onBackPressed();
            }
        });

        // A null or empty result leaves zeroFilter null, which keeps the form inactive until the
        // user picks a project.
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_HIDDEN_TROUBLE", filterItemInfos -> {
            if (CollectionUtils.isEmpty(filterItemInfos)) {
                return;
            }
            zeroFilter = filterItemInfos.get(0);
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and stops. Position and project
     * are judged only by whether their text views are empty, not by the stored objects.
     */
    private void commitTroubleDetail() {
        if (zeroFilter == null) {
            return;
        }
        if (TextUtils.isEmpty(etSelectPosition.getText().toString())) {
            ToastUtil.showMessage(this, "请选择隐患地理位置");
            return;
        }
        if (TextUtils.isEmpty(etSelectProject.getText().toString())) {
            ToastUtil.showMessage(this, "请选择所属工程");
            return;
        }
        if (troubleItem == null || troubleItem.getId() == null) {
            ToastUtil.showMessage(this, "请选择隐患");
            return;
        }

        // The ADD tile always counts as one entry, so at least one uploaded photo is needed to get
        // past this check.
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }

        // Collects each uploaded URL followed by "|", then drops the last "|". Example: photos "a"
        // and "b" give "a|b|", which becomes "a|b". The ADD tile has no imgUrl and is skipped.
        StringBuilder userIds = new StringBuilder();
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                userIds.append(info.imgUrl).append("|");
            }
        }
        userIds.deleteCharAt(userIds.lastIndexOf("|"));

        param.setDescription(etInputDesc.getText().toString());
        // Project code and id come from zeroFilter, so the report goes to the default project
        // unless the user chose another.
        param.setProjectCode(zeroFilter.getCode());
        param.setHiddenTroubleTypeDetailId(troubleItem.getId());
        param.setProjectId(zeroFilter.getId());
        if (dangerItem != null) {
            param.setRiskSourceId(dangerItem.getId());
        }
        param.setLiveSituation(userIds.toString());
        // The spinner stays up until the upload callback returns, whether it succeeds or fails.
        setProgressVisible(true);
        viewModel.uploadTroubleDetail(param, baseResultBean -> {
            setProgressVisible(false);
            if (baseResultBean.isSuccess()) {
                ToastUtil.showMessage(TroubleUploadActivity.this, getString(R.string.txt_success));
                // Posted as sticky so that a subscriber registering after this screen closes still
                // receives the refresh.
                EventBus.getDefault().postSticky(new RefreshEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(TroubleUploadActivity.this, baseResultBean.getMessage());
            }
        });
    }

    /**
     * Handles taps on the add and delete buttons inside grid items.
     */
    private void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // The count includes the ADD tile, so 9 entries means 8 photos. Adding
                        // stays allowed at 8 entries, which is 7 photos, so eight photos is the
                        // limit.
                        if (adapter.getData().size() > 8) {
                            ToastUtil.showMessage(TroubleUploadActivity.this, getString(R.string.txt_most_eight));
                            return;
                        }
                        showBottomSheetDialog();
                        break;
                    case R.id.btn_delete:
                        // Removes the tapped entry by position and redraws the whole grid.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Sets the PictureUtil output size before offering camera or album. Camera asks for camera and
     * storage permissions, album only for storage. If any permission is refused, nothing happens.
     */
    private void showBottomSheetDialog() {
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog1, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                }
                            });
                            break;
                        case 1:
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                }
                            });
                            break;
                    }
                }).build();
        dialog.show();
    }

    /**
     * Chooses or captures a picture, then uploads the file. The spinner appears only once the
     * bitmap has loaded. On success the returned string is stored as a NORMAL image URL. Load or
     * upload failure just hides the spinner without a message.
     */
    private void uploadImage(int type) {
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, final File file) {
                TroubleUploadActivity.this.setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onSuccess(String message) {
                        TroubleUploadActivity.this.setProgressVisible(false);
                        ImageInfo info = new ImageInfo();
                        info.type = ImageInfo.NORMAL;
                        info.imgUrl = message;
                        // Inserts at size - 1, directly before the trailing ADD tile. Example:
                        // [ADD] has size 1, so the new photo goes to index 0, giving [photo, ADD].
                        adapter.addData(adapter.getData().size() - 1, info);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFail() {
                        TroubleUploadActivity.this.setProgressVisible(false);
                    }
                });
            }

            @Override
            public void bitmapLoadFailure(String msg) {
                TroubleUploadActivity.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Hands every activity result to PictureUtil, which the camera and album flows in uploadImage
     * depend on to deliver their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the picker screen for the tapped row. The project tree receives the current project
     * id, while the danger and trouble pickers are filtered by the current project code.
     */
    @OnClick({R.id.et_select_project, R.id.et_select_position, R.id.danger1, R.id.tv_select_danger, R.id.layout1, R.id.tv_select_trouble})
    public void onViewClicked(View view) {
        if (zeroFilter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_select_project:
                ARouter.getInstance().build("/app/work/filter/tree")
                        .withString("projectId", zeroFilter.getId())
                        .withString("modulename", "zdfxygl")
                        .withBoolean("isAll", false)
                        .navigation();
                break;
            case R.id.et_select_position:
                ARouter.getInstance().build("/app/work/trouble/loaction").navigation();
                break;
            case R.id.danger1:
            case R.id.tv_select_danger:
                ARouter.getInstance().build("/app/work/trouble/danger/source")
                        .withString("projectCode", zeroFilter.getCode())
                        .navigation();
                break;
            case R.id.layout1:
            case R.id.tv_select_trouble:
                ARouter.getInstance().build("/app/work/trouble/select")
                        .withString("projectCode", zeroFilter.getCode())
                        .navigation();
                break;
        }
    }

    /**
     * Stores the picked danger source and swaps the "select" prompt for the four danger detail
     * rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDangerSelect(DangerItem item) {
        dangerItem = item;
        tvSelectDanger.setVisibility(View.GONE);
        danger1.setVisibility(View.VISIBLE);
        danger2.setVisibility(View.VISIBLE);
        danger3.setVisibility(View.VISIBLE);
        danger4.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable is sized to
        // its own minimum width and height first.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_form_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDangerLevel.setCompoundDrawables(null, null, drawable, null);

        tvDangerLevel.setText(item.getLevel_dictText());
        tvDangerTime.setText(item.getBuildStatus_dictText());
        tvDangerName.setText(item.getName());
        tvDangerDesc.setText(item.getDescription());

        // Removing the sticky event stops the same selection from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(DangerItem.class);
    }

    /**
     * A new project clears the trouble and danger choices, because both pickers are filtered by
     * project code. Their rows go back to the "select" state before the new project is stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreeResult(FilterItemInfo info) {
        troubleItem = null;
        dangerItem = null;
        tvSelectDanger.setVisibility(View.VISIBLE);
        danger1.setVisibility(View.GONE);
        danger2.setVisibility(View.GONE);
        danger3.setVisibility(View.GONE);
        danger4.setVisibility(View.GONE);
        tvSelectTrouble.setVisibility(View.VISIBLE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        layout5.setVisibility(View.GONE);
        zeroFilter = info;
        etSelectProject.setText(info.getTitle());
        etSelectProject.setTextColor(ContextCompat.getColor(this, R.color.color_323333));
        // Runs after the layout1 and danger1 rows have been hidden, so both "select" prompts end
        // up visible.
        setItemVisible();
        EventBus.getDefault().removeStickyEvent(FilterItemInfo.class);
    }

    /**
     * Stores the picked trouble item, swaps its prompt for the five detail rows and fills them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTroubleSelect(TroubleItem item) {
        troubleItem = item;
        tvSelectTrouble.setVisibility(View.GONE);
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.VISIBLE);
        layout5.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_form_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTroubleLevel.setCompoundDrawables(null, null, drawable, null);

        tvTroubleLevel.setText(item.getLevelText());
        // Joins the numeric solve time and its unit text with a space; for example, value 3 with
        // unit text "h" shows "3 h".
        tvTroubleTime.setText(String.format("%d %s", item.getSolveTimeValue(), item.getSolveTimeUnitText()));
        tvTroubleCode.setText(item.getCode());
        tvTroubleType.setText(item.getAllHiddenTroubleType());
        tvTroubleContent.setText(item.getTroubleShoot());
        // Clears the sticky event so the same trouble item is not delivered again.
        EventBus.getDefault().removeStickyEvent(TroubleItem.class);
    }

    /**
     * Shows the trouble and danger picker rows with their dividers. Each "select" prompt is shown
     * only when its first detail row is hidden, so a filled selection keeps its details visible.
     */
    private void setItemVisible() {
        llSelectTrouble.setVisibility(View.VISIBLE);
        llSelectDanger.setVisibility(View.VISIBLE);
        selectDangerDivider.setVisibility(View.VISIBLE);
        selectTroubleDivider.setVisibility(View.VISIBLE);
        tvSelectTrouble.setVisibility(layout1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        tvSelectDanger.setVisibility(danger1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Not sticky, so a location event is received only while this screen is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(SelectLocationEvent event) {
        Log.e("收到数据", event.getLoactionInfo().toString());
        LoactionInfo info = event.getLoactionInfo();
        // Only the address is shown on screen. The place name goes into the serialized map data
        // instead.
        etSelectPosition.setText(info.getAddress());
        HiddenTroubleInfoAdd.LocationMap.Location location = new HiddenTroubleInfoAdd.LocationMap.Location();

        location.setLat(info.getLat());
        location.setLng(info.getLng());

        HiddenTroubleInfoAdd.LocationMap map = new HiddenTroubleInfoAdd.LocationMap();
        map.setAddressName(info.getName());
        map.setLocatio(location);

        param.setLat(info.getLat());
        param.setLng(info.getLng());
        // Coordinates are stored twice: as plain lat and lng fields, and inside the map data JSON,
        // which is serialized with nulls kept.
        param.setMapData(GsonUtil.toSerializeNullsJson(map));
    }
}
