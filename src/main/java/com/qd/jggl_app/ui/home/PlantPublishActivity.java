/*
 * Shows two paged lists of plant reports: a public list and the user's own list. Both lists are
 * filtered by the same year category, answer status and search text. onCreate builds both adapters
 * and the answer picker, starts the area lookup and loads the first page of each list; the year
 * picker is built only when the year dictionary arrives. Each query result goes through
 * loadDataWithRt, which either appends a load-more page or replaces the list. Area names are
 * filled in from allAreaInfos, whichever of the area data or the report pages arrives first.
 * isEdit decides which list refreshData reloads, and each list keeps its own page counter.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.ui.adapter.PlantReportAdapter;
import com.qd.jggl_app.ui.home.model.PlantReportBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.ActiveBottomDialog;
import com.qd.jggl_app.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two parallel sets of list, adapter, refresh layout and empty view. One set is for the
 * public list and the "my" set is for the user's own reports; they share the filter state and
 * loadDataWithRt.
 */
public class PlantPublishActivity extends BaseActivity {


    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    Unbinder unbinder;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * Each adapter is built over its backing list, so changing datas or myDatas and then calling
     * notifyDataSetChanged is how rows on screen change.
     */
    private PlantReportAdapter adapter;
    private ArrayList<PlantReportBean> datas;

    private PlantReportAdapter myAdapter;
    private ArrayList<PlantReportBean> myDatas;
    /**
     * 1-based page of the public list. Pull-to-refresh and refreshData reset it to 1, and each
     * load-more request adds 1 before loadData reads it.
     */
    private int mPageNo = 1;
    HomeViewModel viewModel;
    UserViewModel userModel;

    /**
     * pvTypeView stays null until the year dictionary returns a non-empty result, which is why the
     * category click checks it before showing.
     */
    OptionsPickerView<CategoryBean> pvTypeView, pvtAnswerTypeView;

    /**
     * When true, refreshData reloads the own list (myPageNo) instead of the public one. The
     * manager and delete buttons set it when they swap which refresh layout is visible.
     */
    boolean isEdit = false;
    ActiveBean alertActiveBean;
    private int myPageNo = 1;
    ActiveBottomDialog bottomDialog;

    /**
     * Flat list of areas filled by initData through setupAllArea, searched by code in
     * updateAreaInfo to give each report its area name.
     */
    List<AreaBean> allAreaInfos = new ArrayList<>();


    /**
     * Current filters. Null means nothing picked yet and is sent as a null code; the "全部" entries
     * also carry a null code, so choosing them queries the same way as no choice.
     */
    private CategoryBean selectTypeOption;
    private CategoryBean selectAnswerTypeOption;

    List<CategoryBean> typeBeans = new ArrayList<>();
    List<CategoryBean> allTypeBeans = new ArrayList<>();
    List<CategoryBean> answerBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_publish);
        // Views must be bound before initView and initMyView touch them.
        unbinder = ButterKnife.bind(this);
        viewModel = new HomeViewModel(this);
        userModel = new UserViewModel(this);
        // initView and initMyView create datas and myDatas here, before any network callback
        // (initData, loadData, loadMyData) reads those lists.
        initView();
        initMyView();
        initAnswerTypePickerView();
        bottomDialog = new ActiveBottomDialog(this, new ActiveBottomDialog.OnActiveBottomClick() {
            @Override
            public void onCancelClick() {
                alertCancel();
            }

            @Override
            public void onComplishClick() {
                alertcomplete();
            }
        });
        // The loading view stays up until the area lookup returns; initData's callback hides it.
        loading_view.setVisibility(View.VISIBLE);
        initData();
        loadData();
        loadType();
        loadMyData();
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads the current list with the new text.
                // Returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                    hideSoft();
                }
                return false;
            }
        });
    }


    void initData() {
        userModel.getAddressInfo(new Consumer<ArrayList<AreaBean>>() {
            @Override
            public void accept(ArrayList<AreaBean> areaBeans) throws Exception {
                // Hides the loading view started in onCreate.
                loading_view.setVisibility(View.GONE);
                for (AreaBean city : areaBeans) {
                    city.setupParentBean();
                    // 数据设置
                    city.setupAllArea(allAreaInfos);
                }

                // Report pages that arrived before the areas kept no area name, because
                // updateAreaInfo returns early while allAreaInfos is empty. They are filled in and
                // redrawn here; for example, 10 public rows loaded first get their names once this
                // runs.
                if (datas.size() > 0) {
                    updateAreaInfo(datas);
                    adapter.notifyDataSetChanged();
                }
                if (myDatas.size() > 0) {
                    updateAreaInfo(myDatas);
                    myAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取年份分类
     */
    private void loadType() {
        // Builds the year options only for a non-empty result. "全部" comes first with a null code,
        // then one entry per dictionary item using its item text as code and both titles; so items
        // "2022" and "2023" give three options.
        userModel.getDict("message_report_years", listBaseResultBean -> {
            if (listBaseResultBean.getResult() != null && listBaseResultBean.getResult().size() > 0) {
                typeBeans.clear();
                typeBeans.add(new CategoryBean(null, "全部", "全部"));
                for (DictBean dictBean : listBaseResultBean.getResult()) {
                    typeBeans.add(new CategoryBean(dictBean.getItemText(), dictBean.getItemText(), dictBean.getItemText()));
                }
                // The picker is created only at this point, after typeBeans holds its final
                // entries.
                initTypePickerView();
            }
        });
        viewModel.queryActivesType("A01", new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> config) throws Exception {

            }
        });
    }

    /**
     * For each report with an area code, scans allAreaInfos linearly and takes the name of the
     * first area whose code matches. Reports with a null code or no match keep their current name.
     */
    private void updateAreaInfo(List<PlantReportBean> list) {
        // Nothing to match yet; initData repeats this for both lists once the areas arrive.
        if(allAreaInfos.size()==0){
            return;
        }
        for (PlantReportBean active : list) {
            String areaCode = active.getAreaCode();
            if (areaCode != null) {
                for (AreaBean area : allAreaInfos) {
                    if (areaCode.equals(area.getCode())) {
                        active.setAreaCodeName(area.getName());
                        break;
                    }
                }
            }

        }
    }

    private void initAnswerTypePickerView() {
        //顶级
        answerBeans.clear();
        // Three fixed status options whose codes (null, "Y", "N") are passed as answerType to both
        // queries.
        answerBeans.add(new CategoryBean(null, "全部", "全部回答"));
        //状态查询
        answerBeans.add(new CategoryBean("Y",  "已完成", "已完成"));
        answerBeans.add(new CategoryBean("N",  "未完成", "未完成"));

        pvtAnswerTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // A single-level list is given to setPicker, so options1 indexes answerBeans
                // directly.
                selectAnswerTypeOption = answerBeans.get(options1);

                //返回的分别是三个级别的选中位置
                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                // Changing the filter restarts the visible list at page 1.
                refreshData();

            }
        }).setLineSpacingMultiplier(2.0f).build();

        pvtAnswerTypeView.setPicker(answerBeans);
    }

    /**
     * 分类选择器
     */
    private void initTypePickerView() {

        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A year with children takes the child at options2; otherwise the top-level entry
                // itself becomes the filter.
                if (typeBeans.get(options1).getChildren().size() > 0) {
                    selectTypeOption = typeBeans.get(options1).getChildren().get(options2);
                } else {
                    selectTypeOption = typeBeans.get(options1);
                }
                //返回的分别是三个级别的选中位置
                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();

            }
        }).setLineSpacingMultiplier(2.0f).build();

        // Collects one child list per year, using an empty list where children are null.
        List<List<CategoryBean>> options2Items = new ArrayList<>();
        //一级分类
        if (typeBeans != null && typeBeans.size() > 0) {
            for (CategoryBean areaBean : typeBeans) {
                //二级
                List<CategoryBean> citys = areaBean.getChildren();
                if (citys == null) {
                    citys = new ArrayList<>();
                }
                options2Items.add(citys);
            }
        }

         // Only the top-level years are given to the picker.
         pvTypeView.setPicker(typeBeans);


    }

    private void initView() {
        // For users whose isZGLY is true, the publish-side add button is hidden.
        if (UserViewModel.getUser().isZGLY()) {
            tvAdd.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new PlantReportAdapter(datas);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; loadDataWithRt then replaces the list
                // because no load-more is running.
                mPageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//数据加载
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is appended so both can't run at
                // once; loadDataWithRt turns it back on after the append.
                swipeRefreshLayout.setEnabled(false);
                mPageNo = mPageNo + 1;
                loadData();
            }
        }, recyclerView);
        // Tapping a row opens its detail page by id.
        adapter.setOnItemClickListener((adapter, view, position) -> showDialog(datas.get(position)));
    }

    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myDatas = new ArrayList<>();
        myAdapter = new PlantReportAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });
        // A child view click asks for confirmation, then deletes the report at that position by
        // id. On success it reloads through refreshData, which reloads whichever list isEdit
        // points at.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonDialog.noIconBuilder builder = new CommonDialog.noIconBuilder(PlantPublishActivity.this);
                builder.setMode(CommonDialog.MODE_TWO_BUTTONS)
                        .setLeftButtonText("取消")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButtonText("确定")
                        .setRightButtonClickListener(dialog -> {
                            setProgressVisible(true);
                            // The position is read when "确定" is pressed, from myDatas as it is at
                            // that moment.
                            viewModel.deletePlantReport(myDatas.get(position).getId(), o -> {
                                setProgressVisible(false);
                                if (o) {
                                    dialog.dismiss();
                                    ToastUtil.showMessage(PlantPublishActivity.this, "删除成功");
                                    refreshData();
                                }
                            });
                        })
                        .setTitle("确定删除吗？")
                        .create().setCancelable(false);

            }
        });
        // Same load-more flow as the public list, driven by myPageNo and loadMyData.
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mySwipeRefreshLayout.setEnabled(false);
                myPageNo = myPageNo + 1;
                loadMyData();
            }
        }, myRecyclerView);
        myAdapter.setOnItemClickListener((adapter, view, position) -> showDialog(myDatas.get(position)));

    }

    /**
     * 打开详情网页
     */
    private void showDialog(PlantReportBean bean) {
        Intent intent = new Intent();
        intent.setClass(PlantPublishActivity.this, EmptyWebActivity.class);
        // The detail URL is the H5 base plus the id as a query parameter; for id 42 it ends in
        // "?id=42".
        intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_cropOrder + "?id=" + bean.getId());
        startActivity(intent);

    }

    private void loadData() {
        // Both queries send the picked option's code, or null when nothing is picked, together
        // with the current search text and a page size of 10.
        String type = selectTypeOption == null ? null : selectTypeOption.getCode();
        String answerType = selectAnswerTypeOption == null ? null : selectAnswerTypeOption.getCode();
        viewModel.queryPlanPublic(type, answerType, tvSearch.getText().toString(), mPageNo, 10, new Consumer<List<PlantReportBean>>() {
            @Override
            public void accept(List<PlantReportBean> plantReportBeans) throws Exception {
                setProgressVisible(false);
                // Stops if the bound views are no longer there when the result arrives, so the
                // layouts below aren't touched.
                if (noDataLinearLayout == null) {
                    return;
                }
                // A first-page result clears the old rows before loadDataWithRt handles it.
                if (mPageNo == 1) {
                    datas.clear();
                }
                // Only a full page of 10 counts as having more. 7 rows end paging with
                // loadMoreEnd, while exactly 10 rows allow one more request, which may come back
                // empty.
                boolean hasMore = plantReportBeans.size() >= 10;
                loadDataWithRt(plantReportBeans, adapter, datas, swipeRefreshLayout, noDataLinearLayout, recyclerView, hasMore);
            }
        });

    }

    private void loadMyData() {
        String type = selectTypeOption == null ? null : selectTypeOption.getCode();
        String answerType = selectAnswerTypeOption == null ? null : selectAnswerTypeOption.getCode();
        viewModel.queryMyPlanPublic(type, answerType, tvSearch.getText().toString(), myPageNo, 10, new Consumer<List<PlantReportBean>>() {
            @Override
            public void accept(List<PlantReportBean> plantReportBeans) throws Exception {
                if (myNoDataLinearLayout == null) {
                    return;
                }
                if (myPageNo == 1) {
                    myDatas.clear();
                }
                // Marks every row of the own list with isEdit; rows of the public list keep their
                // default value.
                for (PlantReportBean bean : plantReportBeans) {
                    bean.isEdit = true;
                }
                boolean hasMore = plantReportBeans.size() >= 10;
                loadDataWithRt(plantReportBeans, myAdapter, myDatas, mySwipeRefreshLayout, myNoDataLinearLayout, myRecyclerView, hasMore);
            }
        });

    }

    /**
     * Shared by both lists: the caller passes its own adapter, backing list, refresh layout, empty
     * view and recycler, so one list's result never touches the other. A null result is treated as
     * an empty page.
     */
    private void loadDataWithRt(List<PlantReportBean> plantReportBeans, PlantReportAdapter adapter, List<PlantReportBean> datas, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLL, RecyclerView recyView, boolean hasMore) {
        if (plantReportBeans == null) {
            plantReportBeans = new ArrayList<>();
        }

        // Area names are set on the new rows before they are added, so they show on first draw
        // when the areas are already loaded.
        updateAreaInfo(plantReportBeans);

        adapter.notifyDataSetChanged();
        // A running load-more means this result is a later page, so it is appended. For example,
        // page 1 with 10 rows then page 2 with 4 rows gives 14 rows and loadMoreEnd.
        if (adapter.isLoading()) {//加载更多
            datas.addAll(plantReportBeans);
            adapter.notifyDataSetChanged();
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            swipeRefreshLayout.setEnabled(true);
        } else {
            // Otherwise it is a first page or refresh: the list is replaced, and the empty view is
            // shown instead of the recycler when the page has no rows.
            datas.clear();
            if (plantReportBeans.size() > 0) {
                noDataLL.setVisibility(View.GONE);
                recyView.setVisibility(View.VISIBLE);
            } else {
                noDataLL.setVisibility(View.VISIBLE);
                recyView.setVisibility(View.GONE);
            }
            datas.addAll(plantReportBeans);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            // Load-more is re-enabled after each replace, so paging can start again after a
            // loadMoreEnd.
            adapter.setEnableLoadMore(true);
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @OnClick({R.id.iv_delete, R.id.tv_category, R.id.tv_answer, R.id.iv_add, R.id.iv_back, R.id.tv_manager, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Enters management mode: shows the own list, hides the publish button and reloads the
            // own list from page 1.
            case R.id.tv_manager:
                tvManager.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);

                tvTitle.setText("信息管理");
                tvAdd.setText("保存");
                tvAdd.setVisibility(View.GONE);
                isEdit = true;
                mySwipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                refreshData();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Before the year dictionary loads, the picker is null and this click does nothing.
            case R.id.tv_category://所属分类

                if (pvTypeView != null) {
                    //收键盘
                    hideSoft();
                    pvTypeView.show();

                }
                break;
            case R.id.tv_answer://回复状态
                if (pvtAnswerTypeView != null) {
                    //收键盘
                    hideSoft();
                    pvtAnswerTypeView.show();

                }
                break;

            case R.id.iv_delete://删除
                // Toggles between the own list and the public list, swapping the icon and visible
                // layout, then reloads the list that is now shown from page 1.
                if (!isEdit) {
                    isEdit = true;
                    ivDelete.setImageResource(R.mipmap.ic_me_device);
                    mySwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    refreshData();
                } else {
                    ivDelete.setImageResource(R.mipmap.ic_info_push_delete);
                    isEdit = false;
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    mySwipeRefreshLayout.setVisibility(View.GONE);
                    refreshData();
                }

                break;
            case R.id.iv_add://发布
                // Opens the publishing page at its fixed H5 address.
                Intent intent = new Intent();
                intent.setClass(PlantPublishActivity.this, EmptyWebActivity.class);
                intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_cropReport);
                startActivity(intent);
                break;
        }
    }

    //作废动态
    void alertCancel() {
        // Asks for confirmation only when an item is selected. On success it closes both the
        // confirm dialog and the bottom dialog, then reloads the visible list.
        if (alertActiveBean != null) {
            CommonDialog.noIconBuilder builder = new CommonDialog.noIconBuilder(this);
            builder.setMode(CommonDialog.MODE_TWO_BUTTONS)
                    .setLeftButtonText("取消")
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonText("确定")
                    .setRightButtonClickListener(dialog -> {
                        setProgressVisible(true);
                        viewModel.deleteActiveState(alertActiveBean.getId(),
                                o -> {
                                    setProgressVisible(false);
                                    if (o) {
                                        dialog.dismiss();
                                        bottomDialog.dialog.dismiss();
                                        ToastUtil.showMessage(this, "作废成功");
                                        refreshData();
                                    }

                                });
                    })
                    .setTitle("提示")
                    .setMessage("确定作废吗？")
                    .create().setCancelable(false);
        }

    }

    //完成
    void alertcomplete() {


        //修改动态状态
        setProgressVisible(true);
        // Sends the state value 30 for the selected item. On success it closes the bottom dialog
        // and reloads the visible list.
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, o -> {
            setProgressVisible(false);
            if (o) {
                bottomDialog.dialog.dismiss();
                ToastUtil.showMessage(this, "修改成功");
                refreshData();
            }
        });
    }

    /**
     * Resets only the page counter of the list that isEdit selects, so the other list keeps its
     * position.
     */
    private void refreshData() {
        if (isEdit) {
            myPageNo = 1;
            loadMyData();
        } else {
            mPageNo = 1;
            loadData();
        }

    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        if (imm.isActive()) {
            //如果开启
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//关闭软键盘
        }
    }


}
