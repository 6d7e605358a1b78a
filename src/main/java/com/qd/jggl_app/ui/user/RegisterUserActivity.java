/*
 * Collects a new user's registration details, checks them, and sends them through
 * UserViewModel.register, closing the screen shortly after a success. The text fields feed
 * updateBtnState, so the submit button is enabled only when the watched fields are filled. Wheel
 * pickers set sex, birth date and industry status. User type and areas are set by the
 * eventBusEvent overloads, which receive EventBus events. The chosen user type decides which
 * inputs are shown and which branch of register validates and fills the request map. State shared
 * by these paths lives in the select* fields and zfSelectAreaBean.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.AreaSelectEvent;
import com.qd.jggl_app.event.UserTypeSelectEvent;
import com.qd.jggl_app.event.ZFAreaSelectEvent;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.util.Utils;
import com.tencent.smtt.utils.Md5Utils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterUserActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_pwd)
    AppCompatEditText etPassword;
    @BindView(R.id.et_password_repart)
    AppCompatEditText etasswordRepart;
    @BindView(R.id.et_username)
    AppCompatEditText etUsername;
    @BindView(R.id.et_date)
    AppCompatTextView etDate;
    @BindView(R.id.et_sex)
    AppCompatTextView etSex;
    @BindView(R.id.et_type)
    AppCompatTextView etType;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detail_address)
    AppCompatEditText etDetailAddress;
    @BindView(R.id.tv_is_jg_work)
    AppCompatTextView tvIsJGWork;
    @BindView(R.id.line_sex)
    View lineSex;
    @BindView(R.id.line_detail_address)
    View lineDetailAddress;
    @BindView(R.id.line_is_jg_work)
    View lineIsJgWork;
    @BindView(R.id.tv_zf_address)
    TextView tvZFAddress;

    private int mPageNo = 1;
    private long mBottomOrderId;
    /**
     * Option lists filled once by initSexPickerView and initisWorkView; picker callbacks index
     * into them with the selected position.
     */
    List<CategoryBean> sexBeans = new ArrayList<>();
    List<CategoryBean> isWorkBeans = new ArrayList<>();

    /**
     * Selections made so far, where null means not chosen yet; register checks these before
     * building the request. selectSexOption starts at the first sex entry, while selectTypeOption,
     * selectIsWorkOption and selectAreaBean start null.
     */
    private DictBean selectTypeOption;
    private CategoryBean selectSexOption;
    private CategoryBean selectIsWorkOption;
    private Date selectDate;
    private AreaBean selectAreaBean;
    UserViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
        viewModel = new UserViewModel(this);

        // setListener runs before initSexPickerView, so setting the preset sex text later fires
        // the etSex text-change stream again and re-evaluates the button.
        setListener();
        initCustomTimePicker();
        initSexPickerView();
        initisWorkView();
    }

    /**
     * Wires the toolbar back actions and the text-change streams; each watched field reruns
     * updateBtnState, which reads all six fields together.
     */
    private void setListener() {
        toolbar.setListener((view, action, url) -> {
            // Only action code 2 from the title bar navigates back; other title bar actions are
            // ignored here.
            if (action == 2) {
                onBackPressed();
            }
        });

        RxView.clicks(toolbar.getLeftImageButton())
                .subscribe(it -> onBackPressed());

        // RxTextView.textChanges emits the current text on subscribe, so updateBtnState also runs
        // once here, leaving the button disabled while any watched field is empty.
        RxTextView.textChanges(etPhone)
                .subscribe(it -> updateBtnState());

        RxTextView.textChanges(etPassword)
                .subscribe(it -> updateBtnState());

        RxTextView.textChanges(etasswordRepart)
                .subscribe(it -> updateBtnState());

        RxTextView.textChanges(etUsername)
                .subscribe(it -> updateBtnState());

        RxTextView.textChanges(etSex)
                .subscribe(it -> updateBtnState());

        RxTextView.textChanges(etType)
                .subscribe(it -> updateBtnState());

    }

    /**
     * Enables and fully shows the submit button only when all six watched fields have text;
     * otherwise it is disabled and dimmed to 30% opacity. The address, detail address and industry
     * fields are not part of this check, and register enforces the ones its branch needs.
     */
    private void updateBtnState() {
        boolean enable = !TextUtils.isEmpty(etPhone.getText().toString())
                && !TextUtils.isEmpty(etPassword.getText().toString())
                && !TextUtils.isEmpty(etasswordRepart.getText().toString())
                && !TextUtils.isEmpty(etUsername.getText().toString())
                && !TextUtils.isEmpty(etSex.getText().toString())
                && !TextUtils.isEmpty(etType.getText().toString());
        btnOk.setEnabled(enable);
        btnOk.setAlpha(enable ? 1 : 0.3f);
    }

    private TimePickerView pvCustomTime;

    /**
     * Builds the birth date picker with a range from year 1900 up to the moment it is built,
     * opening on that upper bound.
     */
    private void initCustomTimePicker() {
        selectDate = new Date(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        // Only year, month and day are overwritten, so the range start keeps the current time of
        // day.
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the picked date and shows it in year/month/day form.
                selectDate = date;
                etDate.setText(getTime(date));
            }

        })
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }


    OptionsPickerView<CategoryBean> pvSexView;

    /**
     * Fills the two sex options and preselects the first. As a result, selectSexOption is never
     * null after setup and etSex already has text for updateBtnState.
     */
    private void initSexPickerView() {
        sexBeans.add(new CategoryBean("M", "男", null));
        sexBeans.add(new CategoryBean("F", "女", null));
        selectSexOption = sexBeans.get(0);
        etSex.setText(selectSexOption.getTitle());
        pvSexView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectSexOption = sexBeans.get(options1);
                etSex.setText(selectSexOption.getTitle());
            }
        }).build();
        pvSexView.setPicker(sexBeans);//一级选择器
    }

    OptionsPickerView<CategoryBean> pvIsWorkView;

    /**
     * No option is preselected here, so tvIsJGWork stays blank and selectIsWorkOption stays null
     * until the user picks. register rejects that for user types other than zgly and cgly.
     */
    private void initisWorkView() {
        isWorkBeans.add(new CategoryBean("Y", "已从事秸秆行业", null));
        isWorkBeans.add(new CategoryBean("N", "未从事秸秆行业", null));
        pvIsWorkView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectIsWorkOption = isWorkBeans.get(options1);
                tvIsJGWork.setText(selectIsWorkOption.getTitle());
            }
        }).build();
        pvIsWorkView.setPicker(isWorkBeans);//一级选择器
    }

    /**
     * Formats a date for display as year/month/day with no zero padding. Calendar months are
     * zero-based, hence the +1, so month index 2 prints as 3.
     */
    private String getTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR));
        sb.append("/");
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("/");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }

    /**
     * The result comes solely from Utils.formatUTC applied to the date's epoch milliseconds with a
     * null second argument.
     */
    private String getCommitTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return Utils.formatUTC(date.getTime(), null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single click handler for the seven listed views, dispatching on view id. Each branch calls
     * hideSoft first, so the keyboard is closed before a picker or another screen opens.
     */
    @OnClick({R.id.et_date, R.id.et_sex, R.id.et_type, R.id.btn_ok, R.id.tv_address, R.id.tv_is_jg_work, R.id.tv_zf_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_date:
                hideSoft();
                pvCustomTime.show();
                break;
            case R.id.et_sex:
                hideSoft();
                pvSexView.show();
                break;
            case R.id.et_type:
                hideSoft();
                // No result is read here; etType is only filled by the UserTypeSelectEvent
                // handler.
                ARouter.getInstance().build("/app/user/User/UserTypeSelect").navigation();
                break;
            case R.id.btn_ok:
                hideSoft();
                register();
                break;
            case R.id.tv_address:
                hideSoft();
                ARouter.getInstance().build("/app/user/User/AddressSelect").navigation();
                break;
            case R.id.tv_is_jg_work:
                hideSoft();
                pvIsWorkView.show();
                break;
            case R.id.tv_zf_address:
                hideSoft();
                // Passes the keys of the areas already in zfSelectAreaBean, built by
                // AreaBean.getAreaKeys, under MutAddressSelectActivity.KSelectAreaKey. The list
                // starts empty rather than null.
                ARouter.getInstance().build("/app/user/User/MutAddressSelect")
                        .withString(MutAddressSelectActivity.KSelectAreaKey, AreaBean.getAreaKeys(zfSelectAreaBean))
                        .navigation();
                break;
        }
    }

    private void initTypePickerView() {
    }

    /**
     * Runs on the main thread because it updates views. It replaces the single address choice
     * whose code register sends as addressCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(AreaSelectEvent areaSelectEvent) {
        selectAreaBean = areaSelectEvent.areaBean;
        tvAddress.setText(selectAreaBean.getName());
    }

    /**
     * Stores the user type and toggles the form. For zgly or cgly, the sex, detail address,
     * industry and single address rows and their divider lines are hidden, and the multi-area row
     * is shown. Any other type does the reverse. Hidden fields keep their old values, but register
     * ignores them in that branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UserTypeSelectEvent event) {
        selectTypeOption = event.bean;
        etType.setText(selectTypeOption.getItemText());
        if (UserInfoBean.zgly.equals(selectTypeOption.getItemValue()) || UserInfoBean.cgly.equals(selectTypeOption.getItemValue())) {
            etSex.setVisibility(View.GONE);
            etDetailAddress.setVisibility(View.GONE);
            tvIsJGWork.setVisibility(View.GONE);

            lineSex.setVisibility(View.GONE);
            lineDetailAddress.setVisibility(View.GONE);
            lineIsJgWork.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvZFAddress.setVisibility(View.VISIBLE);
        } else {
            etSex.setVisibility(View.VISIBLE);
            etDetailAddress.setVisibility(View.VISIBLE);
            tvIsJGWork.setVisibility(View.VISIBLE);

            lineSex.setVisibility(View.VISIBLE);
            lineDetailAddress.setVisibility(View.VISIBLE);
            lineIsJgWork.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvZFAddress.setVisibility(View.GONE);
        }
    }

    private List<AreaBean> zfSelectAreaBean = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(ZFAreaSelectEvent areaSelectEvent) {
        // Replaces the whole multi-area selection and shows its names as built by
        // AreaBean.getAreaNames.
        zfSelectAreaBean = areaSelectEvent.areaBean;
        tvZFAddress.setText(AreaBean.getAreaNames(zfSelectAreaBean));
    }

    /**
     * Hides the soft keyboard from whichever view has focus. It does nothing when the input method
     * is inactive or nothing is focused.
     */
    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            if (getCurrentFocus() != null) {
                View view = getCurrentFocus();
                if (view != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    private void getType() {
    }

    /**
     * Validates in order and stops at the first failure, showing a toast and returning. Checks
     * common to all types come first, then the checks for the chosen type's branch; only if all
     * pass does it build the request map and submit it.
     */
    void register() {
        if (etPhone.getText() == null || etPhone.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "手机号码不能为空");
            return;
        }
        // Accepts only 11-character values that start with 1 and whose second character is neither
        // 1 nor 2. For example, a value beginning 13 passes and one beginning 12 fails; other
        // characters are not checked here.
        if (etPhone.getText().toString().length() != 11
                || !etPhone.getText().toString().startsWith("1")
                || etPhone.getText().toString().startsWith("11")
                || etPhone.getText().toString().startsWith("12")) {
            ToastUtil.showMessage(this, "手机号码格式错误");
            return;
        }

        if (etPassword.getText() == null || etPassword.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "登录密码不能为空");
            return;
        }
        if (etasswordRepart.getText() == null || etasswordRepart.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "重复登录密码不能为空");
            return;
        }
        if (!etPassword.getText().toString().equals(etasswordRepart.getText().toString())) {
            ToastUtil.showMessage(this, "两次密码不一致");
            return;
        }
        if (etUsername.getText() == null || etUsername.getText().toString().length() == 0) {
            ToastUtil.showMessage(this, "姓名不能为空");
            return;
        }
        if (selectTypeOption == null) {
            ToastUtil.showMessage(this, "请选择用户类型");
            return;
        }

        // zgly and cgly types need at least one area in zfSelectAreaBean; other types need sex, a
        // single area, a detail address and industry status.
        if (UserInfoBean.zgly.equals(selectTypeOption.getItemValue()) || UserInfoBean.cgly.equals(selectTypeOption.getItemValue())) {
            if (zfSelectAreaBean == null || zfSelectAreaBean.isEmpty()) {
                ToastUtil.showMessage(this, "请选择管辖行踪区划");
                return;
            }
        } else {
            if (selectSexOption == null) {
                ToastUtil.showMessage(this, "请选择性别");
                return;
            }
            if (selectAreaBean == null) {
                ToastUtil.showMessage(this, "请选择区域");
                return;
            }
            if (etDetailAddress.getText() == null || etDetailAddress.getText().toString().length() == 0) {
                ToastUtil.showMessage(this, "地址详情不能为空");
                return;
            }
            if (selectIsWorkOption == null) {
                ToastUtil.showMessage(this, "请选择是否从事秸秆行业");
                return;
            }
        }

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("telephone", etPhone.getText().toString());
        // The password is sent as Md5Utils.getMD5 of the typed text, not as entered.
        stringMap.put("password", Md5Utils.getMD5(etPassword.getText().toString()));
        stringMap.put("name", etUsername.getText().toString());
        // birthday is always sent as an empty string, whatever the date picker holds.
        stringMap.put("birthday", "");
        stringMap.put("userType", selectTypeOption.getItemValue());

        // Uses the same type test as the validation above, so the fields read here are the ones
        // already checked. zgly and cgly send fixed placeholder values for the personal fields.
        if (UserInfoBean.zgly.equals(selectTypeOption.getItemValue()) || UserInfoBean.cgly.equals(selectTypeOption.getItemValue())) {
            stringMap.put("guangxiaArea", AreaBean.getAreaKeys(zfSelectAreaBean));
            stringMap.put("sex", "M");  //固定不填
            stringMap.put("addressCode", ""); //固定不填
            stringMap.put("addressDetail", ""); //固定不填
            stringMap.put("isWorkForJiegan", "N"); //固定不填
        } else {
            stringMap.put("guangxiaArea", ""); //固定不填
            stringMap.put("sex", selectSexOption.getCode());
            stringMap.put("addressCode", selectAreaBean.getCode());
            stringMap.put("addressDetail", etDetailAddress.getText().toString());
            stringMap.put("isWorkForJiegan", selectIsWorkOption.getCode());
        }

        // The progress indicator is hidden on both outcomes. Only success closes the screen, after
        // a 500 ms delay; a failure leaves the form filled for another attempt.
        setProgressVisible(true);
        viewModel.register(stringMap, isSucess -> {
            setProgressVisible(false);
            if (isSucess) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }
}
