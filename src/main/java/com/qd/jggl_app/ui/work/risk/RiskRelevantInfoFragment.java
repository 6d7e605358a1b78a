/*
 * Shows a paged list of risk plan submit info for the risk given by id, ten per page, inside a
 * RiskDetailActivity. The first page loads when the fragment first becomes visible, and load-more
 * fetches the pages after it. A refresh event or a sticky report-success event from EventBus
 * resets pageNo to 1 and reloads from the start. Each request remembers its page and is applied
 * only if pageNo still matches, and the host's progress indicator is shown for each request and
 * hidden by its callback.
 */
package com.qd.jggl_app.ui.work.risk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshRiskDetailEvent;
import com.qd.jggl_app.event.RiskProjectReportSuccessEvent;
import com.qd.jggl_app.ui.work.adpter.risk.RiskSourceAdapter;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RiskRelevantInfoFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Autowired()
    String id;
    RiskViewModel viewModel;
    RiskSourceAdapter adapter;
    Unbinder unbinder;
    /**
     * Next page to ask for; both event handlers reset it to 1.
     */
    int pageNo = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new RiskViewModel(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any requestData, because id is read there.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onViewCreated's counterpart onDestroyView; a sticky
        // RiskProjectReportSuccessEvent already posted is delivered right at registration and
        // triggers a page-1 reload.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向列表
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(getActivity(), 12), ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));
        adapter = new RiskSourceAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> {
            requestData();

        }, recyclerView);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        requestData();
    }

    private void showEmputyUI() {
        if (adapter != null) {
            View emptyView = View.inflate(getActivity(), R.layout.adapter_half_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
    }

    private void requestData() {
        ((RiskDetailActivity) getActivity()).setProgressVisible(true);
        // Captured so the callback can tell whether its answer is still for the current page.
        final int requestPage = pageNo;
        viewModel.RiskPlanSubmitInfo(id, requestPage, 10, list -> {
            // A failure calls back again from the error handler, so a late answer after the
            // screen is gone must stop here and not throw.
            if (getActivity() == null) {
                return;
            }
            ((RiskDetailActivity) getActivity()).setProgressVisible(false);
            // If a refresh resets pageNo to 1 while page 2 is pending, the page 2 answer sees 2 !=
            // 1 and is dropped, and the page 1 answer replaces the list.
            if (requestPage != this.pageNo) {
                return;
            }
            // null is a failed request: loading ends and the same page can be asked for again.
            if (list == null) {
                adapter.loadMoreComplete();
                return;
            }
            // Page 1 replaces the list, and an empty result also shows the empty view.
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(list)) {
                    showEmputyUI();
                }
                adapter.setNewData(list);
                this.pageNo = this.pageNo + 1;
                adapter.loadMoreComplete();
            } else {
                this.pageNo = this.pageNo + 1;
                adapter.addData(list);
                // A short page such as 7 rows means no page follows, so loadMoreEnd stops further
                // load-more calls.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears sticky events of every type on the default bus, so a report-success event is not
        // replayed when the view is created again.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshRiskDetailEvent event) {
        // Restarting at page 1 makes the next answer replace the list rather than append to it.
        pageNo = 1;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void StickeyEventBus(RiskProjectReportSuccessEvent event) {
        pageNo = 1;
        requestData();
    }
}
