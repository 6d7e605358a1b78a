/*
 * Gathers a request for an extra role and submits it through UserViewModel.registerUserType. The
 * role arrives from the type picker as a UserTypeSelectEvent, and isAdminType then decides which
 * group of fields is shown. A single area arrives as an AreaSelectEvent and administered areas as
 * a ZFAreaSelectEvent, while sex and trade status come from two local option pickers. submit
 * validates only the shown group, fills the other group's keys with fixed values, and on success
 * adds the role to the stored audit list before closing after 500 ms.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
import android.os.Handler;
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.AreaSelectEvent;
import com.qd.jggl_app.event.UserTypeSelectEvent;
import com.qd.jggl_app.event.ZFAreaSelectEvent;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请新角色：选择一个尚未持有、也不在审核中的角色，填写该角色需要的信息（与注册页相同：乡镇/村管理员填
 * 管辖行政区划，其他角色填性别、区域、详细地址、是否从事秸秆行业），提交 REGISTER_FOR_USERTYPE 等待审核。
 */
public class RegisterUserTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_type)
    AppCompatTextView etType;
    @BindView(R.id.et_sex)
    AppCompatTextView etSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detail_address)
    AppCompatEditText etDetailAddress;
    @BindView(R.id.tv_is_jg_work)
    AppCompatTextView tvIsJGWork;
    @BindView(R.id.tv_zf_address)
    TextView tvZFAddress;
    @BindView(R.id.line_sex)
    View lineSex;
    @BindView(R.id.line_address)
    View lineAddress;
    @BindView(R.id.line_detail_address)
    View lineDetailAddress;
    @BindView(R.id.line_is_jg_work)
    View lineIsJgWork;
    @BindView(R.id.line_zf_address)
    View lineZFAddress;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    UserViewModel viewModel;

    /**
     * The pickers report an index, and that index points into these lists.
     */
    List<CategoryBean> sexBeans = new ArrayList<>();
    List<CategoryBean> isWorkBeans = new ArrayList<>();
    OptionsPickerView<CategoryBean> pvSexView;
    OptionsPickerView<CategoryBean> pvIsWorkView;

    /**
     * This stays null until a role is picked, and submit refuses to run while it is null.
     */
    private DictBean selectTypeOption;
    private CategoryBean selectSexOption;
    private CategoryBean selectIsWorkOption;
    private AreaBean selectAreaBean;
    /**
     * The list starts empty rather than null, so opening the multi-select screen before any choice
     * still passes a list to getAreaKeys.
     */
    private List<AreaBean> zfSelectAreaBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_type);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);
        tvTitle.setText(R.string.register_type_title);

        // The sex picker preselects its first option, while the trade-status option stays null
        // until the user picks one.
        initSexPickerView();
        initIsWorkView();
        // With no role chosen yet, isAdminType is false, so the personal fields are shown first.
        updateFieldsForType();
    }

    private void initSexPickerView() {
        sexBeans.add(new CategoryBean("M", "男", null));
        sexBeans.add(new CategoryBean("F", "女", null));
        selectSexOption = sexBeans.get(0);
        etSex.setText(selectSexOption.getTitle());
        pvSexView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes sexBeans, and the chosen entry's code (M or F) is what submit
                // sends.
                selectSexOption = sexBeans.get(options1);
                etSex.setText(selectSexOption.getTitle());
            }
        }).build();
        pvSexView.setPicker(sexBeans);
    }

    private void initIsWorkView() {
        isWorkBeans.add(new CategoryBean("Y", "已从事秸秆行业", null));
        isWorkBeans.add(new CategoryBean("N", "未从事秸秆行业", null));
        pvIsWorkView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectIsWorkOption = isWorkBeans.get(options1);
                tvIsJGWork.setText(selectIsWorkOption.getTitle());
            }
        }).build();
        pvIsWorkView.setPicker(isWorkBeans);
    }

    /**
     * 乡镇/村管理员 (zgly/cgly) only name the areas they administer; every other role gives sex,
     * area, detail address and whether it already works in the straw trade.
     */
    private boolean isAdminType() {
        // A missing role counts as non-admin, which is why the screen starts with the personal
        // fields.
        return selectTypeOption != null
                && (UserInfoBean.zgly.equals(selectTypeOption.getItemValue())
                || UserInfoBean.cgly.equals(selectTypeOption.getItemValue()));
    }

    private void updateFieldsForType() {
        // Each field and its divider line share one visibility, and the personal and admin groups
        // are always opposite to each other.
        int personal = isAdminType() ? View.GONE : View.VISIBLE;
        int admin = isAdminType() ? View.VISIBLE : View.GONE;
        etSex.setVisibility(personal);
        lineSex.setVisibility(personal);
        tvAddress.setVisibility(personal);
        lineAddress.setVisibility(personal);
        etDetailAddress.setVisibility(personal);
        lineDetailAddress.setVisibility(personal);
        tvIsJGWork.setVisibility(personal);
        lineIsJgWork.setVisibility(personal);
        tvZFAddress.setVisibility(admin);
        lineZFAddress.setVisibility(admin);
    }

    @OnClick({R.id.iv_back, R.id.et_type, R.id.et_sex, R.id.tv_address, R.id.tv_is_jg_work, R.id.tv_zf_address, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_type: {
                hideSoft();
                // The roles already held are passed so the picker refuses them; roles under audit
                // are read there from the stored audit list.
                UserInfoBean user = UserViewModel.getUser();
                // A missing user or user type is passed on as "".
                String held = user == null || user.getUserType() == null ? "" : user.getUserType();
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_User_Type_Select)
                        .withString(UserTypeSelectActivity.kSelectUserTypeKey, held)
                        .navigation();
            }
            break;
            case R.id.et_sex:
                hideSoft();
                pvSexView.show();
                break;
            case R.id.tv_address:
                hideSoft();
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_Address_Select).navigation();
                break;
            case R.id.tv_is_jg_work:
                hideSoft();
                pvIsWorkView.show();
                break;
            case R.id.tv_zf_address:
                hideSoft();
                ARouter.getInstance().build(RouterActivityPath.User.PAGER_Mut_Address_Select)
                        .withString(MutAddressSelectActivity.KSelectAreaKey, AreaBean.getAreaKeys(zfSelectAreaBean))
                        .navigation();
                break;
            case R.id.btn_ok:
                hideSoft();
                submit();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UserTypeSelectEvent event) {
        selectTypeOption = event.bean;
        // The event's bean must be non-null here, because its text is read straight away.
        etType.setText(selectTypeOption.getItemText());
        updateFieldsForType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(AreaSelectEvent event) {
        selectAreaBean = event.areaBean;
        if (selectAreaBean != null) {
            tvAddress.setText(selectAreaBean.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(ZFAreaSelectEvent event) {
        // A null list becomes an empty one, so later isEmpty and getAreaKeys calls always get a
        // list.
        zfSelectAreaBean = event.areaBean == null ? new ArrayList<>() : event.areaBean;
        tvZFAddress.setText(AreaBean.getAreaNames(zfSelectAreaBean));
    }

    void submit() {
        if (selectTypeOption == null) {
            ToastUtil.showMessage(this, "请选择用户类型");
            return;
        }
        // Only the shown group is checked; values picked while the other group was shown are
        // neither checked nor sent.
        if (isAdminType()) {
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

        // Same role fields as the account registration; the account itself comes from the token.
        Map<String, Object> map = new HashMap<>();
        // Every request carries userType and the same five role keys. The group not in use gets
        // fixed values: an admin request sends sex M, empty address fields and isWorkForJiegan N,
        // with guangxiaArea set to the comma-joined codes also passed to the multi-select screen.
        map.put("userType", selectTypeOption.getItemValue());
        if (isAdminType()) {
            map.put("guangxiaArea", AreaBean.getAreaKeys(zfSelectAreaBean));
            map.put("sex", "M");
            map.put("addressCode", "");
            map.put("addressDetail", "");
            map.put("isWorkForJiegan", "N");
        } else {
            map.put("guangxiaArea", "");
            map.put("sex", selectSexOption.getCode());
            map.put("addressCode", selectAreaBean.getCode());
            map.put("addressDetail", etDetailAddress.getText().toString());
            map.put("isWorkForJiegan", selectIsWorkOption.getCode());
        }

        // The role is copied before the call, so the callback records the role that was submitted
        // even if the picker changes in the meantime.
        final String userType = selectTypeOption.getItemValue();
        setProgressVisible(true);
        viewModel.registerUserType(map, isSuccess -> {
            setProgressVisible(false);
            if (isSuccess) {
                ToastUtil.showMessage(this, "提交成功，请等待审核");
                // The new request is under audit now, so the role pickers refuse it from here on.
                List<String> audits = MMKVUtils.getInstance().getList(UserViewModel.getAuditRolesKey(), String[].class);
                // The stored list may be missing, so it is copied into a new list that can be
                // appended to.
                List<String> newAudits = audits == null ? new ArrayList<>() : new ArrayList<>(audits);
                // The contains check keeps a repeated submission of the same role from adding a
                // duplicate entry.
                if (!newAudits.contains(userType)) {
                    newAudits.add(userType);
                }
                MMKVUtils.getInstance().putList(UserViewModel.getAuditRolesKey(), newAudits);
                // Finishing 500 ms later leaves the success toast visible before the screen
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (manager != null && manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
