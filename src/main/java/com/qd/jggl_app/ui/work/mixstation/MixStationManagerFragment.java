/*
 * Shows the mix-station warning list and summary counts for a selected project inside
 * MixstationMainActivity. On first visibility it fetches the module's projects and makes the first
 * one the current filter. It then requests the statistics and page 1 of the list, and the
 * adapter's load-more hook fetches later pages with the same filter. EventBus events either swap
 * the filter and reload after 500 ms or just reload from page 1. pageNo and requestGeneration
 * decide whether a response replaces the list, is appended or is dropped.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshMixDetailEvent;
import com.qd.jggl_app.event.RefreshMixFilterTreeEvent;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixStationWarningAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 拌合站管理页面
 */

public class MixStationManagerFragment extends BaseLazyFragment {

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated and nulled by unbinder.unbind
     * in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_filter_position)
    AppCompatTextView tvFilterPosition;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.tv_to_do)
    AppCompatTextView tvToDo;
    @BindView(R.id.tv_checking)
    AppCompatTextView tvChecking;
    @BindView(R.id.tv_deal)
    AppCompatTextView tvDeal;
    @BindView(R.id.tv_rate)
    AppCompatTextView tvRate;
    @BindView(R.id.tv_deal_rate)
    AppCompatTextView tvDealRate;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.container)
    CoordinatorLayout container;

    MixStationWarningAdapter adapter;
    Context mContext;
    MixStationViewModel viewModel;
    /**
     * Current project filter. It starts empty, is replaced by the first project on first
     * visibility or by a filter-tree event, and is read at call time by the load-more listener.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();
    Unbinder unbinder;
    /**
     * Next page to request. A value of 1 means the next response replaces the whole list, and each
     * handled response advances it by one.
     */
    int pageNo = 1;
    /**
     * Raised each time the list is requested from page 1, so responses to older requests are dropped.
     */
    int requestGeneration;
    /**
     * Bound to the looper of the thread that creates the fragment; removeCallbacksAndMessages in
     * onDestroyView cancels any reload still pending.
     */
    Handler delayHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The view model needs the context, so it is built here, before onViewCreated wires up any
        // request.
        viewModel = new MixStationViewModel(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixstation_manager;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView, and EventBus throws if the same
        // subscriber registers twice, so a recreated view depends on that pairing.
        unbinder = ButterKnife.bind(this, view);
        //注册
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), RecyclerView.VERTICAL, ScreenUtils.dp2PxInt(getActivity(), 12), ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));
        adapter = new MixStationWarningAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // The lambda reads zeroFilter only when load more fires, so later pages follow whichever
        // filter is current at that moment.
        adapter.setOnLoadMoreListener(() -> requestData(zeroFilter), recyclerView);
    }

    private void requestData(FilterItemInfo filterItemInfo) {
        // Only a page-1 request raises the generation, and load-more requests reuse it. For
        // example, page 2 is requested under generation 1, then a refresh sets pageNo to 1 and
        // raises the generation to 2. The late page-2 response sees 1 ≠ 2 and is ignored.
        if (pageNo == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        viewModel.mixWarnInfo(filterItemInfo, pageNo, data -> {
            if (generation != requestGeneration) {
                return;
            }
            // pageNo is read when the response arrives, and for a fresh load it is still 1 because
            // only handled responses advance it.
            if (pageNo == 1) {
                // An empty first page installs the empty-state view, and setNewData still runs so
                // that earlier rows are cleared.
                if (CollectionUtils.isEmpty(data)) {
                    showEmputyUI();
                }
                adapter.setNewData(data);
                pageNo += 1;
                adapter.loadMoreComplete();
            } else {
                pageNo += 1;
                adapter.addData(data);
                // A page with fewer than 10 rows ends load-more. For example, 7 rows stops further
                // loading, while exactly 10 leaves it enabled.
                if (data.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        ((MixstationMainActivity) getActivity()).setProgressVisible(true);
        // The progress shown above is hidden either here when no project comes back, or in
        // requestAmount once the statistics arrive. The list request never touches it.
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_MIX_STATION", data -> {
            if (!CollectionUtils.isEmpty(data)) {
                zeroFilter = data.get(0);
                tvFilterPosition.setText(zeroFilter.getTitle());
                requestAmount(zeroFilter);
                requestData(zeroFilter);
            } else {
                ((MixstationMainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    private void requestAmount(FilterItemInfo filterItemInfo) {
        viewModel.getMixStatisticCount(filterItemInfo.getCode(), data -> {
            ((MixstationMainActivity) getActivity()).setProgressVisible(false);
            tvTotal.setText(data.getTotalOutput());
            tvToDo.setText(data.getTotalDisks());
            tvChecking.setText(data.getWarnDisks());
            tvDeal.setText(data.getDoneDisks());
            tvRate.setText(data.getExceedRate());
            tvDealRate.setText(data.getDoneRate());
        });

    }

    private void showEmputyUI() {
        //设置空布局
        if (adapter != null) {
            View emputy = View.inflate(getActivity(), R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(emputy);
        }
    }


    /**
     * 解除注册
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels a filter reload still waiting out its 500 ms, which would otherwise write to
        // tvFilterPosition after unbind has nulled it.
        delayHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }


    /**
     * 设置订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshMixFilterTreeEvent refreshEvent) {

        // Only type 2 is handled, which is the same type this fragment passes when it opens the
        // filter tree.
        if (refreshEvent.getType() == 2) {
            // The filter is swapped at once, but the page reset and both requests wait 500 ms.
            zeroFilter = refreshEvent.getFilterItemInfo();
            delayHandler.postDelayed(() -> {
                pageNo = 1;
                tvFilterPosition.setText(zeroFilter.getTitle());
                requestAmount(zeroFilter);
                requestData(zeroFilter);
            }, 500);
        }
    }


    @OnClick(R.id.tv_filter_position)
    public void onViewClicked() {
        ARouter.getInstance().build("/app/work/filter/tree")
                .withString("projectId", zeroFilter.getId())
                .withString("modulename", "bhz")
                .withBoolean("isAll", true)
                .withInt("type", 2)
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshMixDetailEvent refreshEvent) {
        // Reloads the list from page 1 with the current filter, without requesting the summary
        // counts again.
        pageNo = 1;
        requestData(zeroFilter);
    }
}
