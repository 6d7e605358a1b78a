/*
 * Shows a paged list of users fetched through UserViewModel, with pull-to-refresh, load-more, a
 * tap on a row child that calls that user's phone, and a back button that closes the screen. The
 * list rows live in datas, which is the same list handed to CGLYAdapter, so every change to it is
 * followed by notifyDataSetChanged. onCreate starts two independent requests: loadData for the
 * current page and initData for the area table kept in allAreaInfos. updateAreaInfo turns each
 * user's comma-separated area codes into names, and it runs from whichever request finishes
 * second, so rows get labelled regardless of arrival order.
 */
package com.qd.jggl_app.ui.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.adapter.CGLYAdapter;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VillageUserListActivity extends BaseActivity {
    /**
     * 1-based page to request; pull-to-refresh resets it to 1 and load-more increments it before
     * calling loadData.
     */
    private int mPageNo = 1;
    private Unbinder unbinder;
    public CGLYAdapter adapter;

    @BindView(R.id.one_recyclerView)
    RecyclerView mrecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    UserViewModel viewModel;

    private int state;

    /**
     * Flat list of every area, filled by setupAllArea in initData; it stays empty until that
     * response arrives, and updateAreaInfo does nothing while it is empty.
     */
    List<AreaBean> allAreaInfos = new ArrayList<AreaBean>();
    /**
     * Backing list of the adapter; loadData clears it for page 1 or a refresh and appends to it
     * for load-more.
     */
    private List<UserInfoBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgly_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this, rootView);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CGLYAdapter(datas);
        mrecyclerView.setAdapter(adapter);
        viewModel = new UserViewModel(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ACTION_CALL starts the call with no dialer step, which Android only allows once
                // the CALL_PHONE permission is granted, so it is asked for first.
                new RxPermissions(VillageUserListActivity.this).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL); //隐式意图
                        // position indexes datas, the adapter's own list, so the number dialled
                        // belongs to the row that was tapped.
                        Uri data = Uri.parse("tel:" + datas.get(position).getTelephone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so loadData replaces the list instead of appending to it.
                mPageNo = 1;
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is off while a further page loads, so a pull cannot reset mPageNo
                // mid-load; loadData turns it back on in its load-more branch.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);
        // The progress indicator stays until the first page arrives, where loadData hides it.
        setProgressVisible(true);
        loadData();
        initData();
    }


    /**
     * Fetches the area tree; each top-level bean links its parents and adds its areas into
     * allAreaInfos.
     */
    void initData() {
        viewModel.getAddressInfo(new Consumer<ArrayList<AreaBean>>() {
            @Override
            public void accept(ArrayList<AreaBean> jsonObject) throws Exception {
                for (AreaBean b : jsonObject) {
                    b.setupParentBean();
                    b.setupAllArea(allAreaInfos);
                }
                // Covers users that arrived before the areas: they were left unlabelled, so they
                // are labelled now and redrawn.
                if (datas.size() > 0) {
                    updateAreaInfo(datas);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新数据
     */
    void updateAreaInfo(List<UserInfoBean> list) {
        // With no area table yet the beans are left as they are; initData relabels them once the
        // table arrives.
        if (allAreaInfos.size() == 0) {
            return;
        }
        for (UserInfoBean userInfoBean : list) {
            String strAddress = userInfoBean.getAddressCode();

            // A non-empty guangxiaArea takes priority over addressCode as the source of codes.
            if (userInfoBean.getGuangxiaArea() != null && userInfoBean.getGuangxiaArea().length() > 0) {
                strAddress = userInfoBean.getGuangxiaArea();
            }
            if (strAddress == null) {
                continue;
            }

            // Example: codes "A,C" with allAreaInfos holding C named "East" before A named "West"
            // give "East,West", because names follow the order of allAreaInfos, not the order of
            // the codes.
            List<String> strArray = Arrays.asList(strAddress.split(","));

            String strValue = "";
            for (AreaBean bean : allAreaInfos) {
                if (strArray.contains(bean.getCode())) {
                    strValue += bean.getName() + ",";
                }
            }
            if (strValue.length() > 0) {
                // Drops the trailing comma; when no code matched, addressCodeStr keeps its earlier
                // value.
                strValue = strValue.substring(0, strValue.length() - 1);

                userInfoBean.setAddressCodeStr(strValue);
            }
        }
    }

    /**
     * Requests page mPageNo and labels its rows before they are put into the list.
     */
    private void loadData() {
        viewModel.getCGLYInfo(mPageNo, new Consumer<ArrayList<UserInfoBean>>() {
            @Override
            public void accept(ArrayList<UserInfoBean> list) throws Exception {
                updateAreaInfo(list);

                setProgressVisible(false);
                if (mPageNo == 1) {
                    datas.clear();
                }
                // unbind sets the view fields to null, so a response that arrives after the views
                // are released stops here.
                if (noDataLinearLayout == null)
                    return;
                List<UserInfoBean> newData = new ArrayList<>();
                newData.addAll(list);
                // A page of at least 10 rows is taken to mean more may follow; for example 7 rows
                // call loadMoreEnd and stop further paging.
                boolean hasMore = newData.size() >= 10;
                adapter.notifyDataSetChanged();
                // isLoading is true only when load-more started this request, so its rows are
                // appended; otherwise this is the first load or a refresh, so the list is replaced
                // and the empty view is toggled.
                if (adapter.isLoading()) {
                    datas.addAll(newData);
                    adapter.notifyDataSetChanged();
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    datas.clear();
                    if (newData.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }
                    datas.addAll(newData);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // Load-more is turned back on after a refresh, so the end state from an
                    // earlier loadMoreEnd does not carry over.
                    adapter.setEnableLoadMore(true);
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
