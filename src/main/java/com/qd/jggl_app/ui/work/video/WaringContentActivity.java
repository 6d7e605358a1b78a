/*
 * Shows a paged, searchable list of video warning records for one project and lets the user narrow
 * it through a three-level warning type tree. Tapping a record posts it as a sticky EventBus event
 * and closes the screen. onCreate binds the views and injects the routed projectId and
 * projectCode. It then wires load-more, the search key and item clicks, and requests page 1 and
 * the type tree. Every list request goes through platVideoWarningTypeDetail, which reads the
 * search box and the shared videoWarningTypeCode each time, so paging, search and type filters all
 * act on the same state. Picking a type at one level resets the lists and labels below it and
 * reloads from page 1.
 */
package com.qd.jggl_app.ui.work.video;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.video.WaringContentAdapter;
import com.qd.jggl_app.ui.work.model.VideoWaringContextInfo;
import com.qd.jggl_app.ui.work.model.VideoWarringTypeInfo;
import com.qd.jggl_app.ui.work.model.risk.WaringTypeInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaringContentActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_child_type)
    TextView tvChildType;
    @BindView(R.id.tv_child_detail_name)
    TextView tvChildDetailName;
    @BindView(R.id.tv_child_detail_type)
    TextView tvChildDetailType;

    WaringContentAdapter adapter;

    VideoViewModel viewModel;

    //通过路由传进来的参数
    String projectCode;
    String projectId;
    /**
     * Number of the last requested page. A search or a type pick resets it to 1, and load-more
     * pre-increments it, so it already holds the new value when the request is sent.
     */
    int pageNo = 1;
    private List<String> statusList = new ArrayList<>();
    private List<VideoWarringTypeInfo.VideoWarringTypeItemInfo> levelList = new ArrayList<>();
    //警告类型编码
    String videoWarningTypeCode = "";
    //搜索
    String warningShoot = "";
    //类型
    List<WaringTypeInfo> waringTypeInfos1;
    //子类型
    List<WaringTypeInfo> waringTypeInfos2;
    //细分类型
    List<WaringTypeInfo> waringTypeInfos3;

    /**
     * Holds the most recently built type picker. onViewClicked shows whatever this field holds
     * after its switch, so each case that does not return must assign it.
     */
    SelectWaringTypeBottomDialog selectWaringTypeBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waring_content);
        ButterKnife.bind(this);
        // Must run before the first requests below, because both send the projectId and
        // projectCode this injection sets.
        ARouter.getInstance().inject(this);
        // The three type lists start empty. Level 1 is filled asynchronously by
        // getWarningTypeTree, and levels 2 and 3 are filled only by a pick one level up.
        waringTypeInfos1 = new ArrayList<>();
        waringTypeInfos2 = new ArrayList<>();
        waringTypeInfos3 = new ArrayList<>();
        viewModel = new VideoViewModel(this);
        adapter = new WaringContentAdapter(Lists.newArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(this, 12.0F), ContextCompat.getColor(this, R.color.color_F0F1F5)));
        recyclerView.setAdapter(adapter);
        //返回监听
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // Pre-increment so the request asks for the next page: after page 1 this requests page
            // 2 and pageNo stays 2.
            platVideoWarningTypeDetail(++pageNo);
        }, recyclerView);
        etSearch.clearFocus();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search restarts paging so the results replace the current list instead of
                // being appended to it.
                pageNo = 1;
                platVideoWarningTypeDetail(pageNo);
                ScreenUtils.hideSoftInputKeyBoard(this, etSearch);
                return true;
            }
            return false;
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VideoWaringContextInfo.VideoWaringContextItemInfo itemInfo = (VideoWaringContextInfo.VideoWaringContextItemInfo) adapter1.getData().get(position);
            // Sticky, so the selected item still reaches a subscriber that registers after this
            // screen has closed.
            EventBus.getDefault().postSticky(itemInfo);
            onBackPressed();
        });
        platVideoWarningTypeDetail(pageNo);
        getWarningTypeTree();
    }

    /***
     * 获取类型
     */
    private void getWarningTypeTree() {
        // The level-1 picker is handed this same list object, which is filled whenever this
        // callback arrives.
        viewModel.getWarningTypeTree(projectCode, list -> {
            waringTypeInfos1.addAll(list);
        });
    }

    /***
     * 获取列表
     * @param page
     */
    private void platVideoWarningTypeDetail(int page) {
        // Reads the search text on every request, so load-more pages use the text now in the box,
        // not the text of the last search.
        warningShoot = etSearch.getText().toString();
        setProgressVisible(true);
        // Pages are fixed at 10 rows, and the same number is the threshold below for detecting the
        // last page.
        viewModel.platVideoWarningTypeDetail(projectId, projectCode, videoWarningTypeCode, warningShoot, page, 10, list -> {
            setProgressVisible(false);
            if (page == 1) {
                // An empty first page installs the empty-state view before the empty data is set.
                if (CollectionUtils.isEmpty(list))
                    showEmputyUI();
                adapter.setNewData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.addData(list);
                // A short page means no more data: 7 rows against a page size of 10 ends
                // load-more. A full page keeps it enabled, and an empty next page then ends it.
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
            View mEmptyView = View.inflate(this, R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(mEmptyView);
        }
    }


    @OnClick({R.id.tv_type, R.id.tv_child_type, R.id.tv_child_detail_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // A level-1 pick filters by that type's code and clears the level-2 and level-3
                // labels. It greys out their captions and refills level 2 only when the picked
                // type has children.
                selectWaringTypeBottomDialog = new SelectWaringTypeBottomDialog(this, 1, waringTypeInfos1, "警告类型", (item, tag) -> {
                    videoWarningTypeCode = item.getCode();
                    tvType.setText(item.getTypeName());
                    tvChildType.setText("");
                    tvChildDetailType.setText("");
                    tvChildType.setHighlightColor(getResources().getColor(R.color.color_C8CACC));
                    tvChildName.setTextColor(getResources().getColor(R.color.color_C8CACC));
                    tvChildDetailName.setTextColor(getResources().getColor(R.color.color_C8CACC));
                    tvChildDetailType.setHighlightColor(getResources().getColor(R.color.color_C8CACC));
                    // The level-2 and level-3 choices always follow the current level-1 pick.
                    waringTypeInfos2.clear();
                    waringTypeInfos3.clear();
                    // Only a type with children makes the level-2 picker usable; otherwise tapping
                    // the child label shows a message.
                    if (item.getChildren() != null && item.getChildren().size() > 0) {
                        tvChildName.setTextColor(getResources().getColor(R.color.color_323333));
                        tvChildType.setHighlightColor(getResources().getColor(R.color.color_646566));
                        waringTypeInfos2.addAll(item.getChildren());
                    }
                    pageNo = 1;
                    platVideoWarningTypeDetail(pageNo);

                });
                break;
            case R.id.tv_child_type:
                // With no children under the current level-1 pick there is nothing to choose, so
                // the click shows a message and returns before any dialog is shown.
                if (waringTypeInfos2 == null || waringTypeInfos2.size() <= 0) {
                    ToastUtil.showMessage(this, "暂无子类型");
                    return;
                }
                // A level-2 pick narrows the filter to the child's code and rebuilds the level-3
                // list from its children. The level-1 label is left unchanged.
                selectWaringTypeBottomDialog = new SelectWaringTypeBottomDialog(this, 2, waringTypeInfos2, "警告子类型", (item, tag) -> {
                    videoWarningTypeCode = item.getCode();
                    tvChildType.setText(item.getTypeName());
                    waringTypeInfos3.clear();
                    tvChildDetailType.setText("");
                    tvChildDetailName.setTextColor(getResources().getColor(R.color.color_C8CACC));
                    tvChildDetailType.setHighlightColor(getResources().getColor(R.color.color_C8CACC));
                    if (item.getChildren() != null && item.getChildren().size() > 0) {
                        tvChildDetailName.setTextColor(getResources().getColor(R.color.color_323333));
                        tvChildDetailType.setHighlightColor(getResources().getColor(R.color.color_646566));
                        waringTypeInfos3.addAll(item.getChildren());
                    }
                    pageNo = 1;
                    platVideoWarningTypeDetail(pageNo);
                });
                break;
            case R.id.tv_child_detail_type:
                if (waringTypeInfos3 == null || waringTypeInfos3.size() <= 0) {
                    ToastUtil.showMessage(this, "暂无警告细分类型");
                    return;
                }
                selectWaringTypeBottomDialog = new SelectWaringTypeBottomDialog(this, 3, waringTypeInfos3, "警告细分类型", (item, tag) -> {
                    // Every level writes the same videoWarningTypeCode, so the request filters by
                    // the code of the most recently picked level.
                    videoWarningTypeCode = item.getCode();
                    tvChildDetailType.setText(item.getTypeName());
                    pageNo = 1;
                    platVideoWarningTypeDetail(pageNo);
                });
                break;
        }
        // Reached only by cases that assigned a dialog, because the two guarded cases return
        // earlier when their list is empty.
        selectWaringTypeBottomDialog.ShowSelectTypeBottomDialog();
    }
}
