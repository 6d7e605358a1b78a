/*
 * Collects a feedback text, whose length is shown against 500, plus uploaded images, and submits
 * them through UserViewModel. The image grid always ends with an add placeholder. Tapping it opens
 * a camera-or-album dialog and requests the needed permissions; PictureUtil then picks a picture,
 * UploadViewModel uploads it, and the returned URL is inserted before the placeholder. On submit
 * the text and all image URLs go into a FeedbackAddInfo, and a successful reply closes the screen.
 */
package com.qd.jggl_app.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.model.user.FeedbackAddInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:  意见反馈
 * Path: com.qd.jggl_app.ui.user
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.id_editor_detail)
    EditText idEditorDetail;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    UserViewModel viewModel;
    RxPermissions rxPermissions;
    HandleImageAdapter adapter;

    /**
     * Null at start, set true when the text reaches 499 characters and false after the limit
     * warning, so the warning shows once per approach to 500.
     */
    Boolean islMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1.0F), false,false));
        recyclerView.setLayoutManager(layoutManager);
        //图片列表
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        //插入 添加图片控件
        ImageInfo imgInfo = new ImageInfo();
        imgInfo.type = ImageInfo.ADD;
        // The placeholder must be added first, since uploads insert before the last item and the
        // limit check counts it.
        adapter.addData(imgInfo);
        //adapter点击
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // The size includes the placeholder, so with 8 images the size is 9 and
                        // the request is refused; at most 8 images can be added.
                        if(adapter.getData().size()>8){
                            ToastUtil.showMessage(FeedbackActivity.this,getString(R.string.txt_most_eight));
                            return;
                        }
                        showBottomSheetDialog();
                        break;
                    case R.id.btn_delete:
                        // Uses the adapter passed to the callback, which shadows the field; the
                        // tapped image is removed by its position.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        toolbar.setListener((v, action, extra) -> {
            if (action==2) {
                onBackPressed();
            }
        });
        viewModel=new UserViewModel(this);
    }

    private void showBottomSheetDialog() {
        // The output size is set before the dialog, so whichever source the user picks uses it.
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        MaterialDialog materialDialog=new MaterialDialog.Builder(this).items("相机","照片").itemsCallback((dialog, itemView, position, text) -> {
            if(position==0){//拍照
                // The camera needs camera plus storage permissions and the album needs only
                // storage; if a request is not fully granted, nothing happens.
                rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted->{
                    if (granted) {
                        uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                    }
                });
            }else if(position==1){//相册
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted->{
                    if (granted) {
                        uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                    }
                });
            }
        }).build();
        materialDialog.show();
    }

    private void uploadImage(int type) {
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap bitmap, File file) {
                // Progress stays visible while the upload runs and is hidden in both onSuccess and
                // onFail.
                setProgressVisible(true);
                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }
                    @Override
                    public void onSuccess(String fileUrls) {
                        setProgressVisible(false);
                        ImageInfo imgInfo = new ImageInfo();
                        imgInfo.type = ImageInfo.NORMAL;
                        imgInfo.imgUrl=fileUrls;
                        // Inserting at size-1 keeps the add placeholder last; with only the
                        // placeholder present, the image goes to index 0.
                        adapter.addData(adapter.getData().size()-1,imgInfo);
                    }
                    @Override
                    public void onFail() {
                        setProgressVisible(false);
                    }
                });
            }
            @Override
            public void bitmapLoadFailure(String message) {
                setProgressVisible(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to PictureUtil, which launched the camera or album in
        // choosePicture.
        PictureUtil.onActivityResult(requestCode,resultCode,data);
    }

    @OnTextChanged(value = R.id.id_editor_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // The counter shows the live length against 500; for example, 120 characters show as
        // 120/500.
        int count = s.length();
        idEditorDetailFontCount.setText(count + "/500");
        if (count == 499) {//到达499字时允许再次提示
            islMaxCount = true;
        }
        // Boolean.TRUE.equals treats the initial null as false, so text pasted straight to 500
        // without passing 499 gets no warning.
        if (count == 500&&Boolean.TRUE.equals(islMaxCount)) {//弹框提示最大数量
            ToastUtil.showMessage(this,"您输入内容超过最多五百字");
            islMaxCount = false;
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Blank text stops submission with a prompt; images alone are not enough.
        if(TextUtils.isEmpty(idEditorDetail.getText().toString())){
            ToastUtil.showMessage(this,"请输入您的意见与反馈");
            return;
        }
        List<String> imgs = new ArrayList<>();
        // Only items with a URL are sent, which skips the add placeholder because its imgUrl is
        // never set here.
        for(ImageInfo imageInfo:adapter.getData()){
            if(!TextUtils.isEmpty(imageInfo.imgUrl)){
                imgs.add(imageInfo.imgUrl);
            }
        }
        FeedbackAddInfo bean=new FeedbackAddInfo();
        bean.setContent(idEditorDetail.getText().toString());
        bean.setImgs(imgs);
        setProgressVisible(true);
        // On failure the server message is shown and the screen stays open so the user can retry.
        viewModel.FeedbackAdd(bean,t -> {
            setProgressVisible(false);
            if(t.isSuccess()){
                ToastUtil.showMessage(this,"提交成功");
                onBackPressed();
            }else{
                ToastUtil.showMessage(this,t.getMessage());
            }
        });
    }
}
