/*
 * Lets the user pick a risk source for a project from a paged, filterable list, then hands the
 * chosen item back as a sticky EventBus event and closes. A single FilterItemInfo holds the
 * project code, search text, level and build status. The search box and the two spinners change
 * this filter and restart from page 1, while scrolling to the end requests the next page of 10.
 * Spinner options come from two view-model calls, and each list starts with an "all" entry. A
 * generation counter discards replies to requests made before the latest page-1 request.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.DangerSelectAdapter;
import com.qd.jggl_app.ui.work.model.DangerItem;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 风险源选择
 */
public class DangerSourceActivity extends BaseActivity {

    DangerSelectAdapter adapter;
    @Autowired
    String projectCode;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_danger_status)
    AppCompatSpinner tvDangerStatus;
    @BindView(R.id.tv_danger_type)
    AppCompatSpinner tvDangerType;

    WorkViewModel viewModel;

    /**
     * Page number for the next request, starting at 1; load-more increments it and every filter
     * change resets it to 1.
     */
    int pageNo = 1;

    /**
     * Bumped by every page-1 request; replies from requests made before the latest page 1 are
     * ignored.
     */
    private int listGeneration = 0;

    /**
     * Shared filter sent with every list request. A search replaces it with a new object, which
     * drops any level or status that the spinners set.
     */
    FilterItemInfo filterItemInfo = new FilterItemInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_select);
        ButterKnife.bind(this);
        // Injected after binding so that projectCode is set before it is copied into the filter at
        // the end of onCreate.
        ARouter.getInstance().inject(this);
        viewModel = new WorkViewModel(this);
        adapter = new DangerSelectAdapter(Lists.newArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(this, 12.0F),
                ContextCompat.getColor(this, R.color.color_F0F1F5)));
        recyclerView.setAdapter(adapter);
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                onBackPressed();
            }
        });
        // Load-more reuses the current filter, so the next page matches the filter behind the rows
        // already shown.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            getDangerList(filterItemInfo);
        }, recyclerView);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search starts from a fresh filter that holds only the project code and the
                // typed text; both spinners are then moved back to position 0.
                filterItemInfo = new FilterItemInfo();
                filterItemInfo.setCode(projectCode);
                filterItemInfo.setDescription(etSearch.getText().toString());
                pageNo = 1;
                getDangerList(filterItemInfo);
                tvDangerType.setPrompt("风险等级");
                tvDangerStatus.setPrompt("风险状态");
                // If a spinner was on another option, this change fires its listener, which sends
                // a further page-1 request for the position 0 entry.
                tvDangerType.setSelection(0);
                tvDangerStatus.setSelection(0);
                ScreenUtils.hideSoftInputKeyBoard(this, etSearch);
                return true;
            }
            return false;
        });
        // Child-view clicks, not row clicks, pick an item. The item is posted as a sticky event so
        // that a screen registering after this one closes still receives it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DangerItem dangerItem = (DangerItem) adapter.getData().get(position);
            EventBus.getDefault().postSticky(dangerItem);
            onBackPressed();
        });
        // Both spinners get their listeners here, before their options arrive.
        getRiskSourceLevel();
        getRiskSourceBuildStatus();

        filterItemInfo.setCode(projectCode);
        getDangerList(filterItemInfo);
    }

    /**
     * Requests one page of 10 rows for the given filter. page is captured before the call, so a
     * later change to pageNo cannot alter how this reply is handled.
     */
    private void getDangerList(FilterItemInfo filterItemInfo) {
        final int page = pageNo;
        if (page == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        viewModel.getDangerList(filterItemInfo, page, 10, dangerItems -> {
            // Example: a page-1 request raises the generation to 3, then a spinner change raises
            // it to 4 before the reply comes; the old reply carries 3, does not match, and is
            // dropped.
            if (generation != listGeneration) {
                return;
            }
            // Page 1 replaces the whole list; an empty result also installs the empty-state view.
            if (page == 1) {
                if (CollectionUtils.isEmpty(dangerItems)) {
                    showEmputyUI();
                }
                adapter.setNewData(dangerItems);
                adapter.loadMoreComplete();
            } else {
                adapter.addData(dangerItems);
                // A short page ends loading. For example, 25 results arrive as 10, 10 and then 5,
                // and the 5 marks the end, so no further load-more fires.
                if (dangerItems.size() < 10){
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }


    /**
     * Aligned with the spinner positions: index 0 is the "all" entry and index i is the i-th item
     * from the server.
     */
    private List<FilterItemInfo> statusList = new ArrayList<>();
    private List<FilterItemInfo> levelList = new ArrayList<>();
    /**
     * A spinner reports a selection when it first gets an adapter. These flags swallow that first
     * callback, so it sends no list request and the spinner shows its label instead of "all".
     */
    private boolean isFirstStatus = false, isFirstType = false;

    private void getRiskSourceLevel() {
        tvDangerType.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 2);
        tvDangerType.setDropDownVerticalOffset(ScreenUtils.dip2px(this, 40.0F));
        tvDangerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected state and the text colour show whether an option other than "all"
                // is active.
                tvDangerType.setSelected(position != 0);
                AppCompatTextView sel = (AppCompatTextView) tvDangerType.getChildAt(0);
                sel.setTextColor(ContextCompat.getColor(DangerSourceActivity.this, position != 0 ? R.color.colorPrimary : R.color.color_646566));
                if (!isFirstType) {
                    sel.setText(getString(R.string.txt_danger_level));
                    isFirstType = true;
                    return;
                }
                pageNo = 1;
                // position indexes levelList directly, which is correct only because the displayed
                // names and levelList are built in the same order.
                filterItemInfo.setLevel(levelList.get(position).getValue());
                getDangerList(filterItemInfo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Builds the names and levelList together: the "all" text and an entry with no level go
        // first, then each server item. Example: server levels A and B give entries all, A and B
        // at positions 0, 1 and 2 in both lists.
        viewModel.getRiskSourceLevel(list -> {
            List<String> levels = new ArrayList<>();
            FilterItemInfo filterItemInfo = new FilterItemInfo();
            filterItemInfo.setLevel(null);
            levelList.add(filterItemInfo);
            levelList.addAll(list);
            levels.add(getString(R.string.txt_all));
            for (FilterItemInfo itemInfo : list) {
                levels.add(itemInfo.getTitle());
            }
            // Setting the adapter triggers the first selection callback, which isFirstType
            // absorbs.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, levels);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            tvDangerType.setAdapter(adapter);
        });
    }

    /**
     * Mirrors getRiskSourceLevel for the build-status spinner, using statusList and the filter's
     * build status instead.
     */
    private void getRiskSourceBuildStatus() {
        tvDangerStatus.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 2);
        tvDangerStatus.setDropDownVerticalOffset(ScreenUtils.dip2px(this, 40.0F));
        tvDangerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvDangerStatus.setSelected(position != 0);
                AppCompatTextView sel = (AppCompatTextView) tvDangerStatus.getChildAt(0);
                sel.setTextColor(ContextCompat.getColor(DangerSourceActivity.this, position != 0 ? R.color.colorPrimary : R.color.color_646566));
                if (!isFirstStatus) {
                    sel.setText(getString(R.string.txt_danger_status));
                    isFirstStatus = true;
                    return;
                }
                pageNo = 1;
                filterItemInfo.setBuildStatus(statusList.get(position).getValue());
                getDangerList(filterItemInfo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same alignment as the level list: the entry at index 0 has no build status, and server
        // items follow in order.
        viewModel.getRiskSourceBuildStatus(list -> {
            List<String> status = new ArrayList<>();
            FilterItemInfo filterItemInfo = new FilterItemInfo();
            filterItemInfo.setBuildStatus(null);
            statusList.add(filterItemInfo);
            statusList.addAll(list);
            status.add(getString(R.string.txt_all));
            for (FilterItemInfo itemInfo : list) {
                status.add(itemInfo.getTitle());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, status);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            tvDangerStatus.setAdapter(adapter);
        });
    }

    /**
     * Called only when page 1 comes back empty; the adapter shows this placeholder while its data
     * is empty.
     */
    private void showEmputyUI() {
        if (adapter != null) {
            View view = View.inflate(this, R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view);
        }
    }
}
