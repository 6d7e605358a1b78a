/*
 * Lets the user handle a gas-warning process task: write a remark, attach uploaded photos, then
 * either submit or reject through GasViewModel. The extras title, processInstanceId, taskId and
 * hiddenTroubleInfoId arrive through ARouter injection, and title decides whether the single
 * commit button or the yes/no pair is shown. Photos are picked through PictureUtil and uploaded at
 * once by UploadViewModel, and their returned URLs are kept in HandleImageAdapter ahead of a
 * trailing add tile. After a successful submit or reject it posts a sticky RefreshEvent and
 * closes.
 */
package com.qd.jggl_app.ui.work.gas;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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

public class GasHandleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_remark)
    AppCompatEditText etRemark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;
    /**
     * The field btnReject binds btn_remind, and onViewClicked routes that id to reject().
     */
    @BindView(R.id.btn_remind)
    AppCompatButton btnReject;
    /**
     * The field btnAgree binds btn_destroy_trouble, which runs commit() in the same way as
     * btn_commit.
     */
    @BindView(R.id.btn_destroy_trouble)
    AppCompatButton btnAgree;
    @BindView(R.id.ll_yes_no)
    LinearLayout llYesNo;

    /**
     * Filled from the Intent extra "title" by ARouter inject. It must be non-null, because
     * onCreate calls title.equals on it.
     */
    @Autowired
    String title;
    @Autowired
    String processInstanceId;
    @Autowired
    String taskId;
    @Autowired
    String hiddenTroubleInfoId;

    GasViewModel viewModel;

    RxPermissions rxPermissions;

    HandleImageAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up every bound view in it
        // and throws for any that is missing.
        setContentView(R.layout.activity_troble_handler);

        viewModel = new GasViewModel(this);
        rxPermissions = new RxPermissions(this);

        ButterKnife.bind(this);
        // Injection must come before title is read below, since the @Autowired fields stay null
        // until then.
        ARouter.getInstance().inject(this);

        toolbar.setListener((view, action, s) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }

        });
        toolbar.getCenterTextView().setText(title);

        // When the title is exactly 消除警告, only btn_commit shows. Any other title hides it and
        // shows the ll_yes_no pair instead.
        btnCommit.setVisibility(title.equals("消除警告") ? View.VISIBLE : View.GONE);
        llYesNo.setVisibility(title.equals("消除警告") ? View.GONE : View.VISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        // Builds four columns with 1dp spacing, converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);

        // The ADD tile is kept as the last item, and uploaded photos are inserted before it. The
        // list therefore holds the photos plus one add entry.
        ImageInfo addPhoto = new ImageInfo();
        addPhoto.type = ImageInfo.ADD;
        adapter.addData(addPhoto);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.btn_add_photo) {
                    // The count includes the add tile. With 8 photos the size is 9, so the toast
                    // blocks a ninth photo; with 7 photos the size is 8, so the picker opens.
                    if (adapter.getData().size() > 8) {
                        ToastUtil.showMessage(GasHandleActivity.this, getString(R.string.txt_most_eight));
                        return;
                    }
                    showBottomSheetDialog();
                } else if (id == R.id.btn_delete) {
                    // Removes the item at its adapter position and refreshes the whole list.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Validates the remark and the photos, joins the photo URLs with '|', and sends them through
     * postApplyTask. A size of 1 or less means only the add tile is present.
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

        // Only entries with a URL are joined, which skips the add tile. For example, URLs a and b
        // first become "a|b|", and the trailing bar is then removed to give "a|b".
        StringBuilder builder = new StringBuilder();
        for (ImageInfo imageInfo : adapter.getData()) {
            if (!TextUtils.isEmpty(imageInfo.imgUrl)) {
                builder.append(imageInfo.imgUrl + "|");
            }
        }
        // Relies on the size check above leaving at least one URL. With no '|' in the builder,
        // lastIndexOf returns -1 and deleteCharAt throws.
        builder.deleteCharAt(builder.lastIndexOf("|"));

        setProgressVisible(true);
        // The progress indicator stays until the callback runs. On success the sticky RefreshEvent
        // stays available to subscribers that register later, and the activity then closes.
        viewModel.postApplyTask(builder.toString(), hiddenTroubleInfoId, processInstanceId, taskId, etRemark.getText().toString(), baseResultBean -> {
            setProgressVisible(false);
            if (baseResultBean.isSuccess()) {
                ToastUtil.showMessage(this, "提交成功");
                EventBus.getDefault().postSticky(new RefreshEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(this, baseResultBean.getMessage());
            }
        });


    }


    /**
     * Sets the crop output to 400 by 410 before offering camera or album. The camera needs CAMERA
     * plus both storage permissions, while the album needs only storage. If any permission is
     * refused, nothing happens.
     */
    private void showBottomSheetDialog() {

        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);

        new MaterialDialog.Builder(this)
                .items(new String[]{"相机", "照片"})
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            rxPermissions.request(Manifest.permission.CAMERA
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                }
                            });

                            break;
                        case 1:
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                }
                            });
                            break;

                    }
                })
                .build().show();
    }

    /**
     * 选择图片并上传
     */
    private void uploadImage(int method) {
        // PictureUtil delivers the chosen image through onActivityResult below. The file is then
        // uploaded at once, and the returned URL becomes a NORMAL item.
        PictureUtil.choosePicture(this, method, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File file) {

                setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String imgUrl) {

                        setProgressVisible(false);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.type = ImageInfo.NORMAL;
                        imageInfo.imgUrl = imgUrl;
                        // Inserting at size - 1 keeps the add tile last. For example, with two
                        // photos and the tile (size 3), the new photo goes to index 2.
                        adapter.addData(adapter.getData().size() - 1, imageInfo);
                    }

                    @Override
                    public void onFail() {

                        // On upload failure only the progress indicator is hidden; no item is
                        // added and no message is shown.
                        setProgressVisible(false);
                    }
                });

            }

            @Override
            public void bitmapLoadFailure(String errorMsg) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets PictureUtil finish a camera or album request and call
        // bitmapLoadSuccess.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The method switches on view ids: btn_commit and btn_destroy_trouble both submit through
     * commit(), and btn_remind rejects.
     */
    @OnClick({R.id.btn_commit, R.id.btn_remind, R.id.btn_destroy_trouble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_destroy_trouble:
                commit();
                break;
            case R.id.btn_remind:
                reject();
                break;
        }
    }

    /**
     * Runs the same remark and photo checks and the same URL joining as commit(), but sends
     * through postRejectask. Success and failure are handled as in commit().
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
        for (ImageInfo imageInfo : adapter.getData()) {
            if (!TextUtils.isEmpty(imageInfo.imgUrl)) {
                builder.append(imageInfo.imgUrl + "|");
            }
        }
        builder.deleteCharAt(builder.lastIndexOf("|"));

        setProgressVisible(true);
        viewModel.postRejectask(builder.toString(), hiddenTroubleInfoId, processInstanceId, taskId, etRemark.getText().toString(), baseResultBean -> {
            setProgressVisible(false);
            if (baseResultBean.isSuccess()) {
                ToastUtil.showMessage(this, "提交成功");
                EventBus.getDefault().postSticky(new RefreshEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(this, baseResultBean.getMessage());
            }
        });
    }
}
