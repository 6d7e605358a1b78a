/*
 * Lets the user complete a task on a hidden-trouble record. The user types a remark and attaches
 * photos, each uploaded as soon as it is picked, and the joined photo URLs are then sent with the
 * Intent-injected ids as either an apply request (commit) or a reject request (reject). The photo
 * grid's list always ends with one ADD placeholder and uploaded photos go just before it, so the
 * list size is the photo count plus one. A successful request posts a sticky RefreshEvent and
 * leaves the screen.
 */
package com.qd.jggl_app.ui.work;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TroubleHandleActivity extends BaseActivity {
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
    HandleImageAdapter adapter;
    RxPermissions rxPermissions;
    String title;
    String processInstanceId;
    String taskId;
    String hiddenTroubleInfoId;
    @BindView(R.id.ll_yes_no)
    LinearLayout llYesNo;
    WorkViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troble_handler);
        viewModel = new WorkViewModel(this);
        rxPermissions = new RxPermissions(this);
        ButterKnife.bind(this);
        // Injection must run before the title is read below, because until then title and the ids
        // are still unset.
        ARouter.getInstance().inject(this);
        toolbar.setListener((v, action, extra) -> {
            // action 2: back button of the title bar
            if (action == 2) {
                onBackPressed();
            }
        });
        toolbar.getCenterTextView().setText(title);
        // A title equal to this literal shows only the single commit button, and any other title
        // shows only the yes/no pair, so exactly one of the two is visible.
        btnCommit.setVisibility(title.equals("隐患消除") ? View.VISIBLE : View.GONE);
        llYesNo.setVisibility(title.equals("隐患消除") ? View.GONE : View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Four-column grid with 1dp spacing between photo cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        // Seeds the list with the ADD placeholder cell, which stays last because new photos are
        // inserted at size - 1.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.type = ImageInfo.ADD;
        adapter.addData(imageInfo);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.btn_add_photo) {
                    // The size includes the placeholder: 8 photos plus it give 9 and refuse
                    // another, while 7 photos give 8 and allow an eighth, so at most eight photos
                    // can be added.
                    if (adapter.getData().size() > 8) {
                        ToastUtil.showMessage(TroubleHandleActivity.this, getString(R.string.txt_most_eight));
                        return;
                    }
                    showBottomSheetDialog();
                } else if (id == R.id.btn_delete) {
                    // Removes the tapped cell by its adapter position and redraws the whole grid.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Checks the remark and photos, joins the photo URLs and sends them through postApplyTask; a
     * failed check only shows a toast and sends nothing.
     */
    private void commit() {
        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.showMessage(this, "请输入备注");
            return;
        }
        // A size of 1 or less means only the placeholder is present, i.e. no photo has been
        // uploaded.
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }
        // Joins every non-empty imgUrl with '|' and then drops the last separator; the placeholder
        // has no URL and is skipped. Example: photos a and b give a|b| and then a|b.
        StringBuilder builder = new StringBuilder();
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                builder.append(info.imgUrl + "|");
            }
        }
        builder.deleteCharAt(builder.lastIndexOf("|"));
        // The spinner stays up until the callback below hides it, whichever way the request ends.
        setProgressVisible(true);
        viewModel.postApplyTask(builder.toString(), hiddenTroubleInfoId, processInstanceId, taskId, etRemark.getText().toString(), (BaseResultBean result) -> {
            setProgressVisible(false);
            if (result.isSuccess()) {
                ToastUtil.showMessage(this, "提交成功");
                // Posted sticky so a screen that registers for RefreshEvent later still receives
                // it.
                EventBus.getDefault().postSticky(new RefreshEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(this, result.getMessage());
            }
        });

    }

    /**
     * Sets the crop size on PictureUtil, then offers camera or album. The camera row asks for
     * CAMERA plus both storage permissions and the album row for storage only, and the picker
     * starts only when every requested permission is granted; otherwise nothing happens.
     */
    private void showBottomSheetDialog() {
        PictureUtil.setOutputX(400);//裁剪宽
        PictureUtil.setOutputY(410);//裁剪高
        new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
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
                }).build().show();

    }

    /**
     * Starts the picker for the given request code. When PictureUtil hands back the chosen file,
     * the file is uploaded and, on success, added to the grid as a NORMAL item holding the
     * returned URL.
     */
    private void uploadImage(int type) {
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File file) {
                setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(String strUrl) {
                        setProgressVisible(false);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.type = ImageInfo.NORMAL;
                        imageInfo.imgUrl = strUrl;
                        // Inserts before the placeholder: with [photo1, ADD] the size is 2, so the
                        // new photo goes to index 1, giving [photo1, photo2, ADD].
                        adapter.addData(adapter.getData().size() - 1, imageInfo);
                    }

                    @Override
                    public void onFail() {
                        // A failed upload only hides the spinner; no cell is added, so the photo
                        // count is unchanged.
                        setProgressVisible(false);
                    }
                });
            }

            @Override
            public void bitmapLoadFailure(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so PictureUtil can finish the camera or album request started
        // in uploadImage.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_commit, R.id.btn_destroy_trouble, R.id.btn_remind})
    public void onViewClicked(View view) {
        // btn_remind (field btnReject) goes to reject, while btn_destroy_trouble (field btnAgree)
        // and btn_commit both go to commit.
        switch (view.getId()) {
            case R.id.btn_remind:
                reject();
                break;
            case R.id.btn_destroy_trouble:
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * Same checks and URL joining as commit, but the data goes to postRejectask; success and
     * failure are handled the same way.
     */
    private void reject() {
        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.showMessage(this, "请输入备注");
            return;
        }
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                builder.append(info.imgUrl + "|");
            }
        }
        builder.deleteCharAt(builder.lastIndexOf("|"));
        setProgressVisible(true);
        viewModel.postRejectask(builder.toString(), hiddenTroubleInfoId, processInstanceId, taskId, etRemark.getText().toString(), (BaseResultBean result) -> {
            setProgressVisible(false);
            if (result.isSuccess()) {
                ToastUtil.showMessage(this, "提交成功");
                EventBus.getDefault().postSticky(new RefreshEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(this, result.getMessage());
            }
        });
    }
}
