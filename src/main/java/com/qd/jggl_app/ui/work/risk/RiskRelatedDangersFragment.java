/*
 * Shows a paged list of trouble items for the risk given by id, ten per page. The first page loads
 * when the fragment first becomes visible, and the adapter's load-more callback asks for each
 * later page. pageNo is the state the requests share: each request remembers the page it asked
 * for, and its answer is applied only if that page is still current.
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
import com.qd.jggl_app.ui.work.adpter.risk.RiskRelatedTroubleItemAdapter;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.Collections;

public class RiskRelatedDangersFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ARouter.inject in onViewCreated, so requestData must not run before that or it sends
     * null.
     */
    @Autowired()
    String id;
    TroubleInfo troubleInfo;
    RiskViewModel viewModel;
    RiskRelatedTroubleItemAdapter adapter;
    Unbinder unbinder;
    /**
     * Next page to ask for; it starts at 1 and advances only when an answer for the current page
     * is applied.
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
        unbinder = ButterKnife.bind(this, view);
        // Must run before any requestData, because id is read there.
        ARouter.getInstance().inject(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向列表
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(getActivity(), 12), ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));
        adapter = new RiskRelatedTroubleItemAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);

        // Each load-more asks for pageNo, which the previous answer has already advanced.
        adapter.setOnLoadMoreListener(() -> {
            requestData();

        }, recyclerView);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is deferred until the fragment is first visible.
        requestData();
    }


    private void requestData() {
        // Captured so the callback can tell whether its answer is still for the current page.
        final int requestPage = pageNo;
        viewModel.riskListHiddenTrouble(id, requestPage, 10, list -> {
            // Two overlapping load-more calls both capture page 2; the first answer moves pageNo
            // to 3, so the second sees 2 != 3 and is dropped instead of appending the same rows
            // twice.
            if (requestPage != pageNo) {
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
                // A short page ends paging: 7 rows, for example, means no page follows, so
                // loadMoreEnd stops further load-more calls.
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
            // The empty view is inflated fresh from the layout each time.
            View emptyView = View.inflate(getActivity(), R.layout.adapter_half_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onViewCreated.
        unbinder.unbind();
    }
}
