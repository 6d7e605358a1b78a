/*
 * Shows the roles the signed-in user already holds or has under review, and lets the user switch
 * the active role. loadData runs three requests in a chain, each started in the callback of the
 * one before: pending role reviews, then the user record, then the role dictionary. It caches
 * results in MMKV along the way and finally fills datas with the roles that are either held or
 * pending. Clicking a held role other than the current one asks the server to switch, saves the
 * updated user, and after 500 ms restarts at the home route.
 */
package com.qd.jggl_app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.model.AuditBean;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.ui.adapter.UserTypeSelectAdapter;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserTypeActivity extends BaseActivity {

    UserViewModel viewModel;

    public static String KSelectAreaKey = "KSelectUserTypeKey";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    List<DictBean> datas = new ArrayList<>();

    UserTypeSelectAdapter adapter;

    AreaBean currentAreaBean;

    /**
     * selectKeys are the role values the user holds, parsed from the user record. audits are the
     * pending roles that are not also held.
     */
    private List<String>selectKeys = new ArrayList<>();
    private List<String>audits = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type);
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserTypeSelectAdapter(datas,false);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DictBean bean = datas.get(position);

                // Only held rows can be switched to. Clicking the role that is already current
                // does nothing.
                if(bean.isSelect){
                    UserInfoBean user = UserViewModel.getUser();
                    if (!user.getCurrentUserType().equals(bean.getItemValue())) {

                        //切换角色
                        setProgressVisible(true);
                        // Progress hides on any reply, but only code 200 updates the cached user
                        // and navigates. Any other code leaves the screen as it is.
                        viewModel.changeUserType(bean.getItemValue(),(BaseResultBean<Object> baseResultBean)->{
                            setProgressVisible(false);
                            if(baseResultBean.getCode() == 200){
                                //切换成功
                                ToastUtil.showMessage(getBaseContext(),"切换成功");

                                UserInfoBean user1 = UserViewModel.getUser();
                                user1.setCurrentUserType(bean.getItemValue());
                                // The updated user is saved under the same key that loadData
                                // writes, so the new current role is kept in MMKV storage.
                                MMKVUtils.getInstance().putObject("user_info1", user1);

                                // Navigation waits 500 ms after the toast is shown. NEW_TASK
                                // together with CLEAR_TASK clears the existing task so the home
                                // screen starts a fresh one, then this activity finishes.
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ARouter.getInstance().build("/app/home/main")
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation();
                                        finish();
                                    }
                                }, 500);

                            }
                        });


                    }
                }else{

                    // A row that is not held shows an under-review message if isAudit is set,
                    // otherwise a prompt to register that role first.
                    if(bean.isAudit){
                        ToastUtil.showMessage(getBaseContext(),"角色“"+bean.getItemText()+"”正在审核中");
                    }else{
                        ToastUtil.showMessage(getBaseContext(),"请先注册角色“"+bean.getItemText()+"”");
                    }
                }


            }
        });


        loadData();
    }


    void loadData(){

        setProgressVisible(true);

        // Each request starts inside the previous one's callback, so the order is fixed: pending
        // reviews, user record, role dictionary. Progress is hidden only in the last callback.
        viewModel.userCheckRoleQueryById(new Consumer<List<AuditBean>>() {
            @Override
            public void accept(List<AuditBean> auditBeans) throws Exception {

                List<String> audits = new ArrayList<>();

                //存入审核中用户角色
                for (AuditBean bean: auditBeans) {
                    audits.add(bean.getUserType());
                }
                // The user type of every pending review is cached under the audit roles key, then
                // read back once the user record arrives.
                MMKVUtils.getInstance().putList(UserViewModel.getAuditRolesKey(), audits);

                viewModel.userQueryById(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean user) throws Exception {
                        MMKVUtils.getInstance().putObject("user_info1", user);
                        UserViewModel.clearCurrentUser();


                        // userType is a comma-separated list of held roles. If it is null or
                        // empty, selectKeys keeps its previous value, which is an empty list on
                        // first load. Arrays.asList gives a fixed-size list, so selectKeys is only
                        // read afterwards.
                        String userTypes = user.getUserType();
                        if(userTypes != null && userTypes.length() > 0){
                            selectKeys = Arrays.asList(userTypes.split(","));
                        }

                        List<String> audits = MMKVUtils.getInstance().getList(UserViewModel.getAuditRolesKey(), String[].class);
                        if (audits == null) {audits = new ArrayList<>();}

                        // 过滤掉已有的角色
                        List<String> audits_ = new ArrayList<>();
                        for (String value: audits) {
                            if(!selectKeys.contains(value)){
                                audits_.add(value);
                            }
                        }
                        UserTypeActivity.this.audits = audits_;

                        MMKVUtils.getInstance().putList(UserViewModel.getAuditRolesKey(), audits_);

                        viewModel.getDict("c_user_type", (BaseResultBean<List<DictBean>> bean) -> {

                            setProgressVisible(false);

                            // A null or empty dictionary hides progress and leaves the list
                            // unchanged.
                            if(bean.getResult() != null && bean.getResult().size() > 0){

                                List<DictBean> list = new ArrayList<>();

                                //检查
                                for (DictBean item:bean.getResult()) {

                                    //已有都选中
                                    if(selectKeys.contains(item.getItemValue())){
                                        item.isSelect = true;
                                        list.add(item);
                                    }

                                    // 审核中
                                    if(audits_.contains(item.getItemValue())){
                                        item.isSelect = false;
                                        item.isAudit = true;
                                        list.add(item);
                                    }
                                }


                                // Worked example: userType "a,b", pending [b,c] and dictionary
                                // [a,b,c,d,sbcj]. Pending becomes [c]; a and b are held and c is
                                // pending. Dropping "sbcj" gives [a,b,c,d], and removing the
                                // unflagged d leaves [a,b,c]. "sbcj" is dropped even when it is
                                // held.
                                datas.clear();
                                //去掉 sbcj
                                for (DictBean item:bean.getResult()) {
                                    if(!item.getItemValue().equals("sbcj")){
                                        datas.add(item);
                                    }
                                }

                                // 只保留“已有”和“审核中”
                                for (DictBean item:bean.getResult()) {
                                    // The items removed are the same objects added to datas above,
                                    // so remove finds them.
                                    if(!item.isAudit && !item.isSelect){
                                        datas.remove(item);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }
                });
            }
        });


    }

    /**
     * Back finishes the screen; tv_ok opens the role registration route.
     */
    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                ARouter.getInstance().build("/app/user/register_type").navigation();
                break;
        }
    }
}
