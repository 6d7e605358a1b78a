/*
 * Shows mixing-station production figures for one filter node: output and disk counts, material
 * totals, a horizontal paged list of mixing devices and a vertical paged list of records for the
 * selected device. On first visibility it fetches the node list and takes its first node as
 * zeroFilter. A RefreshMixFilterTreeEvent of type 1 replaces the node and reloads everything after
 * 500 ms. Loading device page 1 selects the first device, stores its code in deviceCode and
 * requests that device's first record page, so a new device list brings a new record list. Tapping
 * a device switches the records to it; tapping the filter title opens the filter tree route with
 * type 1.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshMixFilterTreeEvent;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixStationEquipmentAdapter;
import com.qd.jggl_app.ui.work.adpter.mixstaion.MixStationItemAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStaionItemInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationEquipmentInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixStationProductionDynamicsFragment extends BaseLazyFragment {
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
    @BindView(R.id.tv_cement_consumption)
    AppCompatTextView tvCementConsumption;
    @BindView(R.id.tv_powder_dosage)
    AppCompatTextView tvPowderDosage;
    @BindView(R.id.tv_xiguliao)
    AppCompatTextView tvXiguliao;
    @BindView(R.id.tv_cuguliao)
    AppCompatTextView tvCuguliao;
    @BindView(R.id.tv_additive_dosage)
    AppCompatTextView tvAdditiveDosage;
    Unbinder unbinder;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.rcl_equipment)
    RecyclerView rclEquipment;

    Context mContext;
    MixStationViewModel viewModel;
    MixStationItemAdapter adapter;
    MixStationEquipmentAdapter equipmentAdapter;
    /**
     * Until a node arrives this is an empty FilterItemInfo, so the null checks in requestData and
     * getMixDeviceInfo do not stop calls made with it; it is replaced by the first node or by an
     * event's node.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();
    /**
     * Record page last requested, from 1; load-more raises it, and a device tap or filter event
     * resets it to 1 so the next reply replaces the list.
     */
    int pageNo = 1;
    /**
     * Next device page to fetch: each reply raises it by one, so after page 1 arrives it is 2 and
     * the next load-more asks for page 2.
     */
    int equipmenPageNo = 1;
    /**
     * Selected device; requestData compares each reply's code against it.
     */
    private String deviceCode;
    /**
     * Holds the equipment adapter's rows in the same order, so a click position indexes it
     * directly; refilled on device page 1 and appended on later pages.
     */
    List<MixStationEquipmentInfo> mixStationEquipmentInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixstation_production_dynamics;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Created here so it exists before onViewCreated and onFragmentFirstVisible use it.
        viewModel = new MixStationViewModel(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, which the check prevents when
        // the view is created again for this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mixStationEquipmentInfoList = new ArrayList<>();
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Puts a 12 dp divider in color_F0F1F5 between record rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 1,
                ScreenUtils.dp2PxInt(getActivity(), 12.0F), ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));

        // Starts empty; requestData fills it.
        adapter = new MixStationItemAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);


        // The counter goes up before the request. requestData's callback uses the page it asked
        // for to decide whether to replace the list or append to it, and drops stale replies.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            requestData(zeroFilter, deviceCode);

        }, recyclerView);


        // Horizontal list of mixing equipment
        LinearLayoutManager rclLayoutManager = new LinearLayoutManager(getActivity());
        rclLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rclEquipment.setLayoutManager(rclLayoutManager);
        equipmentAdapter = new MixStationEquipmentAdapter(Collections.emptyList());
        rclEquipment.setAdapter(equipmentAdapter);

        equipmentAdapter.setOnLoadMoreListener(() -> {
            // Fetches the page in equipmenPageNo for the current zeroFilter.
            getMixDeviceInfo(zeroFilter);
        }, rclEquipment);

        equipmentAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Marks only the tapped row selected; tapping position 2 of 5 leaves rows 0, 1, 3 and
            // 4 unselected.
            for (int i = 0; i < mixStationEquipmentInfoList.size(); i++) {
                if (i == position) {
                    mixStationEquipmentInfoList.get(position).setSelect(true);
                } else {
                    mixStationEquipmentInfoList.get(i).setSelect(false);
                }
            }
            equipmentAdapter.notifyDataSetChanged();
            deviceCode = mixStationEquipmentInfoList.get(position).getCode();
            // Reset before the request so requestData treats the reply as page 1 and replaces the
            // old device's records.
            pageNo = 1;
            requestData(zeroFilter, deviceCode);
        });


        // Supplies the footer layout and the view IDs the adapter shows while loading, on failure
        // and at the end.
        equipmentAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.load_more_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.tv_Failed_load;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.loading_completed;
            }
        });

        adapter.setOnItemClickListener((adapter, view12, position) -> {
            // Opens the record detail route with the tapped record's id.
            MixStaionItemInfo item = (MixStaionItemInfo) adapter.getItem(position);
            String id = item.getId();
            ARouter.getInstance().build("/app/work/MixDetail/Record/Activity")
                    .withString("id", id)
                    .navigation();
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        ((MixstationMainActivity) getActivity()).setProgressVisible(true);
        // Shows the progress indicator, which is hidden in requestAmount's callback, or at once when
        // the list is empty. Only the first returned node is used, and with an empty list nothing
        // is requested.
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_MIX_STATION", list -> {
            if (!CollectionUtils.isEmpty(list)) {
                // The three requests below run independently; getMixDeviceInfo in turn starts the
                // first record request.
                zeroFilter = list.get(0);
                tvFilterPosition.setText(zeroFilter.getTitle());
                requestAmount(zeroFilter);
                getMixStationMaterialCount(zeroFilter);
                getMixDeviceInfo(zeroFilter);
            } else {
                ((MixstationMainActivity) getActivity()).setProgressVisible(false);
            }
        });
    }

    /**
     * The parameter shadows the field; one reply fills the five material totals.
     */
    private void getMixStationMaterialCount(FilterItemInfo zeroFilter) {
        viewModel.getMixStationMaterialCount(zeroFilter.getCode(), countInfo -> {
            tvCementConsumption.setText(countInfo.getCementSum());
            tvPowderDosage.setText(countInfo.getPowderSum());
            tvXiguliao.setText(countInfo.getFineAggregateSum());
            tvCuguliao.setText(countInfo.getCrudeAggregateSum());
            tvAdditiveDosage.setText(countInfo.getAdditiveSum());

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the bound views are null, which the delayed task in eventBusEvent checks
        // before touching them.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void requestAmount(FilterItemInfo filterItemInfo) {
        // The progress indicator shown on first visibility is hidden here, when the statistics
        // reply arrives.
        viewModel.getMixStatisticCount(filterItemInfo.getCode(), countInfo -> {
            ((MixstationMainActivity) getActivity()).setProgressVisible(false);
            tvTotal.setText(countInfo.getTotalOutput());
            tvToDo.setText(countInfo.getTotalDisks());
            tvChecking.setText(countInfo.getWarnDisks());
            tvDeal.setText(countInfo.getDoneDisks());
            tvRate.setText(countInfo.getExceedRate());
            tvDealRate.setText(countInfo.getDoneRate());
        });
    }

    /**
     * Drops the call when no node is set. The page and device are captured so a late reply can be
     * matched: if page 2 is loading and the user taps another device, pageNo becomes 1 and the
     * page-2 reply, with requestPage 2, is ignored. Page 1 replaces the list and shows the empty
     * view when nothing comes back; later pages append, and fewer than 10 rows, for example 7, end
     * load-more.
     */
    private void requestData(FilterItemInfo zeroFilter, String code) {
        if (zeroFilter == null) {
            return;
        }
        final int requestPage = pageNo;
        viewModel.getMixStationDataList(code, zeroFilter, pageNo, 10, list -> {
            if (requestPage != pageNo || !TextUtils.equals(code, deviceCode)) {
                return;
            }
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(list)) {
                    showEmputyUI();
                }
                adapter.setNewData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.addData(list);
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });

    }

    private void getMixDeviceInfo(FilterItemInfo zeroFilter) {
        if (zeroFilter == null) {
            return;
        }
        // Which branch runs depends on equipmenPageNo when the reply arrives.
        viewModel.getMixDeviceInfo(zeroFilter, equipmenPageNo, 10, list -> {
            if (equipmenPageNo == 1) {
                if (CollectionUtils.isEmpty(list)) {
                    // An empty first page also clears the record list.
                    adapter.setNewData(null);
                    showEmputyUI();
                }
                // Select the first device and load its records
                if (list.size() > 0) {
                    list.get(0).setSelect(true);
                    deviceCode = list.get(0).getCode();
                    // Passes the field explicitly because the parameter shadows it.
                    requestData(MixStationProductionDynamicsFragment.this.zeroFilter, deviceCode);
                }
                // Refilled before the adapter gets the list so click positions match rows.
                mixStationEquipmentInfoList.clear();
                mixStationEquipmentInfoList.addAll(list);
                equipmentAdapter.setNewData(list);
                equipmenPageNo++;
                equipmentAdapter.loadMoreComplete();
            } else {
                equipmenPageNo++;
                equipmentAdapter.addData(list);
                mixStationEquipmentInfoList.addAll(list);
                // A page with fewer than 10 devices is the last one.
                if (list.size() < 10) {
                    equipmentAdapter.loadMoreEnd();
                } else {
                    equipmentAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Inflates a new empty view on every call and gives it to the record adapter only.
     */
    private void showEmputyUI() {
        if (adapter != null) {
            View emputyView = View.inflate(getActivity(), R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(emputyView);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshMixFilterTreeEvent event) {
        // Only type 1 is handled; zeroFilter changes at once, but the reload waits 500 ms.
        if (event.getType() == 1) {
            this.zeroFilter = event.getFilterItemInfo();
            // The Handler uses the current thread's looper, the main thread here because of
            // ThreadMode.MAIN.
            new Handler().postDelayed(() -> {
                // The view may have been unbound during the delay.
                if (tvFilterPosition == null) return;
                // Both page counters are reset before the requests so their replies replace the
                // lists instead of appending.
                pageNo = 1;
                tvFilterPosition.setText(zeroFilter.getTitle());
                requestAmount(zeroFilter);
                getMixStationMaterialCount(zeroFilter);
                equipmenPageNo = 1;
                getMixDeviceInfo(zeroFilter);
            }, 500L);
        }

    }

    @OnClick(R.id.tv_filter_position)
    public void onViewClicked() {
        // Passes the current node id and type 1, the event type eventBusEvent reloads on.
        ARouter.getInstance().build("/app/work/filter/tree")
                .withString("projectId", zeroFilter.getId())
                .withString("modulename", "bhz")
                .withBoolean("isAll", true)
                .withInt("type", 1)
                .navigation();
    }
}
