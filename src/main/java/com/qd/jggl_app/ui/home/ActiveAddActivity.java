/*
 * Screen for creating an activity entry with a name, at least one category, a text body and a
 * capped number of uploaded photos. On creation it binds views, sets up two four-column grids for
 * photos and categories, and fetches the category list through HomeViewModel into the shared
 * typeBeans list. Photos are picked through a camera-or-album dialog after a runtime permission
 * check, uploaded one at a time, and their returned URLs are inserted before the trailing add
 * tile. Submitting validates the fields, joins the URLs with commas and sends the form through
 * UserViewModel. On success it broadcasts UpdateActiveEvent and closes.
 */
package com.qd.jggl_app.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.UpdateActiveEvent;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.work.adpter.ActiveTopOptionAdapter;
import com.qd.jggl_app.ui.work.adpter.HandleImageAdapter;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.ActiveTypeDialog;
import com.qd.jggl_app.view.GridSpacingItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActiveAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    AppCompatEditText tvTitle;
    @BindView(R.id.tv_type)
    AppCompatTextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_content)
    AppCompatEditText tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.type_recyclerView)
    RecyclerView type_recyclerView;

    /**
     * Used only to submit the finished form in add().
     */
    UserViewModel viewModel;
    /**
     * Bound to this activity; asks for camera and storage permissions before a picture source is
     * opened.
     */
    RxPermissions rxPermissions;
    /**
     * Supplies the category list in loadType().
     */
    HomeViewModel homeViewModel;

    /**
     * 图片适配器
     */
    HandleImageAdapter adapter;
    /**
     * 类别选择框
     */
    OptionsPickerView<CategoryBean> pvTypeView;
    /**
     * 类别选择适配器
     */
    ActiveTopOptionAdapter topOptionAdapter;
    /**
     * Category most recently marked selected, either the first loaded item or the one tapped in
     * the grid.
     */
    private CategoryBean selectTypeOption;
    ActiveTypeDialog typeDialog;
    /**
     * One list instance is shared by topOptionAdapter, typeDialog and add(). loadType refills it
     * in place rather than reassigning it, so the adapter keeps showing the same list.
     */
    List<CategoryBean> typeBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_add);
        // Views must be bound before any code below touches the bound fields.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        viewModel = new UserViewModel(this);
        homeViewModel = new HomeViewModel(this);
        rxPermissions = new RxPermissions(this);

        GridLayoutManager manager = new GridLayoutManager(this, 4);

        // Photo grid uses four columns with 1 dp spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        recyclerView.setLayoutManager(manager);
        adapter = new HandleImageAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);

        // A single ADD tile seeds the grid so it starts with the add-photo button. Uploaded photos
        // are inserted in front of it, which keeps it last.
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.type = ImageInfo.ADD;
        adapter.addData(imageInfo);
        //图片列表按钮点击事件
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons live inside the photo items and are reported through this
                // child-click listener.
                switch (view.getId()) {
                    case R.id.btn_add_photo:
                        // The size includes the add tile, so 9 entries means 8 photos plus the
                        // tile; further adds are refused with a toast.
                        if (adapter.getData().size() >= 9) {
                            ToastUtil.showMessage(ActiveAddActivity.this, getString(R.string.txt_most_eight));
                        } else {
                            showBottomSheetDialog();
                        }
                        break;
                    case R.id.btn_delete:
                        // Removes the tapped entry and redraws the whole photo grid.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        //type类型选择
        topOptionAdapter = new ActiveTopOptionAdapter(typeBeans);
        // When the dialog's confirm button is pressed, the type label shows the names of the
        // categories flagged selected in typeBeans.
        typeDialog = new ActiveTypeDialog(this, new ActiveTypeDialog.OnActiveBottomClick() {
            @Override
            public void onComplishClick() {
                tvType.setText(CategoryBean.getSelectNames(typeBeans));
            }
        });

        // Started only after topOptionAdapter exists, because the callback notifies that adapter.
        loadType();

        // Category grid uses the same four-column, 1 dp layout as the photo grid.
        type_recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2PxInt(this, 1), false, false));
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);

        type_recyclerView.setLayoutManager(manager1);
        type_recyclerView.setAdapter(topOptionAdapter);

        topOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared first, so after a tap exactly one category
                // is selected. E.g. tapping position 2 after position 0 leaves only item 2
                // flagged.
                for ( CategoryBean b : typeBeans){
                    b.isSelect = false;
                }
                selectTypeOption = typeBeans.get(position);
                selectTypeOption.isSelect = true;
                // A full refresh is needed because both the old and the new item changed
                // appearance.
                topOptionAdapter.notifyDataSetChanged();
            }
        });
    }

    void loadType(){
        // Fetches categories asynchronously; the callback copies each name into its title, then
        // swaps the list contents and refreshes the grid.
        homeViewModel.queryUserActivesType(new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                for (CategoryBean b: categoryBeans) {
                    b.setTitle(b.getName());
                }
                // Clearing before addAll keeps a reload from stacking duplicate categories.
                typeBeans.clear();
                typeBeans.addAll(categoryBeans);

                // With at least one category the first is preselected, so a user who never touches
                // the grid still submits a type. An empty response leaves nothing selected, and
                // add() will then reject the form.
                if (typeBeans.size()>0){
                    selectTypeOption = typeBeans.get(0);
                    selectTypeOption.isSelect = true;
                }
                topOptionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化活动类型
     */
    private void initTypePickerView() {
        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectTypeOption = typeBeans.get(options1).getChildren().get(option2);
                tvType.setText(selectTypeOption.getTitle());
            }
        }).setLineSpacingMultiplier((float) 2)
          .build();

        List<List<CategoryBean>> list = new ArrayList<>();

        if (typeBeans != null && typeBeans.size() > 0) {
            selectTypeOption = typeBeans.get(0).getChildren() != null && typeBeans.get(0).getChildren().size() > 0 ? typeBeans.get(0).getChildren().get(0) : typeBeans.get(0);
            tvType.setText(selectTypeOption.getTitle());
            for (CategoryBean p : typeBeans) {
                List<CategoryBean> cbList = p.getChildren() == null ? new ArrayList<>() : p.getChildren();
                list.add(cbList);
            }
        }

        pvTypeView.setPicker(typeBeans, list);
    }

    /**
     * Validates the name, then the type, then the content, stopping at the first failure with a
     * toast; only then is the request map built.
     */
    void add() {
        if (StringUtils.isEmpty(tvTitle.getText())) {
            ToastUtil.showMessage(this, "名称不能为空");
            return;
        }
        // The check relies on the isSelect flags in typeBeans: an empty code string from
        // getSelectCodes means no category is selected.
        if (CategoryBean.getSelectCodes(typeBeans).length()<1){
            ToastUtil.showMessage(this, "类型不能为空");
            return;
        }
        if (StringUtils.isEmpty(tvContent.getText().toString())) {
            ToastUtil.showMessage(this, "内容不能为空");
            return;
        }
        // Keys are the field names passed to activeAdd; eventType carries the same selected codes
        // checked above.
        Map map = new HashMap<>();
        map.put("eventName", tvTitle.getText().toString());
        map.put("eventType", CategoryBean.getSelectCodes(typeBeans));
        map.put("eventDetail", tvContent.getText().toString());

        // 拼接已上传的图片地址，以逗号分隔
        StringBuilder builder = new StringBuilder();
        // Entries without a URL, such as the add tile, which is never given one here, are skipped.
        for (ImageInfo imageInfo : adapter.getData()) {
            if (!TextUtils.isEmpty(imageInfo.imgUrl)) {
                builder.append(imageInfo.imgUrl + ",");
            }
        }
        // Trims the trailing comma: URLs a and b build "a,b," and end as "a,b". With no photos the
        // builder stays empty and eventImg is sent as an empty string.
        if (builder.toString().length() > 1) {
            builder.deleteCharAt(builder.lastIndexOf(","));
            map.put("eventImg", builder.toString());
        } else {
            map.put("eventImg", "");
        }

        // Progress shows for the whole request and is hidden when the callback arrives, whether it
        // succeeded or not.
        setProgressVisible(true);
        viewModel.activeAdd(map, success -> {
            setProgressVisible(false);
            if (success) {
                // On success, waits 300 ms through a Handler, then posts UpdateActiveEvent on the
                // default EventBus for its subscribers and closes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdateActiveEvent());
                        finish();
                    }
                }, 300);
            }
        });
    }

    private void showBottomSheetDialog() {
        // Sets PictureUtil's output dimensions before the picture source is chosen.
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog, view, which, text) -> {
                    // Item 0 is the camera and item 1 the album. The camera also needs CAMERA
                    // permission, while both need external storage read and write.
                    switch (which) {
                        case 0:
                            rxPermissions
                                    .request(Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe((Boolean granted) -> {
                                        // RxPermissions emits true only when every requested
                                        // permission is granted; on any refusal nothing further
                                        // happens.
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_CAMERA);
                                        }
                                    });
                            break;
                        case 1:
                            rxPermissions
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe((Boolean granted) -> {
                                        if (granted) {
                                            uploadImage(PictureUtil.REQUEST_CODE_ALBUM);
                                        }
                                    });
                            break;
                    }
                })
                .build().show();
    }

    private void uploadImage(int type) {
        // The callback receives the chosen file and uploads it; on success a NORMAL entry with the
        // returned URL joins the photo grid.
        PictureUtil.choosePicture(this, type, new PictureUtil.PictureLoadCallBack() {
            @Override
            public void bitmapLoadSuccess(Bitmap activityResultBitmap, File file) {
                setProgressVisible(true);

                UploadViewModel.syncUploadFile(file, new UploadViewModel.UploadListener() {
                    @Override
                    public void onProgress(int precent) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        setProgressVisible(false);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.type = ImageInfo.NORMAL;
                        imageInfo.imgUrl = result;
                        // Inserting at size - 1 places the photo just before the last entry, the
                        // add tile, so [ADD] becomes [photo, ADD].
                        adapter.addData(adapter.getData().size() - 1, imageInfo);
                    }

                    @Override
                    public void onFail() {
                        // On failure only the progress indicator is cleared, and no entry is
                        // added.
                        setProgressVisible(false);
                    }
                });
            }

            @Override
            public void bitmapLoadFailure(String filePath) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to PictureUtil, which owns the camera and album request codes, so
        // a pick started by choosePicture can complete.
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.ll_type,  R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The category dialog opens only once categories have loaded; before that the tap is
            // ignored.
            case R.id.ll_type:
                if (typeBeans == null || typeBeans.size() < 1) {
                    return;
                } else {
                    // The keyboard is hidden first so it is closed while the dialog is shown.
                    hideSoft();
                    typeDialog.show(typeBeans);
                }
                break;
            case R.id.tv_add:
                add();
                break;

        }
    }

    private void hideSoft() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requires a focused view, since the window token used to hide the keyboard comes from it.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
