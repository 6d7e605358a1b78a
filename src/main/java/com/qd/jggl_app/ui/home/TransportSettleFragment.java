/*
 * Shows a paged list of supply settlement records with summary totals, filtered by a search
 * keyword and an optional date range. Every trigger funnels into loadData: resume, swipe refresh,
 * search action, the search box's right icon, date selection and load-more. loadData reads the
 * shared mPageNo together with the current filters. A fresh query sets mPageNo to 1, which also
 * fetches the statistics, while load-more increments it and appends results. The date range comes
 * from a two-step picker (start, then end). The icon on the date field and its touch listener
 * switch between a "pick a range" state and a "clear the range" state. The inflated root view is
 * cached and reused across view recreations.
 */
package com.qd.jggl_app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.TransportSettleBean;
import com.qd.jggl_app.ui.adapter.TransportSettleAdapter;
import com.qd.jggl_app.ui.home.model.TransportSelttleStateBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 供货结算
 */
public class TransportSettleFragment extends BaseFragment {

    @BindView(R.id.one_recyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.loading_view)
    View loading_view;
    private Unbinder unbinder;
    private View rootView;
    /**
     * 当前状态
     */
    private int state;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number for the next request. Fresh queries reset it to 1, and load-more
     * increments it before calling loadData.
     */
    private int mPageNo = 1;
    public TransportSettleAdapter adapter;
    /**
     * Backing list that the adapter wraps. It is changed in place and the adapter is notified, so
     * it must never be replaced with another list.
     */
    private List<TransportSettleBean> datas = new ArrayList<>();
    UserViewModel viewModel;

    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;

    public static TransportSettleFragment newInstance(int state) {
        TransportSettleFragment fragment = new TransportSettleFragment();
        fragment.state = state;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //防止切换时重复加载布局
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_settle_transport, null);
        }
        //缓存的布局不能有父控件，否者报错
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // A new view model is created on each view creation. loadData and its callbacks use
        // whichever instance is current.
        viewModel = new UserViewModel(getActivity());

        unbinder = ButterKnife.bind(this, rootView);

        // Stays visible until the first list response hides it in loadData's callback.
        loading_view.setVisibility(View.VISIBLE);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TransportSettleAdapter(datas);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mrecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                // The detail page URL is H5_supplyInfo with the tapped row's id appended as a
                // query parameter. The position indexes datas, which is the list the adapter
                // displays.
                intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_supplyInfo + "?id=" + datas.get(position).getId());
                startActivity(intent);
            }
        });

        // A touch inside the right icon of the search box starts a fresh search. Returning false
        // lets the EditText still handle the touch itself, for focus and cursor placement.
        tvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                Drawable drawable = tvSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是按下事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_DOWN)
                    return false;
                // Hit test for the right icon. For example, with width 600, right padding 20 and
                // an icon 40 wide, only touches with x > 540 count.
                if (event.getX() > tvSearch.getWidth()
                        - tvSearch.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // The handler is bound to the main looper here, so the reload runs on the UI
                    // thread about 100 ms after the touch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPageNo = 1;
                            loadData();
                        }
                    }, 100);
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mPageNo = 1;
                        loadData();
                    }
                });

        // Swipe refresh is turned off while a further page loads. The paging branch of the list
        // callback turns it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a query. Returning false keeps the
                // default editor handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNo = 1;
                    loadData();
                    hideSoft();
                }
                return false;
            }
        });

        // Starts with no date filter. clearSearchDate's touch listener checks pvCustomTime for
        // null, so it runs safely before the picker built on the next line exists.
        clearSearchDate();
        initCustomTimePicker();
        return rootView;
    }

    /**
     * Hides the keyboard using the window token of the focused view. Nothing happens when no view
     * has focus.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        0);
            }
        }
    }


    /**
     * Formats the begin and end dates as yyyy/MM/dd, or null when unset, and reads the keyword
     * from the search box. On page 1 it also requests the summary totals alongside the list, and
     * both callbacks update the views independently.
     */
    private void loadData() {
        if (mPageNo == 1) {
            viewModel.getTransportSettleStatistics(getTime(selectBeginDate, false), getTime(selectEndDate, false), tvSearch.getText().toString(), new Consumer<TransportSelttleStateBean>() {
                @Override
                public void accept(TransportSelttleStateBean transportSelttleStateBean) throws Exception {
                    if (transportSelttleStateBean != null) {
                        tv_settle_count.setText(transportSelttleStateBean.getTotal());
                        tv_settle_weight.setText(transportSelttleStateBean.getTotalWeight());
                        tv_settle_price.setText(transportSelttleStateBean.getTotalPiece());
                    }
                }
            });
        }
        viewModel.getTransportSettle(mPageNo, getTime(selectBeginDate, false), getTime(selectEndDate, false), tvSearch.getText().toString(), new Consumer<ArrayList<TransportSettleBean>>() {
            @Override
            public void accept(ArrayList<TransportSettleBean> transportSupplyBeans) throws Exception {
                // Once unbind has nulled the bound views, a late response only clears data (on
                // page 1) and then stops at the next check.
                if (loading_view != null) loading_view.setVisibility(View.GONE);
                // A first-page response always starts from an empty list.
                if (mPageNo == 1) datas.clear();
                if (noDataLinearLayout == null) return;
                List<TransportSettleBean> newList = new ArrayList<>();
                newList.addAll(transportSupplyBeans);
                boolean hasNext = false;
                // The response size decides whether more pages may follow. For example, 10 or more
                // items leave load-more open, while 7 items end it with loadMoreEnd.
                if (newList.size() >= 10) {
                    hasNext = true;
                }
                adapter.notifyDataSetChanged();
                //是否翻页
                if (adapter.isLoading()) {
                    datas.addAll(newList);
                    adapter.notifyDataSetChanged();
                    if (hasNext) adapter.loadMoreComplete();
                    else adapter.loadMoreEnd();
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    datas.clear();
                    if (newList.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }
                    datas.addAll(newList);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // Stops the refresh spinner and reopens load-more after a fresh query, so
                    // later scrolling can page again.
                    adapter.setEnableLoadMore(true);
                    if (hasNext) adapter.loadMoreComplete();
                    else adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept after this, and the next onCreateView binds the same views again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, with the current filters.
        mPageNo = 1;
        loadData();
    }

    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * 搜索关键字
     */
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;

    //供货价格
    @BindView(R.id.tv_settle_price)
    TextView tv_settle_price;

    //供货份数
    @BindView(R.id.tv_settle_count)
    TextView tv_settle_count;

    //供货总重量
    @BindView(R.id.tv_settle_weight)
    TextView tv_settle_weight;

    private TimePickerView pvCustomTime;

    private void initCustomTimePicker() {
        // 可选范围：2000年1月30日至当前时间；先选开始日期，再选结束日期
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The month argument is zero-based, so 0 is January.
        startDate.set(2000, 0, 30);

        Calendar endDate = Calendar.getInstance();
        // The upper bound is the current date and time, to the minute.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The first pick stores the start date and reopens the picker for the end date 400
                // ms later. The second pick validates the end date against the start date.
                if (selectBeginDate == null) {
                    selectBeginDate = date;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pvCustomTime.setTitleText("请选择结束日期");
                            pvCustomTime.show();
                        }
                    }, 400);
                } else {
                    // An end date before the start date is rejected and the picker reopens for the
                    // end date with the start date kept. Equal dates pass, because after() is
                    // strict.
                    if (selectBeginDate.after(date)) {
                        ToastUtil.showMessage(getContext(), "结束时间小于开始时间");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pvCustomTime.setTitleText("请选择结束日期");
                                pvCustomTime.show();
                            }
                        }, 400);
                        return;
                    }
                    selectEndDate = date;
                    // The field shows the range as yyyy/MM/dd-yyyy/MM/dd.
                    tvDate.setText(getTime(selectBeginDate, false) + "-" + getTime(selectEndDate, false));

                    mPageNo = 1;

                    // The dropdown icon is swapped for a delete icon, and the touch listener is
                    // replaced. Tapping the icon clears the range and reloads. Tapping elsewhere
                    // clears the range and reopens the picker without reloading.
                    Drawable drawableR = ContextCompat.getDrawable(getContext(), R.mipmap.icon_deletefile);
                    drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
                    tvDate.setCompoundDrawables(null, null, drawableR, null);
                    tvDate.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, final MotionEvent event) {
                            Drawable drawable = tvDate.getCompoundDrawables()[2];
                            //如果右边没有图片，不再处理
                            if (drawable == null)
                                return false;
                            //如果不是按下事件，不再处理
                            if (event.getAction() != MotionEvent.ACTION_DOWN)
                                return false;
                            if (event.getX() > tvDate.getWidth()
                                    - tvDate.getPaddingRight()
                                    - drawable.getIntrinsicWidth()) {
                                clearSearchDate();
                                mPageNo = 1;
                                loadData();

                            } else {
                                hideSoft();
                                clearSearchDate();
                                selectBeginDate = null;
                                selectEndDate = null;
                                pvCustomTime.setTitleText("请选择开始日期");
                                pvCustomTime.show();
                            }
                            return false;
                        }
                    });
                    // Reloads from page 1 with the new range.
                    loadData();

                }

            }
        }).

                setDate(selectedDate).

                setRangDate(startDate, endDate).

                setContentTextSize(18).

                setType(new boolean[]{true, true, true, false, false, false}).

                setLabel("年", "月", "日", "时", "分", "秒")
                .

                        setOutSideCancelable(false).

                        isCenterLabel(false).

                        setDividerColor(0x1A000000).

                        build();

    }

    /**
     * Null means no bound on that side. getTime turns null into a null filter for the view model.
     */
    private Date selectBeginDate;
    private Date selectEndDate;

    /**
     * Resets the date filter to "none": restores the dropdown icon, clears the text and both
     * dates, and installs a listener that opens the picker at the start-date step. That listener
     * reacts to any touch-down on the field, not just on the icon.
     */
    private void clearSearchDate() {
        Drawable drawableR = ContextCompat.getDrawable(getContext(), R.mipmap.ic_xiala_b);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        tvDate.setCompoundDrawables(null, null, drawableR, null);
        tvDate.setText(null);
        selectBeginDate = null;
        selectEndDate = null;
        tvDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                Drawable drawable = tvDate.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是按下事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_DOWN)
                    return false;
                if (pvCustomTime != null) {
                    hideSoft();
                    selectBeginDate = null;
                    selectEndDate = null;
                    pvCustomTime.setTitleText("请选择开始日期");
                    pvCustomTime.show();
                }
                return false;
            }
        });
    }

    /**
     * Returns null for a null date. Every call in this file passes false, so the output is always
     * yyyy/MM/dd.
     */
    private String getTime(Date date, Boolean showTime) {//可根据需要自行截取数据显示
        if (date == null) return null;
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        if (showTime.booleanValue()) format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
