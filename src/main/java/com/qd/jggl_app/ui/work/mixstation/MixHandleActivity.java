/*
 * Lets a user handle a mix-station to-do task by entering a remark (plus a material direction in
 * the "警告消除" mode), attaching up to eight uploaded photos, and then sending it through
 * postApplyTask or postRejectask. The route values title, processInstanceId, taskId and
 * hiddenTroubleInfoId arrive through ARouter, and the last three are passed unchanged to
 * MixStationViewModel. A photo goes from showBottomSheetDialog through a permission check to
 * uploadImage, which picks the image via PictureUtil, uploads it with UploadViewModel and inserts
 * the returned URL into the grid adapter. commit and reject validate the form, join the URLs and
 * post them; on success they broadcast RefreshMixDetailEvent and close the screen.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.qd.jggl_app.event.RefreshMixDetailEvent;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 混凝土搅拌站 待办事项处理
 */

public class MixHandleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;
    @BindView(R.id.btn_remind)
    AppCompatButton btnReject;
    @BindView(R.id.btn_destroy_trouble)
    AppCompatButton btnAgree;
    @BindView(R.id.ll_yes_no)
    LinearLayout llYesNo;
    @BindView(R.id.et_material_trend)
    AppCompatEditText etMaterialTrend;
    @BindView(R.id.ll_material_trend)
    LinearLayout llMaterialTrend;

    /**
     * Filled by ARouter.inject in onCreate; title sets the toolbar text and chooses the layout
     * mode, while the other three are passed to both server calls.
     */
    @Autowired
    String title; //标题
    @Autowired
    String processInstanceId;
    @Autowired
    String taskId;
    @Autowired
    String hiddenTroubleInfoId;


    /**
     * Holds uploaded photos followed by the ADD tile created in onCreate; photos are inserted
     * ahead of it, so the data size is normally the photo count plus one.
     */
    HandleImageAdapter adapter;//数据
    MixStationViewModel viewModel;
    RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_handler);
        viewModel = new MixStationViewModel(this);
        rxPermissions = new RxPermissions(this);
        ButterKnife.bind(this);
        // Injection has to happen before title is read below, otherwise the route value is not yet
        // in the field.
        ARouter.getInstance().inject(this);
        toolbar.setListener((view, action, extra) -> {
            // 2: 左侧返回按钮
            if (action == 2) {
                onBackPressed();
            }
        });
        toolbar.getCenterTextView().setText(title);
        // The "警告消除" mode shows the single commit button and the material direction input and
        // hides the two-button row; any other title does the reverse.
        btnCommit.setVisibility(title.equals("警告消除") ?
                View.VISIBLE : View.GONE);
        llYesNo.setVisibility(title.equals("警告消除") ?
                View.GONE : View.VISIBLE);
        llMaterialTrend.setVisibility(title.equals("警告消除") ?
                View.VISIBLE : View.GONE);
        etMaterialTrend.setVisibility(title.equals("警告消除") ?
                View.VISIBLE : View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Four columns with a 1dp gap between photo cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        ImageInfo info = new ImageInfo();
        // 2: 添加图片按钮
        info.type = ImageInfo.ADD;
        // This tile is the grid's add button; commit and reject treat a data size of one as "no
        // photos yet".
        adapter.addData(info);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.btn_add_photo:
                        //仅限加8张照片
                        if (adapter.getData().size() > 8) {
                            // The size includes the ADD tile, so 8 photos give 9 and further adds
                            // are refused, while 7 photos give 8 and one more is allowed.
                            ToastUtil.showMessage(MixHandleActivity.this, getString(R.string.txt_most_eight));
                            break;
                        }
                        showBottomSheetDialog();
                        break;
                }
            }
        });
    }

    /**
     * 提交消除异常图片
     */
    private void commit() {
        // The material direction is only required when its field is visible, which happens only in
        // the "警告消除" mode.
        if (etMaterialTrend.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etMaterialTrend.getText().toString())) {
            ToastUtil.showMessage(this, "请输入材料走向");
            return;
        }

        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.showMessage(this, "请输入备注");
            return;
        }
        // A size of 1 means only the ADD tile is present, so at least one uploaded photo is
        // required.
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Appends each non-empty URL followed by '|'; the ADD tile never gets an imgUrl here and
        // is skipped.
        for(ImageInfo info : adapter.getData()){
            if(!TextUtils.isEmpty(info.imgUrl)){
                builder.append(info.imgUrl+"|");
            }
        }
        // Drops the trailing separator, e.g. URLs a and b build "a|b|", which becomes "a|b".
        builder.deleteCharAt(builder.lastIndexOf("|"));
        //提交数据到服务器
        setProgressVisible(true);
        // The progress indicator stays up until the callback; on failure the server message is
        // shown and the screen stays open so the user can retry.
        viewModel.postApplyTask(builder.toString(), etMaterialTrend.getText().toString(), hiddenTroubleInfoId,
                processInstanceId, taskId,etRemark.getText().toString(),baseResultBean ->{
                    setProgressVisible(false);
                    if (baseResultBean.isSuccess()) {
                        ToastUtil.showMessage(this,"提交成功");
                        // Tells the detail screen to refresh before this screen closes.
                        EventBus.getDefault().post(new RefreshMixDetailEvent());
                        onBackPressed();
                    } else {
                        ToastUtil.showMessage(this, baseResultBean.getMessage());
                    }
                });
    }

    /**
     * 显示相机选择框
     */
    private void showBottomSheetDialog() {
        // The output size is set on PictureUtil itself before every pick rather than being passed
        // with the pick call.
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            // The camera needs camera plus storage access; RxPermissions emits
                            // true only when all requested permissions are granted, and a denial
                            // simply does nothing.
                            rxPermissions.request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                        }
                                    });
                            break;
                        case 1:
                            // Picking from the album needs only storage access.
                            rxPermissions.request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                        }
                                    });
                            break;
                    }
                }).build().show();
    }

    /**
     * 上传图片到文件服务器
     */
    private void uploadImage(int type) {
        // PictureUtil delivers the chosen file to this callback; its activity result reaches
        // PictureUtil through onActivityResult below.
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File photoFile) {
                setProgressVisible(true);
                // The file is uploaded straight away, and only the returned URL is kept in the
                // adapter.
                UploadViewModel.syncUploadFile(photoFile, new UploadViewModel.UploadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String imgUrl) {
                        setProgressVisible(false);
                        ImageInfo info = new ImageInfo();
                        // 1: 普通图片
                        info.type = ImageInfo.NORMAL;
                        info.imgUrl = imgUrl;
                        // Inserting at size - 1 keeps the ADD tile last, e.g. [ADD] becomes
                        // [photo, ADD].
                        adapter.addData(adapter.getData().size() - 1, info);
                    }

                    @Override
                    public void onFail() {
                        // Upload failure only hides the progress; no photo is added and no message
                        // is shown.
                        setProgressVisible(false);
                    }
                });
            }

            // Load failures are ignored, so the user gets no feedback.
            @Override
            public void bitmapLoadFailure(String errorMsg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is the only way PictureUtil receives the camera or album result started
        // in uploadImage.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_commit, R.id.btn_remind, R.id.btn_destroy_trouble})
    public void onViewClicked(View view) {
        // btn_commit and btn_destroy_trouble both run commit (postApplyTask), and btn_remind runs
        // reject (postRejectask).
        switch (view.getId()) {
            case R.id.btn_commit://警告消除
                commit();

                break;
            case R.id.btn_remind:
                reject();
                break;
            case R.id.btn_destroy_trouble:
                commit();
                break;
        }
    }

    /**
     * Same checks and URL joining as commit(), but sends through postRejectask; on success it
     * posts RefreshMixDetailEvent as commit() does.
     */
    private void reject() {
        if (etMaterialTrend.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etMaterialTrend.getText().toString())) {
            ToastUtil.showMessage(this, "请输入材料走向");
            return;
        }


        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.showMessage(this, "请输入备注");
            return;
        }
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for(ImageInfo info : adapter.getData()){
            if(!TextUtils.isEmpty(info.imgUrl)){
                builder.append(info.imgUrl+"|");
            }
        }
        builder.deleteCharAt(builder.lastIndexOf("|"));
        //提交数据到服务器
        setProgressVisible(true);
        // The arguments are in the same order as postApplyTask takes them in commit.
        viewModel.postRejectask(builder.toString(), etMaterialTrend.getText().toString(), hiddenTroubleInfoId,
                processInstanceId, taskId,etRemark.getText().toString(),baseResultBean ->{
                    setProgressVisible(false);
                    if (baseResultBean.isSuccess()) {
                        EventBus.getDefault().post(new RefreshMixDetailEvent());
                        ToastUtil.showMessage(this,"提交成功");
                        onBackPressed();
                    } else {
                        ToastUtil.showMessage(this, baseResultBean.getMessage());
                    }
                });
    }
}
