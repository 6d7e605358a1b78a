/*
 * Lists one tab's activities page by page. loadData asks HomeViewModel for page mPageNo; a first
 * page replaces the rows and a later page appends them, and whether a full page came back decides
 * if load-more stays open. Tapping a row fetches its detail into the bottom sheet, whose void and
 * complete actions call the view model and then reload page 1. Two EventBus handlers relabel the
 * rows when type names arrive and reload the list after a new activity is published.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.ActiveCategoryListEvent;
import com.qd.jggl_app.event.UpdateActiveEvent;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.ui.adapter.ActiveListAdapter;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.ActiveBottomDialog;
import com.qd.jggl_app.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the activity board (最新 / 人员 / 设备 / 秸秆 / 其他): the public activities
 * (ALL_ACTIVE) of one event type, or of every type when the code is null, paged 10 at a time with
 * pull-to-refresh. A row opens the detail sheet, where the reporter can void or complete it.
 * Type names come from the category list the board posts as an ActiveCategoryListEvent.
 */
public class ActiveSubFragment extends BaseFragment {

    /**
     * Argument key under which the type code survives recreation by the fragment manager.
     */
    private static final String ARG_EVENT_TYPE_CODE = "eventTypeCode";
    /**
     * Rows per request; a page holding at least this many rows means more may follow.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the bound view fields, which
     * the late-answer checks below test for.
     */
    Unbinder unbinder;
    HomeViewModel viewModel;

    /** Event type filter; null lists every type. */
    private String eventTypeCode;
    private ActiveListAdapter adapter;
    private final ArrayList<ActiveBean> datas = new ArrayList<>();
    /**
     * Page to request next: refreshes reset it to 1, and load-more raises it before its request.
     */
    private int mPageNo = 1;
    /** Counts first-page loads; an answer from before the latest one is dropped. */
    private int mRefreshSeq = 0;

    /**
     * Type names used to label rows; starts empty and is replaced, by reference, with AppContext's
     * list or the list from the latest category event.
     */
    List<CategoryBean> allTypeBeans = new ArrayList<>();
    /**
     * Built once per view creation and reused for every row that is opened.
     */
    ActiveBottomDialog bottomDialog;
    /**
     * Detail bean now shown in the sheet; the void and complete actions act on its id.
     */
    ActiveBean alertActiveBean;

    /** Used by the fragment manager when it recreates the page; the type comes from the arguments. */
    public ActiveSubFragment() {
    }

    /**
     * The code also goes into the arguments so that onCreate can restore it after the fragment
     * manager recreates the page through the no-argument constructor.
     */
    public ActiveSubFragment(String eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
        Bundle args = new Bundle();
        args.putString(ARG_EVENT_TYPE_CODE, eventTypeCode);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here makes both constructors end up with the same code.
        if (getArguments() != null) {
            eventTypeCode = getArguments().getString(ARG_EVENT_TYPE_CODE);
        }
        // When the app already holds the category list, rows can be labelled from the first page
        // on.
        if (AppContext.allActiveTypeBeans != null) {
            allTypeBeans = AppContext.allActiveTypeBeans;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new view model is made for each view creation.
        viewModel = new HomeViewModel(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveListAdapter(datas);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1, which also takes a new sequence
                // number in loadData.
                mPageNo = 1;
                loadData();
            }
        });
        // The list sits in a frame with the empty view, so the pull only starts at the list's top.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) ->
                recyclerView != null && recyclerView.getVisibility() == View.VISIBLE
                        && recyclerView.canScrollVertically(-1));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No refresh while a page is appended; the load-more answer turns it back on.
                swipeRefreshLayout.setEnabled(false);
                // The page number is raised before the request, and the answer is appended to
                // datas.
                mPageNo++;
                loadData();
            }
        }, recyclerView);
        // datas is the list the adapter shows, so the position indexes it directly.
        adapter.setOnItemClickListener((adapter1, view1, position) -> showDialog(datas.get(position)));

        bottomDialog = new ActiveBottomDialog(getContext(), new ActiveBottomDialog.OnActiveBottomClick() {
            @Override
            public void onCancelClick() {
                alertCancel();
            }

            @Override
            public void onComplishClick() {
                alertComplete();
            }
        });

        // A page rebuilt by the pager keeps its rows; only the first build loads.
        if (datas.isEmpty()) {
            // The loading view covers the first load and is hidden when its answer arrives.
            loading_view.setVisibility(View.VISIBLE);
            mPageNo = 1;
            loadData();
        } else {
            loading_view.setVisibility(View.GONE);
            showListOrEmpty();
        }
        return view;
    }

    private void loadData() {
        // Captured now because mPageNo may change before the answer arrives.
        final int pageNo = mPageNo;
        // Each first-page load takes a new number, and later pages reuse the current one. Example:
        // a refresh takes seq 3 and a load-more of page 2 also carries 3; if another refresh
        // starts meanwhile (seq 4), the page-2 answer no longer matches and is dropped, so it
        // cannot append to the new list.
        final int seq = pageNo == 1 ? ++mRefreshSeq : mRefreshSeq;
        viewModel.queryAllActives(eventTypeCode, null, null, pageNo, PAGE_SIZE, new Consumer<List<ActiveBean>>() {
            @Override
            public void accept(List<ActiveBean> activeBeans) throws Exception {
                // The view may be gone when a late answer arrives.
                if (noDataLinearLayout == null || seq != mRefreshSeq) {
                    return;
                }
                loading_view.setVisibility(View.GONE);
                // A null answer is treated as an empty page.
                List<ActiveBean> page = activeBeans == null ? new ArrayList<>() : activeBeans;
                // Labels the new rows before they reach the adapter.
                updateTypeIfNeed(page);
                // With PAGE_SIZE 10, a page of 10 rows keeps load-more open, while 7 rows leads to
                // loadMoreEnd, which marks the end of the list for the adapter.
                boolean hasMore = page.size() >= PAGE_SIZE;

                if (pageNo > 1) {
                    datas.addAll(page);
                    adapter.notifyDataSetChanged();
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    // Turns pull-to-refresh back on after onLoadMoreRequested disabled it.
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    // Page 1 replaces the list rather than appending to it, so a refresh never
                    // duplicates rows.
                    datas.clear();
                    datas.addAll(page);
                    adapter.notifyDataSetChanged();
                    showListOrEmpty();
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                    // Load-more is switched back on before its state is set, so a list that had
                    // reached its end can page again after a refresh.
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

    /**
     * With no rows the list is hidden and the empty view shown, and the scroll-up callback then
     * lets a pull start at once.
     */
    private void showListOrEmpty() {
        if (datas.size() > 0) {
            noDataLinearLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataLinearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        mPageNo = 1;
        loadData();
    }

    void updateTypeIfNeed(List<ActiveBean> list) {
        // Does nothing while there are no rows or no type names yet; rows stay unlabelled until a
        // category event arrives.
        if (list.size() > 0 && allTypeBeans != null && allTypeBeans.size() > 0) {
            for (ActiveBean item : list) {
                item.setEventTypeName(item.getTypeName(allTypeBeans));
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host shows the progress indicator; any other host skips it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setProgressVisible(visible);
        }
    }

    private void showDialog(ActiveBean activeBean) {
        setProgressVisible(true);
        // The sheet shows the detail fetched by id, labelled with the known type names.
        viewModel.queryActive(activeBean.getId(), new Consumer<ActiveBean>() {
            @Override
            public void accept(ActiveBean bean) throws Exception {
                setProgressVisible(false);
                // The fragment may have left its activity while the request ran, and the sheet is
                // then not shown.
                if (getActivity() == null) {
                    return;
                }
                bean.setEventTypeName(bean.getTypeName(allTypeBeans));
                // The isEdit flag is taken from the list row and copied onto the fetched bean the
                // sheet shows.
                bean.isEdit = activeBean.isEdit;
                alertActiveBean = bean;
                bottomDialog.show(alertActiveBean);
            }
        });
    }

    /** 作废: asks first, then voids the activity shown in the sheet. */
    void alertCancel() {
        if (alertActiveBean == null) {
            return;
        }
        // Voiding needs confirmation; the request goes out only from the right button.
        new CommonDialog.noIconBuilder(getContext())
                .setMode(CommonDialog.MODE_TWO_BUTTONS)
                .setLeftButtonText("取消")
                .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonText("确定")
                .setRightButtonClickListener((dialog) -> {
                    setProgressVisible(true);
                    viewModel.deleteActiveState(alertActiveBean.getId(), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            setProgressVisible(false);
                            if (success) {
                                // The confirm dialog and the sheet close only on success; on
                                // failure both stay open.
                                dialog.dismiss();
                                bottomDialog.dialog.dismiss();
                                ToastUtil.showMessage(getContext(), "作废成功");
                                refreshData();
                            }
                        }
                    });
                })
                .setTitle("提示")
                .setMessage("确定作废吗？")
                .create().setCancelable(false);
    }

    /** 完成: sets the activity shown in the sheet to status 30 (done). */
    void alertComplete() {
        if (alertActiveBean == null) {
            return;
        }
        setProgressVisible(true);
        // Completing is sent at once, with no confirmation step.
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                setProgressVisible(false);
                if (success) {
                    bottomDialog.dialog.dismiss();
                    ToastUtil.showMessage(getContext(), "修改成功");
                    refreshData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(ActiveCategoryListEvent event) {
        // An event without a list leaves the current names in place.
        if (event.list == null) {
            return;
        }
        allTypeBeans = event.list;
        // Loaded rows are relabelled in place and redrawn; rows loaded later get their names in
        // loadData.
        if (datas.size() > 0) {
            updateTypeIfNeed(datas);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UpdateActiveEvent event) {
        // A new activity was published: reload the first page once the server has it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After unbind the bound fields are null, so a fragment whose view is gone skips
                // the reload.
                if (noDataLinearLayout != null) {
                    refreshData();
                }
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the null checks in loadData and in the delayed reload rely
        // on.
        unbinder.unbind();
    }
}
