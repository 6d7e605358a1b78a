/*
 * Shows a paged list of risk-source items for one project filter, under a header of three counts.
 * On first visibility it fetches a project tree through RiskViewModel, takes the first entry as
 * the filter, then requests both the counts and page 1. The adapter's load-more callback asks for
 * later pages. Sticky FilterItemInfo events change the filter, and sticky RefreshEvent events
 * reload the list. pageNo is shared between requests and their callbacks, and each callback drops
 * a response whose page no longer matches it. The fragment stays registered with EventBus from
 * onStart until onStop.
 */
package com.qd.jggl_app.ui.work.risk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.adpter.risk.RiskItemAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.RefreshEvent;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 风险/问题源-待办列表
 */
public class RiskDoFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_filter_position)
    AppCompatTextView tvFilterPosition;
    Unbinder unbinder;
    AppCompatTextView tvToDo;
    AppCompatTextView tvChecking;
    AppCompatTextView tvClosed;

    RiskViewModel viewModel;
    RiskItemAdapter adapter;
    /**
     * This is the next page to fetch. It starts at 1, grows by one for each accepted response, and
     * goes back to 1 on a filter change or a refresh.
     */
    int pageNo = 1;
    /**
     * Holds a blank FilterItemInfo until the project tree or a FilterItemInfo event replaces it,
     * so it is never null before then.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is created on attach, so it already exists when onFragmentFirstVisible
        // runs.
        viewModel = new RiskViewModel(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        //初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new RiskItemAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // The lambda reads zeroFilter at call time, so load-more always uses the current filter
        // and not the one set up here.
        adapter.setOnLoadMoreListener(() -> requestData(zeroFilter), recyclerView);
        //列表TOP
        View headerView = View.inflate(getActivity(), R.layout.header_risk_conunt, null);
        tvToDo = headerView.findViewById(R.id.tv_to_do);
        tvChecking = headerView.findViewById(R.id.tv_checking);
        tvClosed = headerView.findViewById(R.id.tv_closed);
        // The header with the three count views sits at index 0, above the list items.
        adapter.addHeaderView(headerView,0);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        ((RiskMainActivity) getActivity()).setProgressVisible(true);
        //获取工程树
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_RISK_SOURCE", infos -> {
            // An empty or null tree makes no request at all. The only effect is that the progress
            // indicator is hidden.
            if (!CollectionUtils.isEmpty(infos)) {
                zeroFilter = infos.get(0);
                tvFilterPosition.setText(zeroFilter.getTitle());
                // The count and list requests run side by side, and only the count response hides
                // the progress.
                requestAmount(zeroFilter);
                requestData(zeroFilter);
            } else {
                ((RiskMainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    private void requestAmount(FilterItemInfo info) {
        Log.e("风险 工程树 code:",info.getCode());
        Log.e("风险 工程树 id:",info.getId());

        // The three counts go into the to-do, checking and closed header views, each formatted as
        // a decimal number.
        viewModel.getRiskSourceCount(info.getCode(), riskStatisticCountInfo -> {
            ((RiskMainActivity) getActivity()).setProgressVisible(false);
            tvToDo.setText(String.format("%d", riskStatisticCountInfo.getBuildingCount()));
            tvChecking.setText(String.format("%d", riskStatisticCountInfo.getHexiaoCount()));
            tvClosed.setText(String.format("%d", riskStatisticCountInfo.getNoBuildCount()));
        });
    }

    private void requestData(FilterItemInfo info) {
        if (info == null) return;
        // The page is captured now so the callback can compare it with pageNo when the response
        // arrives. For example, two page-1 requests are in flight. The first response matches 1
        // and is applied, raising pageNo to 2. The second response carries 1, which no longer
        // equals 2, so it is dropped.
        final int requestPage = pageNo;
        viewModel.getRiskList(info, requestPage, 10, list -> {
            if (requestPage != this.pageNo) {
                return;
            }
            // Page 1 replaces the adapter data. An empty result also installs the empty view.
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(list)) {
                    showEmputyUI();
                }
                adapter.setNewData(list);
                pageNo++;
                adapter.loadMoreComplete();
            } else {
                // Later pages are appended. A short page ends load-more: 7 items is fewer than 10,
                // so loadMoreEnd is called, while 10 items leaves load-more open.
                pageNo += 1;
                adapter.addData(list);
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void showEmputyUI() {
        if (adapter != null) {
            // The empty view is inflated with no parent and handed to the adapter, which places
            // it.
            View view = View.inflate(getActivity(), R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_risk_todo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tvFilterPosition, and the delayed work in onTreeResult checks that field
        // to tell whether the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky FilterItemInfo or RefreshEvent that was posted
        // while the fragment was stopped.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTreeResult(FilterItemInfo info) {
        // The filter is stored at once, but the page reset and the reloads wait 500 ms on a
        // Handler bound to the main thread.
        zeroFilter = info;
        new Handler().postDelayed(() -> {
            // After onDestroyView the bound views are null, so the delayed reload is skipped.
            if (tvFilterPosition == null) return;
            pageNo = 1;
            tvFilterPosition.setText(info.getTitle());
            requestAmount(zeroFilter);
            requestData(zeroFilter);
        }, 500);
        // Removing the sticky event keeps the next onStart registration from replaying the same
        // filter.
        EventBus.getDefault().removeStickyEvent(FilterItemInfo.class);
    }

    /**
     * Higher priority subscribers receive it first; the sticky event is removed so that a later
     * onStart does not deliver it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 200, sticky = true)
    public void onRefresh(RefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(RefreshEvent.class);
        // Only the list is reloaded from page 1. The header counts stay as they are until the next
        // filter event.
        pageNo = 1;
        requestData(zeroFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_filter_position)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_position:
                // Opens the filter tree route, passing the current filter's id, a module name and
                // isAll set to true.
                ARouter.getInstance().build("/app/work/filter/tree")
                        .withString("projectId", zeroFilter.getId())
                        .withString("modulename", "zdfxygl")
                        .withBoolean("isAll", true)
                        .navigation();
                break;
        }
    }
}
