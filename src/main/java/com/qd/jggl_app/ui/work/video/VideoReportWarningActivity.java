/*
 * Lets the user file a video-surveillance warning by choosing a project, a camera on that project,
 * a warning-content item, photos and a description, then submitting. Selections arrive by three
 * paths: project and content as EventBus sticky events from routed screens, the camera from the
 * ShowBottomDialog callback, and initial values from Intent extras. Photos come through
 * PictureUtil and are uploaded one at a time by UploadViewModel, and only the returned URLs are
 * kept in the adapter, ahead of a trailing add tile. On submit the fields are checked in order,
 * the URLs are joined with '|', and VideoViewModel posts the record.
 */
package com.qd.jggl_app.ui.work.video;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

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
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefresVideoDoEvent;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.VideoWaringContextInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.qd.jggl_app.view.ShowBottomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReportWarningActivity extends BaseActivity {



    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;

    @BindView(R.id.et_select_project)
    AppCompatTextView etSelectProject;
    @BindView(R.id.et_select_cameras)
    AppCompatTextView etSelectCameras;
    @BindView(R.id.et_select_content)
    AppCompatTextView etSelectContent;
    @BindView(R.id.et_input_desc)
    AppCompatEditText etInputDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;
    @BindView(R.id.tv_warning_leve)
    AppCompatTextView tvWarningLeve;
    @BindView(R.id.tv_rectification_period)
    AppCompatTextView tvRectificationPeriod;
    @BindView(R.id.tv_num)
    AppCompatTextView tvNum;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.tv_time_title)
    AppCompatTextView tvTimeTitle;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.ll_waring)
    LinearLayout llWaring;


    HandleImageAdapter adapter;
    RxPermissions rxPermissions;
    ShowBottomDialog showBottomDialog;
    VideoViewModel viewModel;
    /**
     * Filled from Intent extras by ARouter.inject in onCreate; projectId and projectCode are later
     * overwritten by onTreeResult, and cameraInfoId by the camera dialog.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "code")
    String code;
    @Autowired(name = "cameraInfoId")
    String cameraInfoId;
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name="projectCode")
    String projectCode;
    @Autowired(name = "projectTitle")
    String projectTitle;
    @Autowired(name = "cameraName")
    String cameraName;
    @Autowired(name = "picPath")
    String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_report_warning);
        ButterKnife.bind(this);
        // Must run before the projectTitle, cameraName and picPath checks below, since those
        // fields are only set by this injection.
        ARouter.getInstance().inject(this);
        viewModel = new VideoViewModel(this);
        rxPermissions = new RxPermissions(this);
        toolbar.getLeftImageButton().setOnClickListener(v -> onBackPressed());
        //初始化RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // Four columns with 1dp spacing between tiles.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1.0F), false, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HandleImageAdapter(Lists.<ImageInfo>newArrayList());


        recyclerView.setAdapter(adapter);
        //添加+号图片
        ImageInfo imageInfo = new ImageInfo();
        // The add tile is the one ADD item and sits last; uploads insert before it, and the
        // photo-count and empty checks count it as one item.
        imageInfo.type = ImageInfo.ADD;
        adapter.addData(imageInfo);
        setListener();

        if(!TextUtils.isEmpty(projectTitle)) {
            etSelectProject.setText(projectTitle);
        }
        if(!TextUtils.isEmpty(cameraName)) {
            etSelectCameras.setText(cameraName);
        }
        if(!TextUtils.isEmpty(picPath)) {
            // A picture path handed in by the caller is uploaded at once, so it becomes the first
            // photo.
            UploadFile(new File(picPath));
        }


    }

    private void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // Size includes the add tile, so 9 means eight photos are present and
                        // picking is refused; at 8 (seven photos) one more pick is allowed.
                        if (adapter.getData().size() > 8) {
                            ToastUtil.showMessage(VideoReportWarningActivity.this, getString(R.string.txt_most_eight));
                        } else {
                            showBottomSheetDialog();
                        }
                        break;
                    case R.id.btn_delete:
                        adapter.getData().remove(position);
                        // Redraws the whole grid so the positions of the tiles after the removed
                        // one are refreshed.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        // The dialog reports the chosen camera's display name and its id; the id replaces any
        // cameraInfoId from the Intent and is what commit sends.
        showBottomDialog = new ShowBottomDialog(this, (cameraName, cameraId)->{
            etSelectCameras.setText(cameraName);
            this.cameraInfoId = cameraId;
        });

    }

    private void commitVideoWarning (){
        // Checks run in this order and stop at the first failure with a toast; project and camera
        // are judged by their displayed text, content by the stored item.
        if(TextUtils.isEmpty(etSelectProject.getText().toString())){
            ToastUtil.showMessage(this,"请选择所属工程");
            return;
        }
        if(TextUtils.isEmpty(etSelectCameras.getText().toString())) {
            ToastUtil.showMessage(this,"请选择监控摄像头");
            return;
        }
        if(videoWaringContextItemInfo == null) {
            ToastUtil.showMessage(this,"请选择警告内容");
            return;
        }
        // One item is only the add tile, so at least one uploaded photo is required.
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }

        // Joins URLs with '|' and then strips the last one: for urls a and b the builder holds
        // 'a|b|' and becomes 'a|b'. The add tile has no imgUrl and is skipped.
        StringBuilder sb = new StringBuilder();
        for (ImageInfo hiddenImage : adapter.getData()) {
            if (!TextUtils.isEmpty(hiddenImage.imgUrl)) {
                sb.append(hiddenImage.imgUrl + "|");
            }
        }
        sb.deleteCharAt(sb.lastIndexOf("|"));
        setProgressVisible(true);

        // Progress stays visible until the callback; on false only the progress is hidden, so the
        // filled form is kept for another try.
        viewModel.PlatVideoWarningVideowarninginfoAdd(cameraInfoId,
                etInputDesc.getText().toString(),
                projectCode,
                projectId,
                videoWaringContextItemInfo.getId(),
                sb.toString(), b -> {
            setProgressVisible(false);
            if(b){
                // Tells listeners of RefresVideoDoEvent to reload before this screen closes.
                EventBus.getDefault().post(new RefresVideoDoEvent());
                ToastUtil.showMessage(this,getString(R.string.txt_success));
                onBackPressed();
            }
        });
    }




    //显示选择相机或者照片的对话框
    private void showBottomSheetDialog() {
        // The output size is set on PictureUtil before the chooser opens, so it applies to the
        // next pick.
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            // The camera needs camera plus storage permissions, the album only
                            // storage; RxPermissions emits false if any is denied, and then
                            // nothing happens.
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                        }
                                    });
                            break;
                        case 1:
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                        }
                                    });
                            break;
                    }
                })
                .build()
                .show();
    }

    private void uploadImage(int requestCode) {
        PictureUtil.choosePicture(this, requestCode, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File pictureFile) {
                UploadFile(pictureFile);
            }

            @Override
            public void bitmapLoadFailure(String message) {
                // On a failed load only the progress indicator is hidden; no image is added.
                setProgressVisible(false);
            }

        });
    }

    private void UploadFile(File pictureFile){
        // Progress stays visible until onSuccess or onFail is called.
        setProgressVisible(true);
        UploadViewModel.syncUploadFile(pictureFile, new UploadViewModel.UploadListener() {
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onSuccess( String url) {
                setProgressVisible(false);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.type = ImageInfo.NORMAL; //图片类型
                imageInfo.imgUrl = url;
                //把图片添加到+前面
                adapter.addData(adapter.getData().size() - 1, imageInfo);
            }
            @Override
            public void onFail() {
                setProgressVisible(false);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so PictureUtil sees the request codes that
        // uploadImage passed to choosePicture.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选中的工程
     */
    private FilterItemInfo zeroFilter;

    /**
     * Sticky subscription on the main thread, so a selection posted before this screen subscribed
     * is still delivered; removing the sticky event afterwards stops it from being delivered
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreeResult(FilterItemInfo filterItemInfo) {
        zeroFilter = filterItemInfo;
        this.projectId = filterItemInfo.getId();
        this.projectCode = filterItemInfo.getCode();
        Log.e("项目code,", filterItemInfo.getCode());
        etSelectProject.setText(filterItemInfo.getTitle());
        etSelectProject.setTextColor(ContextCompat.getColor(this, R.color.color_323333));
        // A new project invalidates the camera and content choices, which depend on it.
        setItemVisible();
        EventBus.getDefault().removeStickyEvent(FilterItemInfo.class);
    }


    /**
     * Clears the camera text and the content choice and brings back the content placeholder in
     * place of the detail panel, so both must be chosen again for the new project.
     */
    private void setItemVisible(){
        etSelectCameras.setText("");
        videoWaringContextItemInfo = null;
        etSelectContent.setVisibility(View.VISIBLE);
        llWaring.setVisibility(View.GONE);
    }

    VideoWaringContextInfo.VideoWaringContextItemInfo videoWaringContextItemInfo;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDangerSelect(VideoWaringContextInfo.VideoWaringContextItemInfo result){
        videoWaringContextItemInfo = result;
        etSelectContent.setVisibility(View.GONE);
        llWaring.setVisibility(View.VISIBLE);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; with empty bounds the icon would not draw.
        Drawable icon = getResources().getDrawable(R.drawable.ic_form_more);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tvWarningLeve.setCompoundDrawables(null,null,icon,null);
        tvWarningLeve.setText(result.getLevelText());
        // Value and unit text are joined with no separator, e.g. value 3 shows as '3' followed
        // directly by the unit text.
        tvRectificationPeriod.setText(result.getSolveTimeValue() + result.getSolveTimeUnitText());
        tvNum.setText(result.getCode());
        tvType.setText(result.getAllVideoWarningType());
        tvContent.setText(result.getWarningShoot());
        EventBus.getDefault().removeStickyEvent(VideoWaringContextInfo.VideoWaringContextItemInfo.class);
    }

    @OnClick({R.id.btn_commit, R.id.et_select_project, R.id.et_select_cameras, R.id.et_select_content,R.id.ll_waring})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commitVideoWarning();
                break;
            case R.id.et_select_project:
                // Opens the project tree screen with the current projectId, module name 'spjk' and
                // isAll false; the choice comes back through onTreeResult.
                ARouter.getInstance().build("/app/work/filter/tree")
                        .withString("projectId",projectId)
                        .withString("modulename", "spjk")
                        .withBoolean("isAll", false)
                        .navigation();
                break;
            case R.id.et_select_cameras:
                // A camera can only be chosen after a project, judged by whether the project text
                // is empty.
                if (TextUtils.isEmpty(etSelectProject.getText().toString())) {
                    ToastUtil.showMessage(this, "请先选择所属工程");
                    return;
                }
                //弹出选择摄像头对话框
                showBottomDialog.BottomDialog(this,projectId,projectCode);
                break;
            // Both the placeholder and the filled panel open the content picker, so a chosen item
            // can be replaced; the choice comes back through onDangerSelect.
            case R.id.et_select_content:
            case R.id.ll_waring:
                //跳转选择预警内容
                if (TextUtils.isEmpty(etSelectProject.getText().toString())) {
                    ToastUtil.showMessage(this, "请先选择所属工程");
                    return;
                }
                ARouter.getInstance().build("/app/workWaring/Content/Activity")
                        .withString("projectId",projectId)
                        .withString("projectCode",projectCode)
                        .withString("modulename","spjk")
                        .withBoolean("isAll", false)
                        .navigation();
                break;
        }
    }

}
