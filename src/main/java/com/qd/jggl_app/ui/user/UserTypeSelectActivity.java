/*
 * Lets the user pick one more role to register. Held roles, passed in the intent as a
 * comma-separated string, and roles cached as under review are marked and cannot be picked.
 * Clicking any other row posts a UserTypeSelectEvent carrying that DictBean over the default
 * EventBus and closes the screen. The choice therefore reaches whichever subscriber is registered,
 * not an activity result.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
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
import com.qd.jggl_app.event.UserTypeSelectEvent;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.ui.adapter.UserTypeSelectAdapter;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserTypeSelectActivity extends BaseActivity {

    UserViewModel viewModel;

    /**
     * Extra key a caller uses to pass the held roles as one comma-separated string.
     */
    public static String kSelectUserTypeKey = "KSelectUserTypeKey";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    List<DictBean> datas = new ArrayList<>();

    UserTypeSelectAdapter adapter;

    AreaBean currentAreaBean;

    private List<String>selectKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type_select);
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);

        // A null or empty extra leaves selectKeys empty, so no row is marked as held.
        String selectKey = getIntent().getStringExtra(UserTypeSelectActivity.kSelectUserTypeKey);
        if(selectKey != null && selectKey.length() > 0){
            selectKeys = Arrays.asList(selectKey.split(","));
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserTypeSelectAdapter(datas,true);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DictBean bean = datas.get(position);
                // Here isSelect covers both held and pending roles. The toast says under review
                // when isAudit is set, otherwise already registered.
                if(!bean.isSelect){
                    EventBus.getDefault().post(new UserTypeSelectEvent(bean));
                    finish();
                }else{
                    ToastUtil.showMessage(getBaseContext(),"角色“"+bean.getItemText()+(bean.isAudit ? "”正在审核中" : "”已注册"));
                }
            }
        });

        loadData();
    }


    void loadData(){

        setProgressVisible(true);

        // Unlike the role-switching screen, this one lists every dictionary role except "sbcj",
        // and only flags the held and pending ones.
        viewModel.getDict("c_user_type", (BaseResultBean<List<DictBean>> bean) -> {

            setProgressVisible(false);

            if(bean.getResult() != null && bean.getResult().size() > 0){


                // Pending roles come from the MMKV list under the audit roles key, as last written
                // by UserTypeActivity's loadData. If no list is stored, no role is pending.
                List<String> audits = MMKVUtils.getInstance().getList(UserViewModel.getAuditRolesKey(), String[].class);

                if (audits == null) {
                    audits = new ArrayList<>();
                }

                for (DictBean item:bean.getResult()) {

                    if(selectKeys.contains(item.getItemValue())){
                        item.isSelect = true;
                    }

                    // A pending role is also set isSelect so the click handler blocks it. Example:
                    // extra "a", pending [c] and dictionary [a,b,c,sbcj] give rows a (held), b
                    // (pickable) and c (pending).
                    if(audits.contains(item.getItemValue())){
                        item.isSelect = true;
                        item.isAudit = true;
                    }
                }


                // Cleared and refilled in place so the adapter keeps the same list object.
                datas.clear();

                //去掉 sbcj
                for (DictBean item:bean.getResult()) {
                    if(!item.getItemValue().equals("sbcj")){
                        datas.add(item);
                    }
                }


                adapter.notifyDataSetChanged();

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:

                break;
        }
    }
}
