/*
 * Shows a paged list of trouble records for one project, with four counters and three spinner
 * filters above it. When the fragment first becomes visible it loads the project list for a
 * module, makes the first entry the current filter, and fetches counts and page 1. Spinner
 * changes, load-more, tree-filter results and refresh events all go through requestAmount and
 * requestData using the shared zeroFilter and pageNo. EventBus delivery happens only between
 * onStart and onStop, and the delayed tree-result work checks whether views are still bound, since
 * onDestroyView clears them.
 */
package com.qd.jggl_app.ui.work;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.qd.jggl_app.ui.work.adpter.trouble.TroubleItemAdapter;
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

public class TroubleDoFragment extends BaseLazyFragment {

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
    Unbinder unbinder;
    Context mContext;
    WorkViewModel viewModel;
    /**
     * Next page to request: it is reset to 1 before every reload and incremented only after a
     * response is accepted.
     */
    int pageNo = 1;
    TroubleItemAdapter adapter;
    /**
     * Current filter shared by all requests. It starts as an empty object, so its code stays null
     * until a project arrives, which onRefresh checks.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();
    private List<ProcessSysView> processSysViews = new ArrayList<>();
    /**
     * Index 0 is a placeholder with a null value, so spinner position p lines up with
     * arabLevels.get(p).
     */
    private List<ProcessSysView> arabLevels = new ArrayList<>();
    /**
     * These three flags make each spinner's first onItemSelected callback, the one fired when it
     * is set up rather than by the user, skip the reload.
     */
    private boolean isFirstDo = false;
    private boolean isFirstLevel = false;
    private boolean isFirstStatus = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_todo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The view model needs the context, so it is created here before any view or visibility
        // callback uses it.
        viewModel = new WorkViewModel(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2PxInt(getActivity(), 12), ContextCompat.getColor(getActivity(), R.color.color_F0F1F5)));
        adapter = new TroubleItemAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // The lambda reads the field at call time, so load-more always uses whichever filter
        // object zeroFilter holds then, including one replaced by onTreeResult.
        adapter.setOnLoadMoreListener(() -> requestData(zeroFilter), recyclerView);
        setFilter();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        ((TroubleHideActivity) getActivity()).setProgressVisible(true);
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_HIDDEN_TROUBLE", zeroFilters -> {
            if (!CollectionUtils.isEmpty(zeroFilters)) {
                // Only the first project is used as the starting filter. The list callback below
                // sends page 1 because pageNo is still 1 at this point.
                zeroFilter = zeroFilters.get(0);
                tvFilterPosition.setText(zeroFilter.getTitle());
                requestAmount(zeroFilter);
                requestData(zeroFilter);
            } else {
                ((TroubleHideActivity) getActivity()).setProgressVisible(false);
            }

        });

    }

    private void setFilter() {
        //下拉框宽度与偏移
        tvMyDo.setDropDownWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        tvMyDo.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));
        tvTroubleLevel.setDropDownWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        tvTroubleLevel.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));
        tvTroubleStatus.setDropDownWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        tvTroubleStatus.setDropDownVerticalOffset(ScreenUtils.dip2px(getActivity(), 40));

        viewModel.getTroubleProcessSysView(list -> {
            container.setVisibility(View.VISIBLE);
            processSysViews.addAll(list);
            // Titles are added in the same order as the list, so a spinner position is also an
            // index into processSysViews.
            List<String> titleList = new LinkedList<String>();
            for (ProcessSysView bean : list) {
                titleList.add(bean.getTitle());
            }
            //创建ArrayAdapter对象
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, titleList);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            tvMyDo.setAdapter(adapter);
        });

        ProcessSysView sysView = new ProcessSysView();
        sysView.setValue(null);
        arabLevels.add(sysView);
        // Example: if the levels are [A, B], the titles become [all, A, B] and arabLevels becomes
        // [placeholder, A, B], so position 2 sets B's value and position 0 sets null.
        viewModel.getTroubleArabLevel(list -> {
            arabLevels.addAll(list);
            List<String> titleList = new ArrayList<>();
            titleList.add(getString(R.string.txt_all));
            for (ProcessSysView bean : list) {
                titleList.add(bean.getTitle());
            }
            //创建ArrayAdapter对象
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, titleList);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            tvTroubleLevel.setAdapter(adapter);
        });
        tvMyDo.setSelection(-1, true);
        tvMyDo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real selection restarts paging at 1 before requesting, so requestData replaces
                // the list instead of appending to it.
                if (isFirstDo) {
                    pageNo = 1;
                    zeroFilter.setSysView(processSysViews.get(position).getValue());
                    requestData(zeroFilter);
                }
                tvMyDo.setSelected(!(position == 0)); //用来让选中状态的字体颜色改变
                // Child 0 is the view that shows the current selection inside the spinner. Its
                // colour marks whether a non-default item is chosen.
                TextView tv = ((TextView) tvMyDo.getChildAt(0));
                tv.setTextColor(mContext.getResources().getColor(position == 0 ? R.color.color_323333 : R.color.colorPrimary));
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
                tvTroubleLevel.setSelected(!(position == 0)); //用来让选中状态的字体颜色改变
                AppCompatTextView tv = (AppCompatTextView) tvTroubleLevel.getChildAt(0);
                tv.setTextColor(mContext.getResources().getColor(position == 0 ? R.color.color_646566 : R.color.colorPrimary));
                if (!isFirstLevel) {
                    // On the first callback the shown text is replaced by the level label, so the
                    // spinner reads as a heading until the user picks an item.
                    tv.setText(getString(R.string.txt_trouble_level));
                    isFirstLevel = true;
                } else {
                    pageNo = 1;
                    zeroFilter.setLevel(arabLevels.get(position).getValue());
                    requestData(zeroFilter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        //创建一个数据源
        List<String> statusData = new LinkedList<>(Arrays.asList(getString(R.string.txt_all)
                , "待消除", "待复核", "待审批", "已关闭"));
        //为下拉框创建一个数组适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, statusData);
        //为下拉框设置下拉列表框的下拉选项样式
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        //为下拉框设置适配器
        tvTroubleStatus.setAdapter(adapter);
        tvTroubleStatus.setSelection(-1, true);
        tvTroubleStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvTroubleStatus.setSelected(!(position == 0)); //用来让选中状态的字体颜色改变
                AppCompatTextView tv = (AppCompatTextView) tvTroubleStatus.getChildAt(0);
                tv.setTextColor(mContext.getResources().getColor(position == 0 ? R.color.color_323333 : R.color.colorPrimary));
                if (!isFirstStatus) {
                    // Like the level spinner, the first callback shows the status label in the
                    // grey default colour instead of the selected item.
                    tv.setText(getString(R.string.txt_trouble_status));
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_646566));
                    isFirstStatus = true;
                } else {
                    pageNo = 1;
                    // The status sent is the displayed string at that position, so position 0
                    // sends the localized "all" text.
                    zeroFilter.setStatus(statusData.get(position));
                    requestData(zeroFilter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    private void requestAmount(FilterItemInfo zeroFilter) {
        // The counts depend only on the project code, so spinner choices do not change them.
        viewModel.getTroubleCount(zeroFilter.getCode(), troubleAmount -> {
            ((TroubleHideActivity) getActivity()).setProgressVisible(false);
            tvTotal.setText(String.format("%d", troubleAmount.getAllCount()));
            tvToDo.setText(String.format("%d", troubleAmount.getNotClearCount()));
            tvChecking.setText(String.format("%d", troubleAmount.getDealingCount()));
            tvClosed.setText(String.format("%d", troubleAmount.getClosedCount()));
        });
    }

    private void requestData(FilterItemInfo zeroFilter) {
        if (zeroFilter == null) {
            return;
        }
        // The page is captured so the response can be checked against pageNo when it arrives.
        // Example: if a filter change resets pageNo to 1 while page 3 is loading, 3 != 1 and the
        // late page 3 is dropped.
        final int requestPage = pageNo;
        viewModel.getTroubleList(zeroFilter, requestPage, 10, data -> {
            if (requestPage != pageNo) {
                return;
            }
            // Page 1 replaces the whole list and sets an empty view when nothing came back. Later
            // pages append.
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(data)) {
                    showEmputyUI();
                }
                adapter.setNewData(data);
                pageNo++;
                adapter.loadMoreComplete();
            } else {
                pageNo++;
                adapter.addData(data);
                // The page size is 10, so a short page means no more data: for example, 7 items on
                // page 3 ends load-more.
                if (data.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });

    }

    private void showEmputyUI() {
        // The adapter is created in onViewCreated, and this guard stops the call when it does not
        // exist yet.
        if (adapter != null) {
            View emputyView = View.inflate(getActivity(), R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(emputyView);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound view field to null, which is why the delayed callback in
        // onTreeResult checks tvFilterPosition.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started. Because both subscribers are
        // sticky, an event posted while stopped is still delivered on the next onStart.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTreeResult(FilterItemInfo filterItemInfo) {
        // The filter object is replaced as a whole, so sysView, level or status values set on the
        // previous object do not carry over to later requests.
        zeroFilter = filterItemInfo;
        // The reload runs 500 ms later on the main thread. If the view has been destroyed by then,
        // it does nothing.
        new Handler().postDelayed(() -> {
            if (tvFilterPosition == null) return;
            pageNo = 1;
            tvFilterPosition.setText(filterItemInfo.getTitle());
            requestAmount(zeroFilter);
            requestData(zeroFilter);
        }, 500);
        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(FilterItemInfo.class);
    }

    /**
     * Reloads the counts and page 1 with the current filter. The higher priority puts this
     * subscriber before lower-priority ones for the same event.
     */
    @Subscribe(priority = 200, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // The event is consumed before the guard, so even an ignored refresh is not redelivered
        // later.
        EventBus.getDefault().removeStickyEvent(RefreshEvent.class);
        // Before the first project has arrived there is nothing to reload: it loads page 1 itself.
        if (zeroFilter.getCode() == null) {
            return;
        }
        pageNo = 1;
        requestAmount(zeroFilter);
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
                // Opens the tree filter route with the current project's id, a fixed module name
                // and isAll set to true.
                ARouter.getInstance().build("/app/work/filter/tree").withString("projectId", zeroFilter.getId()).
                        withString("modulename", "zdfxygl").withBoolean("isAll", true).navigation();
                break;
            default:
                break;
        }
    }
}
