/*
 * Screen where the user acts on a task: they type a remark, attach up to eight photos, then either
 * approve or reject. onCreate reads the routed extras, uses the title to pick which buttons show,
 * and seeds the photo grid with one add tile. Photos flow from the chooser dialog through
 * PictureUtil and an upload, and each returned URL is inserted in front of the add tile. commit
 * and reject check the same inputs, join the URLs with '|' and post them with the task ids. On
 * success they broadcast RefreshVideoDetailEvent and close the screen.
 */
package com.qd.jggl_app.ui.work.video;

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
import com.qd.jggl_app.event.RefreshVideoDetailEvent;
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

public class VideoHandleActivity extends BaseActivity {

    VideoViewModel viewModel;

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;
    /**
     * Bound to btn_destroy_trouble; a click on it runs commit, the same as btnCommit.
     */
    @BindView(R.id.btn_destroy_trouble)
    AppCompatButton btnAgree;
    /**
     * Bound to btn_remind; a click on it runs reject.
     */
    @BindView(R.id.btn_remind)
    AppCompatButton btnReject;
    @BindView(R.id.ll_yes_no)
    LinearLayout llYesNo;

    /**
     * Filled by ARouter.inject in onCreate from the Intent extra of the same name; it also decides
     * which buttons are shown.
     */
    @Autowired(name = "title")
    String title;

    @Autowired(name = "processInstanceId")
    String processInstanceId;

    @Autowired(name = "taskId")
    String taskId;

    @Autowired(name = "hiddenTroubleInfoId")
    String hiddenTroubleInfoId;

    /**
     * Holds the uploaded photos followed by one ADD tile, which new photos are inserted in front
     * of so it stays last.
     */
    HandleImageAdapter adapter;
    RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troble_handler);
        viewModel = new VideoViewModel(this);
        rxPermissions = new RxPermissions(this);
        // ButterKnife must bind before the toolbar and other views are used, and ARouter must
        // inject before title is read below; doing either later would leave those fields null.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        toolbar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        toolbar.getCenterTextView().setText(title);
        // When the title equals this literal, only the single commit button shows; any other title
        // shows the yes/no pair instead.
        btnCommit.setVisibility(title.equals("消除警告") ? View.VISIBLE : View.GONE);
        llYesNo.setVisibility(title.equals("消除警告") ? View.GONE : View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        // Seed the grid with the add tile; uploaded photos are inserted before it.
        ImageInfo info = new ImageInfo();
        info.type = ImageInfo.ADD;
        adapter.addData(info);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // The list includes the add tile, so more than 8 entries means 8 photos
                        // are already attached: 8 photos plus the tile is 9 and is refused, while
                        // 7 plus the tile is 8 and opens the chooser.
                        if (adapter.getData().size() > 8) {
                            ToastUtil.showMessage(VideoHandleActivity.this, getString(R.string.txt_most_eight));
                            return;
                        }
                        showBottomSheetDialog();
                        break;
                    case R.id.btn_delete:
                        // Removes the tapped entry and redraws the whole list.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    /**
     * Checks that a remark is present and that at least one photo besides the add tile exists,
     * joins the photo URLs, and posts them with the task ids through postApplyTask. The progress
     * indicator stays up until the callback runs.
     */
    private void commit() {
        if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtil.showMessage(this, "请输入备注");
            return;
        }
        if (adapter.getData().size() <= 1) {
            ToastUtil.showMessage(this, "请上传图片");
            return;
        }
        // Entries with an empty imgUrl, such as the add tile, are skipped; URLs a and b give
        // "a|b|", and the trailing separator is then removed to give "a|b".
        StringBuilder str = new StringBuilder();
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                str.append(info.imgUrl + "|");
            }
        }
        str.deleteCharAt(str.lastIndexOf("|"));
        setProgressVisible(true);
        viewModel.postApplyTask(str.toString(), hiddenTroubleInfoId, processInstanceId, taskId,
                etRemark.getText().toString(),
                baseResultBean -> {
                    setProgressVisible(false);
                    if (baseResultBean.isSuccess()) {
                        ToastUtil.showMessage(this, "提交成功");
                        // Tells listeners to reload the detail before this screen closes.
                        EventBus.getDefault().post(new RefreshVideoDetailEvent());
                        onBackPressed();
                    } else {
                        ToastUtil.showMessage(this, baseResultBean.getMessage());
                    }
                });
    }

    /**
     * Sets PictureUtil's output size, then offers two sources. Item 0 asks for camera and storage
     * permissions and opens the camera. Item 1 asks only for storage and opens the album. Nothing
     * happens if permission is refused.
     */
    private void showBottomSheetDialog() {
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this).items("相机", "照片")
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                    });
                            break;
                        case 1:
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                    });
                            break;
                    }
                }).build().show();
    }

    /**
     * Starts a camera or album pick with the given PictureUtil request code, then uploads the
     * loaded file. When the upload succeeds, it inserts an entry with the returned URL. An upload
     * failure only hides the progress, and a pick failure does nothing.
     */
    private void uploadImage(int type) {
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File file) {
                setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        setProgressVisible(false);
                        ImageInfo info = new ImageInfo();
                        info.type = ImageInfo.NORMAL;
                        info.imgUrl = url;
                        // size - 1 is the add tile's index, so the new photo goes in front of it:
                        // with [tile] it lands at 0, giving [photo, tile].
                        adapter.addData(adapter.getData().size() - 1, info);
                    }

                    @Override
                    public void onProgress(int total) {

                    }

                    @Override
                    public void onFail() {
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
        // Passes every result on to PictureUtil, whose choosePicture launched the camera or album.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * btn_commit and btn_destroy_trouble both run commit; btn_remind runs reject.
     */
    @OnClick({R.id.btn_remind, R.id.btn_destroy_trouble, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
            case R.id.btn_destroy_trouble:
                commit();
                break;
            case R.id.btn_remind:
                reject();
                break;
        }
    }


    /**
     * Makes the same checks and joins the URLs the same way as commit, but posts through
     * postRejectask. On success the refresh event is sent before the toast rather than after it.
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
        StringBuilder str = new StringBuilder();
        for (ImageInfo info : adapter.getData()) {
            if (!TextUtils.isEmpty(info.imgUrl)) {
                str.append(info.imgUrl + "|");
            }
        }
        str.deleteCharAt(str.lastIndexOf("|"));
        setProgressVisible(true);
        viewModel.postRejectask(str.toString(), hiddenTroubleInfoId, processInstanceId, taskId,
                etRemark.getText().toString(),
                baseResultBean -> {
                    setProgressVisible(false);
                    if (baseResultBean.isSuccess()) {
                        EventBus.getDefault().post(new RefreshVideoDetailEvent());
                        ToastUtil.showMessage(this, "提交成功");
                        onBackPressed();
                    } else {
                        ToastUtil.showMessage(this, baseResultBean.getMessage());
                    }
                });
    }
}
