/*
 * Shows a paged list of video-monitoring warnings with status counts and three dropdown filters,
 * loaded only once the fragment first becomes visible. On first visibility it fetches the project
 * list, takes the first entry as the active filter `zeroFilter`, then requests the counts and page
 * 1; it also fills the spinners. Spinner picks write into `zeroFilter` in place and restart at
 * page 1. Load-more, EventBus refresh events and the tree-filter result all call the same
 * `requestData` path. `pageNo` and `requestSeq` are shared by every request, so only the newest
 * response is applied and paging keeps counting from it.
 */
package com.qd.jggl_app.ui.work.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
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
import com.qd.jggl_app.event.RefresVideoDoEvent;
import com.qd.jggl_app.event.RefreshVideoFilterTreeEvent;
import com.qd.jggl_app.ui.work.adpter.video.VideoItemAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.ProcessSysView;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoWarningDoFragment extends BaseLazyFragment {

    /**
     * Set in onViewCreated and released in onDestroyView; views bound through it are null after
     * unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_filter_position)
    AppCompatTextView tvFilterPosition;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.tv_to_do)
    AppCompatTextView tvToDo;
    @BindView(R.id.tv_checking)
    AppCompatTextView tvChecking;
    @BindView(R.id.tv_closed)
    AppCompatTextView tvClosed;
    @BindView(R.id.tv_my_do)
    AppCompatSpinner tvMyDo;
    @BindView(R.id.tv_trouble_level)
    AppCompatSpinner tvTroubleLevel;
    @BindView(R.id.tv_trouble_status)
    AppCompatSpinner tvTroubleStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;

    /**
     * Created in onAttach, so it already exists when onViewCreated and the first-visible callback
     * use it.
     */
    VideoViewModel viewModel;
    /**
     * Next page to request: reset to 1 before every fresh query and incremented after each applied
     * response, e.g. the first reply moves it to 2, so load-more then asks for page 2.
     */
    int pageNo = 1;
    /**
     * Incremented by every requestData call; a callback whose captured value no longer matches is
     * discarded.
     */
    private int requestSeq = 0;
    /**
     * Main-looper handler for the delayed tree-filter reload; its pending callbacks are cleared in
     * onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Current query object. It starts empty and is replaced by the first project or by a tree
     * event. Spinner selections mutate it in place, so replacing it drops values set on the
     * previous object.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();

    VideoItemAdapter adapter;
    /**
     * Filled from the view model in setFilter in the same order as the tvMyDo adapter, so a
     * spinner position indexes the matching entry as long as it is filled once.
     */
    private List<ProcessSysView> processSysViews = new ArrayList<>();
    /**
     * These three flags let each spinner's first onItemSelected callback pass without issuing a
     * request.
     */
    private boolean isFirstDo = false;
    private boolean isFirstLevel = false;
    private boolean isFirstStatus = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new VideoViewModel(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warning_todo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onRefresh is sticky, so a RefreshEvent already posted is delivered during this
        // registration; unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(getActivity(), 12)
                , ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));
        adapter = new VideoItemAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // Load-more reuses whatever zeroFilter and pageNo hold at the time it fires.
        adapter.setOnLoadMoreListener(() -> requestData(zeroFilter), recyclerView);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        ((VideoSurveillanceActivity) getActivity()).setProgressVisible(true);
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_VIDEO_MONITOR", filterItemInfoList -> {
            if (CollectionUtils.isEmpty(filterItemInfoList)) {
                ((VideoSurveillanceActivity) getActivity()).setProgressVisible(false);
                return;
            }
            zeroFilter = filterItemInfoList.get(0);
            tvFilterPosition.setText(zeroFilter.getTitle());
            requestAmount(zeroFilter);
            // Reset before requestData so this reply replaces the list instead of appending.
            pageNo = 1;
            requestData(zeroFilter);
        });
        // Runs right after starting the asynchronous project request, not inside its callback, so
        // the spinners are set up independently of it.
        setFilter();
    }

    private void setFilter() {
        tvMyDo.setDropDownWidth(400);
        tvMyDo.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));
        tvTroubleLevel.setDropDownWidth(ScreenUtils.getScreenWidth(getActivity()));
        tvTroubleLevel.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));
        tvTroubleStatus.setDropDownWidth(ScreenUtils.getScreenWidth(getActivity()));
        tvTroubleStatus.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));
        // Spinner position maps directly to this list; position 0 is the "all" string.
        LinkedList<String> levelData = new LinkedList<>(Arrays.asList(getString(R.string.txt_all), "红色警告"
                , "黄色警告", "橙色警告"));
        // Asynchronous: tvMyDo receives its adapter only when this callback runs.
        viewModel.getTroubleProcessSysView(sysViews -> {
            processSysViews.addAll(sysViews);
            List<String> dataList = new LinkedList<>();
            for (ProcessSysView sysView : sysViews) {
                dataList.add(sysView.getTitle());
            }
            ArrayAdapter adapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, dataList);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            tvMyDo.setAdapter(adapter1);
        });
        ArrayAdapter levelAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, levelData);
        levelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        tvTroubleLevel.setAdapter(levelAdapter);
        tvMyDo.setSelection(-1, true);
        tvMyDo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipped on the first callback, so the initial automatic selection issues no
                // request; later picks restart at page 1 with the chosen entry's value.
                if (isFirstDo) {
                    pageNo = 1;
                    zeroFilter.setSysView(processSysViews.get(position).getValue());
                    requestData(zeroFilter);
                }
                // A non-zero position is shown as selected with the primary colour; position 0
                // reverts to the neutral colour. The first child is assumed to be the TextView
                // from spinner_item.
                tvMyDo.setSelected(position != 0);
                TextView childAt = (TextView) tvMyDo.getChildAt(0);
                childAt.setTextColor(ContextCompat.getColor(getContext(), position == 0 ? R.color.color_323333 : R.color.colorPrimary));
                isFirstDo = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvTroubleLevel.setSelection(-1, true);
        tvTroubleLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvTroubleLevel.setSelected(position != 0);
                AppCompatTextView childAt = (AppCompatTextView) tvTroubleLevel.getChildAt(0);
                childAt.setTextColor(ContextCompat.getColor(getContext(), position == 0 ? R.color.color_646566 : R.color.colorPrimary));
                // On the first callback the shown text is replaced by a placeholder label and no
                // request is made; later callbacks fall through to reload.
                if (!isFirstLevel) {
                    childAt.setText("警告等级");
                    isFirstLevel = true;
                    return;
                }
                pageNo = 1;
                // The displayed string itself is stored as the level, including the "all" string
                // at position 0.
                zeroFilter.setLevel(levelData.get(position));
                requestData(zeroFilter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinkedList<String> statusData = new LinkedList<>(Arrays.asList(getString(R.string.txt_all), "待消除"
                , "待复核", "待审批", "已关闭"));
        ArrayAdapter statusAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, statusData);
        statusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        tvTroubleStatus.setAdapter(statusAdapter);
        tvTroubleStatus.setSelection(-1, true);
        tvTroubleStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvTroubleStatus.setSelected(position != 0);
                AppCompatTextView childAt = (AppCompatTextView) tvTroubleStatus.getChildAt(0);
                childAt.setTextColor(ContextCompat.getColor(getContext(), position == 0 ? R.color.color_323333 : R.color.colorPrimary));
                if (!isFirstStatus) {
                    childAt.setText("警告状态");
                    // Overrides the colour set above so the placeholder looks unselected.
                    childAt.setTextColor(ContextCompat.getColor(getContext(), R.color.color_646566));
                    isFirstStatus = true;
                    return;
                }
                pageNo = 1;
                // Stored as the displayed status string, with the same position-to-string mapping
                // as the spinner.
                zeroFilter.setStatus(statusData.get(position));
                requestData(zeroFilter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches counts by the filter's code. Its reply also reveals the container and hides the
     * progress indicator, so the page stays hidden until counts arrive.
     */
    private void requestAmount(FilterItemInfo filterItemInfo){
        Log.e("警告 工程树 code:",filterItemInfo.getCode());
        Log.e("警告 工程树 id:",filterItemInfo.getId());
        viewModel.getVideoWarningStatisticCount(filterItemInfo.getCode(), warningStatisticCountInfo -> {
            container.setVisibility(View.VISIBLE);
            ((VideoSurveillanceActivity) getActivity()).setProgressVisible(false);
            // Each count is written as a plain decimal integer.
            tvTotal.setText(String.format("%d", warningStatisticCountInfo.getAllWarningCount()));
            tvToDo.setText(String.format("%d", warningStatisticCountInfo.getTobeEliminated()));
            tvChecking.setText(String.format("%d", warningStatisticCountInfo.getDealingCount()));
            tvClosed.setText(String.format("%d", warningStatisticCountInfo.getClosedCount()));
        });
    }

    private void requestData(FilterItemInfo filterItemInfo) {
        if (filterItemInfo == null) {
            return;
        }
        // Page and sequence are captured now so the callback checks the values this request was
        // issued with.
        final int page = pageNo;
        final int seq = ++requestSeq;
        viewModel.getVideoWarningInfoList(filterItemInfo, page, 10, infoList -> {
            // Example: a filter change issues seq 3 while seq 2 is still pending; when seq 2's
            // reply arrives, 2 != 3 and it is ignored.
            if (seq != requestSeq) {
                return;
            }
            // Page 1 replaces the data and shows the empty placeholder when nothing came back; it
            // always marks load-more complete, so an end of data is detected only from later
            // pages.
            if (page == 1) {
                if (CollectionUtils.isEmpty(infoList)) {
                    showEmputyUI();
                }
                adapter.setNewData(infoList);
                pageNo++;
                adapter.loadMoreComplete();
            } else {
                pageNo++;
                adapter.addData(infoList);
                // Page size is 10, so a short page such as 7 items marks the end and load-more
                // stops.
                if (infoList.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 空列表展位图
     */
    private void showEmputyUI() {
        // Guards calls made before onViewCreated has created the adapter.
        if (adapter != null) {
            View view = View.inflate(getActivity(),R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending delayed tree reload so it cannot run against views that unbind is about
        // to null.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(priority = 200, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent why) {
        pageNo = 1;
        requestData(zeroFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshVideoFilterTreeEvent refreshFilterTreeEvent) {
        // Only type 2 is handled, the same type that onViewClicked passes to the tree screen.
        if (refreshFilterTreeEvent.getType() != 2) {
            return;
        }
        // The filter is swapped immediately, but the title, counts and list reload only after 500
        // ms.
        zeroFilter = refreshFilterTreeEvent.getFilterItemInfo();
        handler.postDelayed(() -> {
            pageNo = 1;
            tvFilterPosition.setText(zeroFilter.getTitle());
            requestAmount(zeroFilter);
            requestData(zeroFilter);
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefresVideoDoEvent refresVideoDoEvent) {
        pageNo = 1;
        // Skips the reload until a filter with a non-empty id has been set, e.g. before the first
        // project arrives.
        if (zeroFilter != null && !TextUtils.isEmpty(zeroFilter.getId())) {
            requestData(zeroFilter);
            requestAmount(zeroFilter);
        }
    }

    @OnClick(R.id.tv_filter_position)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_filter_position) {
            // Opens the tree screen with the current project id, module "spjk", isAll true and
            // type 2.
            ARouter.getInstance().build("/app/work/filter/tree").withString("projectId", zeroFilter.getId()).withString("modulename", "spjk").withBoolean("isAll", true).withInt("type", 2).navigation();
        }
    }
}
