/*
 * Lets the signed-in user edit a profile: name, gender, birthday, ID number, ID card photos,
 * email, avatar, home region and street address. Edits collect in one EditUserInfoBean as the user
 * works through pickers and dialogs. The text fields are copied in only when the toolbar's submit
 * action calls putUserInfo, which sends the bean through UserViewModel. A region table is parsed
 * from province.json on a background thread started through mHandler, and the region picker stays
 * blocked until the handler, back on the main thread, marks the data loaded. Photos go through
 * PictureUtil and then UploadViewModel, and the returned URL is shown and stored in the bean field
 * chosen by the slot code.
 */
package com.qd.jggl_app.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.RefreshUserInfoEvent;
import com.qd.jggl_app.model.AddressBean;
import com.qd.jggl_app.model.JsonBean;
import com.qd.jggl_app.model.LoginInfo;
import com.qd.jggl_app.ui.UploadViewModel;
import com.qd.jggl_app.ui.user.model.EditUserInfoBean;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.util.GetJsonDataUtil;
import com.qd.jggl_app.util.GlideRoundTransform;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.PictureUtil;
import com.qd.jggl_app.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.btn_delete)
    AppCompatImageView btnDelete;
    @BindView(R.id.btn_delete2)
    AppCompatImageView btnDelete2;
    @BindView(R.id.et_user_name)
    AppCompatEditText etUserName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_job_number)
    TextView tvJobNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_Department_name)
    TextView tvDepartmentName;
    @BindView(R.id.et_identity_number)
    AppCompatEditText etIdentityNumber;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.et_detail_address)
    AppCompatEditText etDetailAddress;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.iv_add_photo)
    AppCompatImageButton ivAddPhoto;
    @BindView(R.id.btn_add_photo)
    View btnAddPhoto;
    @BindView(R.id.iv_photo)
    SimpleDraweeView ivPhoto;
    @BindView(R.id.container2)
    RelativeLayout container2;
    @BindView(R.id.iv_add_photo2)
    AppCompatImageButton ivAddPhoto2;
    @BindView(R.id.btn_add_photo2)
    View btnAddPhoto2;
    @BindView(R.id.iv_photo2)
    SimpleDraweeView ivPhoto2;
    @BindView(R.id.rl_pic1)
    RelativeLayout rlPic1;
    @BindView(R.id.rl_pic2)
    RelativeLayout rlPic2;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Slot codes passed from the click handler through showBottomSheetDialog into uploadImage.
     * uploadImage compares them as the literals 1 and 2 and treats any other value as the back of
     * the ID card.
     */
    private static final int SELECT_HEAD = 1;
    private static final int SELECT_IDCARD_FONT = 2;
    private static final int SELECT_IDCARD_BACK = 3;


    /**
     * Three parallel levels for the region picker, filled by initJsonData. options2Items.get(i)
     * holds the cities of province i, and options3Items.get(i).get(c) holds the areas of city c in
     * that province, so index paths must line up across all three.
     */
    private List<JsonBean> options1Items = new ArrayList();
    private ArrayList<ArrayList<JsonBean>> options2Items = new ArrayList();
    private ArrayList<ArrayList<ArrayList<JsonBean>>> options3Items = new ArrayList();
    /**
     * Worker that runs initJsonData; kept so a repeated MSG_LOAD_DATA does not start a second
     * parse that would append the province lists again.
     */
    private Thread thread;

    /**
     * Message codes for mHandler: load starts the parse, and success or failed come back from the
     * parse and hide the progress view.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Per instance, so each instance of this activity waits for its own parse to finish.
     */
    private boolean isLoaded = false;
    private AddressBean address;

    private String provinceName;

    private String cityName;
    private String countyName;
    RxPermissions rxPermissions;
    private String type;
    LoginInfo loginInfo;
    UserViewModel viewModel;
    @BindView(R.id.ll_has_pic)
    RelativeLayout llHasPic;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The progress view stays up until either the success or the failed message
                    // arrives.
                    setProgressVisible(true);
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    setProgressVisible(false);
                    // initJsonData sends this after building the lists, even when parseData
                    // returned fewer entries or none.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:

                    setProgressVisible(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Queued first so the region parse starts as soon as the message loop runs after onCreate
        // returns, while the rest of the screen is set up.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        viewModel = new UserViewModel(this);
        rxPermissions = new RxPermissions(this);
        // Reads the cached LoginInfo object stored under the key login_info1 through MMKVUtils.
        loginInfo = (LoginInfo) MMKVUtils.getInstance().getObject("login_info1", LoginInfo.class);
        viewModel.getUser();
        // The bean must exist before any click, picker or toolbar callback can run, since they all
        // write into it.
        editUserInfoBean = new EditUserInfoBean();
        // Toolbar action 2 closes the screen without saving; action 3 submits the edits.
        toolbar.setListener((v, action, extra) -> {
            if (action == 2) finish();
            else if (action == 3) putUserInfo();
        });
    }

    @OnClick({R.id.tv_birthday, R.id.home_address, R.id.iv_head, R.id.btn_delete, R.id.btn_delete2, R.id.btn_add_photo, R.id.btn_add_photo2, R.id.tv_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender:
                showSexDialog();
                break;
            case R.id.tv_birthday:
                showTimePickerView();
                break;
            case R.id.home_address:
                // The region picker reads the option lists directly, so it is refused until
                // MSG_LOAD_SUCCESS has set isLoaded.
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtil.showMessage(this, "请等待数据解析");
                }

                break;
            case R.id.iv_head:
                showBottomSheetDialog(SELECT_HEAD);
                break;

            case R.id.btn_add_photo:
                showBottomSheetDialog(SELECT_IDCARD_FONT);
                break;

            case R.id.btn_add_photo2:
                showBottomSheetDialog(SELECT_IDCARD_BACK);
                break;

            // Clearing the front photo shows the add button again, hides the preview and nulls the
            // URL in the bean, the reverse of the upload path.
            case R.id.btn_delete:
                container.setVisibility(View.VISIBLE);
                rlPic1.setVisibility(View.INVISIBLE);
                editUserInfoBean.setIdCardFront(null);

                break;
            case R.id.btn_delete2:
                container2.setVisibility(View.VISIBLE);
                rlPic2.setVisibility(View.INVISIBLE);
                editUserInfoBean.setIdCardBack(null);
                break;
            default:
                break;

        }
    }

    /**
     * Copies the four free-text fields into the bean at submit time. The other fields were already
     * written by the dialogs and pickers as the user chose them, and any never touched keep
     * EditUserInfoBean's defaults. On success it posts RefreshUserInfoEvent on the default
     * EventBus and goes back; on failure it shows the returned message and stays.
     */
    private void putUserInfo() {

        setProgressVisible(true);
        editUserInfoBean.setUsername(etUserName.getText().toString());
        editUserInfoBean.setIdCardNumber(etIdentityNumber.getText().toString());

        editUserInfoBean.setEmail(etEmail.getText().toString());
        editUserInfoBean.setDetailAddress(etDetailAddress.getText().toString());
        viewModel.userEdit(editUserInfoBean, bean -> {
            setProgressVisible(false);
            if (bean.isSuccess()) {
                ToastUtil.showMessage(this, "修改成功");
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                onBackPressed();
            } else {
                ToastUtil.showMessage(this, bean.getMessage());
            }
        });
    }

    /**
     * Birthday picker limited to the range 1900-01-01 through today, showing year, month and day
     * wheels only.
     */
    private void showTimePickerView() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1900, 0, 1);
        Date currentDate = new Date();
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(currentDate);
        // Starts on the current birthday text, for example 1990-05-20. Text that does not parse as
        // yyyy-MM-dd leaves selectedDate at the current time, because the exception is swallowed.
        try {
            if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                selectedDate.setTime(new Date());
            } else {
                selectedDate.setTime(simpleDateFormat.parse(tvBirthday.getText().toString()));
            }

        } catch (Exception e) {
        }
        TimePickerView timePickerView = new TimePickerBuilder(this, (date, v) -> {
            // The chosen date is written back in the same yyyy-MM-dd form, so the next open parses
            // it again.
            String birthday = simpleDateFormat.format(date);
            tvBirthday.setText(birthday);
            editUserInfoBean.setBirthday(birthday.toString());
            long timestamp = date.getTime();

        }).setDate(selectedDate)// 默认选中已填写的生日，未填写则为当前时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)//设置分割线的颜色
                .isCyclic(false)// 不能循环滚动
                .build();
        timePickerView.show();
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // Each level is guarded against empty lists, so an empty parse gives empty strings
                // instead of an index error. Example: picks 0, 1, 2 give province
                // options1Items[0], city options2Items[0][1] and area options3Items[0][1][2].
                String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2).getName()
                        : "";

                // The area name and areaCode share the same guard, so both are empty when the
                // chosen city has no areas.
                String country = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3).getName()
                        : "";

                String areaCode = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3).getCode()
                        : "";

                // Names are joined with no separator for display, while the bean receives each
                // part and the area code separately.
                tx = province + city + country;
                homeAddress.setText(tx);
                editUserInfoBean.setProvince(province);
                editUserInfoBean.setCity(city);
                editUserInfoBean.setArea(country);
                editUserInfoBean.setAreaCode(areaCode);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Passing all three lists links the wheels, so the city and area wheels follow the
        // selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It assigns the parsed provinces to options1Items, then for each
     * province copies its city list into options2Items. For each city it adds that city's own
     * getCityList as its area list in options3Items, and finally reports success to mHandler.
     */
    private void initJsonData() {//解析数据

        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province.json"));//获取assets目录下的json文件数据

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省数据
            ArrayList<JsonBean> cityList = new ArrayList();
            ArrayList<ArrayList<JsonBean>> province_AreaList = new ArrayList();

            cityList.addAll(jsonBean.get(i).getCityList());

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                ArrayList<JsonBean> city_AreaList = new ArrayList<>();

                // The area level is read from the same getCityList accessor one level down, cast
                // to JsonBean.
                city_AreaList.addAll(((JsonBean) jsonBean.get(i).getCityList().get(c)).getCityList());
                province_AreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns a JSON array string into JsonBean entries with Gson, one per array element. On any
     * exception it logs, sends MSG_LOAD_FAILED and still returns the entries added so far,
     * possibly none, so the caller always gets a list.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Offers camera or album for the given slot code. The camera asks for camera and storage
     * permissions, the album for storage only. The dialog closes and the pick starts only when
     * every requested permission is granted; otherwise the dialog stays open.
     */
    private void showBottomSheetDialog(int position) {
        // Sets PictureUtil's output X and Y to 400 and 410 before any pick.
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this)
                .items("相机", "照片")
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
                        case 0:
                            rxPermissions.request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    uploadImage(PictureUtil.REQUEST_CODE_CAMERA, position);
                                    dialog.dismiss();
                                }
                            });
                            break;
                        case 1:
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    uploadImage(PictureUtil.REQUEST_CODE_ALBUM, position);

                                    dialog.dismiss();
                                }
                            });
                            break;
                    }
                }).build().show();

    }

    /**
     * requestCode is the PictureUtil request code, either camera or album.
     */
    private void uploadImage(int requestCode, int position) {
        // PictureUtil hands the picked bitmap and its file to this callback. The file is uploaded,
        // and on success the URL is shown in the slot and stored in the bean. The progress view
        // shown before the upload is hidden on success, on upload failure and on pick failure.
        PictureUtil.choosePicture(this, requestCode,
                new PictureUtil.PictureLoadCallBack() {
                    @Override
                    public void bitmapLoadSuccess(Bitmap bitmap, File bitmapFile) {
                        setProgressVisible(true);
                        UploadViewModel.syncUploadFile(bitmapFile, new UploadViewModel.UploadListener() {
                            @Override
                            public void onSuccess(String imgUrl) {
                                setProgressVisible(false);
                                ImageInfo info = new ImageInfo();
                                info.type = ImageInfo.NORMAL;
                                info.imgUrl = imgUrl;
                                // Slot 1 is the avatar, loaded with Glide using a rounded
                                // transform of 4 and an error fallback image. Slot 2 is the ID
                                // card front, and any other slot is the back.
                                if (position == 1) {
                                    RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate()
                                            .transform(new GlideRoundTransform(4))
                                            .error(R.mipmap.pic_mine_heagpic);
                                    Glide.with(UserInfoActivity.this).load(imgUrl).apply(requestOptions).into(ivHead);
                                    editUserInfoBean.setAvatar(imgUrl);
                                } else if (position == 2) {
                                    // Hiding the add button and showing the preview is the reverse
                                    // of the btn_delete branch in onViewClicked.
                                    container.setVisibility(View.INVISIBLE);
                                    rlPic1.setVisibility(View.VISIBLE);
                                    ivPhoto.setImageURI(imgUrl);
                                    editUserInfoBean.setIdCardFront(imgUrl);
                                } else {
                                    container2.setVisibility(View.INVISIBLE);
                                    rlPic2.setVisibility(View.VISIBLE);
                                    ivPhoto2.setImageURI(imgUrl);
                                    editUserInfoBean.setIdCardBack(imgUrl);
                                }

                            }

                            @Override
                            public void onFail() {
                                setProgressVisible(false);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });

                    }

                    @Override
                    public void bitmapLoadFailure(String msg) {
                        setProgressVisible(false);
                    }

                });

    }

    /**
     * Collects every edit made on this screen until putUserInfo sends it; created in onCreate.
     */
    EditUserInfoBean editUserInfoBean;

    private void showSexDialog() {
        PictureUtil.setOutputX(400);
        PictureUtil.setOutputY(410);
        new MaterialDialog.Builder(this)
                .items("男", "女")
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
                        case 0:
                            tvGender.setText("男");
                            // Gender is sent as 1 for the first item and 2 for the second.
                            editUserInfoBean.setSex(1);
                            dialog.dismiss();
                            break;
                        case 1:
                            tvGender.setText("女");
                            editUserInfoBean.setSex(2);
                            dialog.dismiss();
                            break;
                    }
                }).build().show();
    }

    /**
     * Every result is passed to the base class first and then to PictureUtil along with its
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PictureUtil.onActivityResult(requestCode, resultCode, data);
    }
}
