/*
 * Shows supply records from UserViewModel.getSupplyOfMaterial in a list that pages by number.
 * onResume, pull-to-refresh and search reset mPageNo to 1 and replace the list, while the
 * adapter's load-more raises it and appends. Every load goes through loadData, which reads the
 * trimmed search text and asks for page mPageNo. Its callback appends or replaces depending on
 * whether the adapter is in a load-more. A page shorter than PAGE_SIZE ends paging, and the
 * ButterKnife-bound views are released in onDestroyView.
 */
package com.qd.jggl_app.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.ui.adapter.WorkSupplyAdapter;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.UserTransportSupplyBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货计划: the supply orders (Supply_of_material), paged 10 at a time, with pull-to-refresh and a
 * search box (keyboard search action or the search icon at its right end).
 */
public class TransportSupplyFragment extends BaseFragment {

    /**
     * A page with fewer records than this counts as the last; the request passes no size, so this
     * value must match the server's page size.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.one_recyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    /** 搜索关键字 */
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;

    private Unbinder unbinder;
    /**
     * One-based page number shared by every load; it is read when a request is made, not when the
     * answer arrives.
     */
    private int mPageNo = 1;
    public WorkSupplyAdapter adapter;
    /**
     * The adapter's backing list; it is cleared and refilled in place and never replaced, because
     * the adapter was given this instance.
     */
    private final List<UserTransportSupplyBean.RecordsBean> datas = new ArrayList<>();
    UserViewModel viewModel;

    public static TransportSupplyFragment newInstance() {
        return new TransportSupplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supply_transport, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel = new UserViewModel(getActivity());

        // The loading view stays up until the first answer arrives, and every later answer hides
        // it again.
        loading_view.setVisibility(View.VISIBLE);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WorkSupplyAdapter(getContext(), datas);
        mrecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadData();
            }
        });
        // A pull starts a refresh only when the list is visible and scrolled to its top; while the
        // empty view shows, a pull always refreshes.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) ->
                mrecyclerView != null && mrecyclerView.getVisibility() == View.VISIBLE
                        && mrecyclerView.canScrollVertically(-1));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is switched off during a load-more so that a pull cannot reset mPageNo
                // in the middle of a page; the callback turns it back on.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        tvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, the search icon.
                Drawable drawable = tvSearch.getCompoundDrawables()[2];
                if (drawable == null || event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // A press lands on the icon when its x is past the width minus the right padding
                // minus the icon width: with width 600, padding 20 and icon 40, any x over 540
                // counts.
                if (event.getX() > tvSearch.getWidth() - tvSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    search();
                }
                // Returning false lets the edit text still take focus and place the cursor.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from an order page the list may have changed: start again from the first page.
        mPageNo = 1;
        loadData();
    }

    private void search() {
        mPageNo = 1;
        loadData();
        // The keyboard is hidden after the request is sent; hiding it needs the focused view's
        // window token, so nothing happens when no view has focus.
        hideSoft();
    }

    private void loadData() {
        // Null text is sent as an empty key, and surrounding spaces are trimmed, so "  pipe "
        // searches for "pipe".
        String searchKey = tvSearch.getText() == null ? "" : tvSearch.getText().toString().trim();
        viewModel.getSupplyOfMaterial(searchKey, mPageNo, new Consumer<UserTransportSupplyBean>() {
            @Override
            public void accept(UserTransportSupplyBean supplyBean) throws Exception {
                // The view is gone when the answer arrives after onDestroyView.
                if (noDataLinearLayout == null) {
                    return;
                }
                loading_view.setVisibility(View.GONE);
                List<UserTransportSupplyBean.RecordsBean> newList = new ArrayList<>();
                if (supplyBean != null && supplyBean.getRecords() != null) {
                    newList.addAll(supplyBean.getRecords());
                }
                // A page of 10 records means more may follow, while 7 means the last page; a full
                // page of 10 followed by an empty one ends on the empty load-more.
                boolean hasNext = newList.size() >= PAGE_SIZE;
                // isLoading is true only while the adapter's load-more is under way, so it decides
                // between append and replace.
                if (adapter.isLoading()) {
                    datas.addAll(newList);
                    adapter.notifyDataSetChanged();
                    if (hasNext) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    // Refresh, search and onResume take this replace path and start over; the
                    // empty view swaps in when the first page has no records.
                    datas.clear();
                    datas.addAll(newList);
                    if (datas.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    if (hasNext) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    private void hideSoft() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the noDataLinearLayout null check in loadData's
        // callback relies on that.
        unbinder.unbind();
    }
}
