/*
 * Shows car requests as two paged lists in one screen: everyone's requests and the user's own
 * deletable ones, with the boolean isEdit choosing which one is visible and reloaded. Both loaders
 * read the same filters (a type picker filled from a server tree, a fixed status picker and the
 * search box) but keep their own page counter, backing list and adapter. Each server response goes
 * through loadDataWithRt, which appends rows during load-more and replaces them otherwise.
 * Pull-to-refresh, picker selection, search and successful deletes all reset the visible list to
 * page 1 through refreshData, and tapping a row opens its detail as a web page.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.model.TreeListBean;
import com.qd.jggl_app.ui.adapter.CarApplyAdapter;
import com.qd.jggl_app.ui.home.model.CarApplyBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.ActiveBottomDialog;
import com.qd.jggl_app.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists sit in one layout; the two SwipeRefreshLayouts are switched between VISIBLE and GONE
 * so only one shows at a time.
 */
public class CarRequestListActivity extends BaseActivity  {

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Backing list handed to the adapter in initView; it is cleared and filled in place and never
     * reassigned, so notifyDataSetChanged is enough to show changes.
     */
    private List<CarApplyBean> datas;
    private List<CarApplyBean> myDatas;
    private CarApplyAdapter adapter;
    private CarApplyAdapter myAdapter;
    /**
     * 1-based page index for the general list: refresh sets it to 1, load-more increments it, and
     * a response seen while it is 1 clears the old rows first.
     */
    private int mPageNo = 1;
    private int myPageNo = 1;
    Unbinder unbinder;

    HomeViewModel viewModel;
    /**
     * Chooses which list refreshData reloads; it becomes true through tv_manager or iv_delete and
     * only iv_delete sets it back to false.
     */
    boolean isEdit = false;

    /**
     * Stays null until the user picks a type, and the "all" entry has a null code, so either way
     * the loaders send a null type filter.
     */
    private CategoryBean selectTypeOption;
    private CategoryBean selectAnswerTypeOption;
    /**
     * Rebuilt by loadType; its indices match picker positions, which is how onOptionsSelect maps
     * options1 back to a bean.
     */
    List<CategoryBean> typeBeans = new ArrayList<>();
    List<CategoryBean> allTypeBeans = new ArrayList<>();
    List<CategoryBean> answerBeans = new ArrayList<>();

    OptionsPickerView<CategoryBean> pvTypeView;
    OptionsPickerView<CategoryBean> pvtAnswerTypeView;
    //按钮弹窗
    ActiveBottomDialog bottomDialog;
    //当前状态
    ActiveBean alertActiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply);
        unbinder = ButterKnife.bind(this);
        viewModel = new HomeViewModel(this);
        initView();
        initMyView();
        // The status picker is built right away from fixed data, while the type picker is only
        // built when loadType's response arrives, so pvTypeView is null until then.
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
        // Only the general list's callback hides this spinner; loadMyData leaves it as it is.
        loading_view.setVisibility(View.VISIBLE);
        loadData();
        loadType();
        loadMyData();
        // The search action reloads whichever list isEdit selects, from page 1, with the current
        // text; returning false leaves the event to the default handling.
        tvSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshData();
                hideSoft();
            }
            return false;
        });

    }

    /**
     * Builds the type options: first an "all" entry with a null code, then the children of the
     * first top-level node whose name contains the character for car and that has children. For a
     * tree [Office, Vehicles{Sedan, Van}] the result is [All, Sedan, Van], each child using its
     * name as code and title.
     */
    void loadType() {
        Consumer<List<TreeListBean>> consumer = new Consumer<List<TreeListBean>>() {
            @Override
            public void accept(List<TreeListBean> treeListBeans) throws Exception {
                typeBeans.clear();
                CategoryBean allCatagoryBean =new CategoryBean(null,"全部","全部类型");
                typeBeans.add(allCatagoryBean);
                for (TreeListBean list : treeListBeans) {
                    if (list.getName().contains("车")){
                        if (list.getChildren().size() > 0) {
                            for (TreeListBean typeList : list.getChildren()) {
                                CategoryBean bean = new CategoryBean(typeList.getName(), typeList.getName(), typeList.getName());
                                typeBeans.add(bean);
                            }
                            // Stops at the first matching node with children; a matching node with
                            // no children is skipped and the search goes on.
                            break;
                        }
                    }

                }
                initTypePickerView();
            }
        };
        viewModel.queryTreeList(consumer);
    }
    /**
     * Four fixed status options: the first has a null code, meaning no status filter, and the
     * others send "1", "2" or "3" as the answer filter.
     */
    private void initAnswerTypePickerView() {
        answerBeans.clear();
        CategoryBean bean0 =new CategoryBean(null,"全部","全部状态");
        answerBeans.add(bean0);
        CategoryBean bean1 = new CategoryBean("1","已通过","已通过");
        answerBeans.add(bean1);
        CategoryBean bean2 = new CategoryBean("2","待处理","待处理");
        answerBeans.add(bean2);
        CategoryBean bean3 = new CategoryBean("3","已拒绝","已拒绝");
        answerBeans.add(bean3);

        pvtAnswerTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes answerBeans directly, because the same list was passed to
                // setPicker.
                selectAnswerTypeOption=  answerBeans.get(options1);
                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2.0f).build();
        pvtAnswerTypeView.setPicker(answerBeans);
    }

    /**
     * Runs after every loadType response and replaces the previous picker with one built over the
     * current typeBeans.
     */
    private void initTypePickerView() {
        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectTypeOption=  typeBeans.get(options1);
                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2.0f).build();
       List<List<CategoryBean>>   options2Items = new ArrayList<>();
        if (typeBeans != null && typeBeans.size() > 0) {
            for (CategoryBean list : typeBeans) {
                List<CategoryBean> beanList = list.getChildren();
                if (beanList == null) {
                    beanList = new ArrayList<>();
                }
                options2Items.add(beanList);
            }
        }
        pvTypeView.setPicker(typeBeans);
    }

    private void initView() {
        // Users for whom isZGLY() is true never see the add button.
        if(UserViewModel.getUser().isZGLY()){
            tvAdd.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        datas = new ArrayList<>();
        adapter = new CarApplyAdapter(datas);
        recyclerView.setAdapter(adapter);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadData();
            }
        });
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is appended so a refresh cannot reset
                // mPageNo mid-load; loadDataWithRt re-enables it in its loading branch.
                swipeRefreshLayout.setEnabled(false);
                // Incremented before loadData because loadData reads mPageNo when it builds the
                // request.
                mPageNo++;
                loadData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows in the general list open the detail page rather than a dialog, despite the
            // method name.
            showDialog(datas.get(position));
        });
    }

    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        myDatas = new ArrayList<>();
        myAdapter = new CarApplyAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);
        //下拉刷新
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });
        // Any child click in the own list asks for confirmation and then deletes the request at
        // that position on the server.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // 删除该信息
                new CommonDialog.noIconBuilder(CarRequestListActivity.this)
                        .setMode(CommonDialog.MODE_TWO_BUTTONS).setLeftButtonText("取消")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setRightButtonText("确定").setRightButtonClickListener(dialog -> {
                    // 调删除接口
                    setProgressVisible(true);
                    // The id is read from myDatas when the user confirms, not when the dialog
                    // opens.
                    viewModel.deleteCarApply(myDatas.get(position).getId(), (aBoolean -> {
                        setProgressVisible(false);
                        if (aBoolean) {
                            dialog.dismiss();
                            ToastUtil.showMessage(CarRequestListActivity.this, "删除成功");
                            // Deletes only happen in the own list, which refreshData reloads while
                            // isEdit is true.
                            refreshData(); // 刷新
                        }
                    }));

                }).setTitle("确定删除吗？").create().setCancelable(false);
            }
        });
        //上拉加载
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mySwipeRefreshLayout.setEnabled(false);
                myPageNo++;
                loadMyData();
            }
        }, myRecyclerView);
        // Own rows open the same detail page as general rows.
        myAdapter.setOnItemClickListener((adapter, view, position) -> showDialog(myDatas.get(position)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind sets the bound view fields to null, which is why the load callbacks
        // return early when the empty-state layout is null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Appends the request id as a query parameter to the detail address; id 42 gives
     * carapplydetails + "?id=42".
     */
    private void showDialog(CarApplyBean carApply) {
        Intent intent = new Intent();
        intent.setClass(this, EmptyWebActivity.class);
        intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.carapplydetails+"?id="+carApply.getId());
        startActivity(intent);
    }

    /**
     * The type and status codes stay null when no option or the "all" option is chosen; pages are
     * requested 10 rows at a time.
     */
    private void loadData() {
       String type =null;
       if (selectTypeOption!=null){
           type = selectTypeOption.getCode();
       }
       String answer =null;
        if (selectAnswerTypeOption!=null){
            answer = selectAnswerTypeOption.getCode();
        }
       Consumer<List<CarApplyBean>> consumer = new Consumer<List<CarApplyBean>>() {
            @Override
            public void accept(List<CarApplyBean> newsBeans) throws Exception {
                loading_view.setVisibility(View.GONE);
                // A response arriving after onDestroy finds the bound views null and is dropped.
                if (noDataLinearLayout == null)
                    return;
                // Page 1 means a refresh or a new filter, so old rows are removed before the new
                // page is applied.
                if (mPageNo == 1) {
                    datas.clear();
                }

                // A full page of 10 suggests more data: 7 rows end loading, while exactly 10 on
                // the last page leads to one more request that returns 0 rows and then ends.
                boolean hasMore = newsBeans.size() >= 10 ? true : false;
                loadDataWithRt(newsBeans, adapter, datas, swipeRefreshLayout, noDataLinearLayout, recyclerView, hasMore);
            }
        };
        viewModel.queryCarApply(type,answer,tvSearch.getText().toString(), mPageNo, 10, consumer);

    }

    /**
     * Same filters and page size as loadData, but it uses myPageNo and myDatas and fills the
     * own-requests list.
     */
    private void loadMyData() {
        String type =null;
        if (selectTypeOption!=null){
            type = selectTypeOption.getCode();
        }
        String answer =null;
        if (selectAnswerTypeOption!=null){
            answer = selectAnswerTypeOption.getCode();
        }

        Consumer<List<CarApplyBean>> consumer = new Consumer<List<CarApplyBean>>() {
            @Override
            public void accept(List<CarApplyBean> newsBeans) throws Exception {
                if (myNoDataLinearLayout == null)
                    return;
                if (myPageNo == 1) {
                    myDatas.clear();
                }
                for (CarApplyBean databean : newsBeans) {
                    // Every bean in the own list gets isEdit set to true before it reaches the
                    // adapter.
                    databean.isEdit = true;
                }
                boolean hasMore = newsBeans.size() >= 10 ? true : false;
                loadDataWithRt(newsBeans, myAdapter, myDatas, mySwipeRefreshLayout, myNoDataLinearLayout, myRecyclerView, hasMore);
            }
        };
        viewModel.queryMyCarApply(type,answer,tvSearch.getText().toString(), myPageNo, 10, consumer);

    }


    //更新分类
    void updateTypeIfNeed(List<CarApplyBean> newsBeans) {
    }

    /**
     * Shared by both lists; the parameters shadow the fields of the same names, so it only touches
     * the list it is given. The adapter's isLoading() tells a load-more append apart from a
     * first-page load.
     */
    private void loadDataWithRt(List<CarApplyBean> newsBeans, CarApplyAdapter myAdapter, List<CarApplyBean> myDatas, SwipeRefreshLayout mySwipeRefreshLayout, LinearLayout myNoDataLinearLayout, RecyclerView myRecyclerView, boolean hasMore) {
        // A null response is treated as an empty page, so the empty-state view is shown instead of
        // failing.
        if (newsBeans == null)
            newsBeans = new ArrayList<>();
        updateTypeIfNeed(newsBeans);
        myAdapter.notifyDataSetChanged();
        // Load-more branch: new rows are appended, the footer is marked complete or ended from
        // hasMore, and pull-to-refresh is turned back on.
        if (myAdapter.isLoading()) {
            //如果是加载的时候
            myDatas.addAll(newsBeans);
            myAdapter.notifyDataSetChanged();
            if (hasMore)
                myAdapter.loadMoreComplete();
            else {
                myAdapter.loadMoreEnd();
            }
            mySwipeRefreshLayout.setEnabled(true);
        } else {
            // Refresh branch: rows are replaced, and the empty placeholder or the list is shown
            // depending on whether any rows came back.
            myDatas.clear();
            if (newsBeans.size() > 0) {
                myNoDataLinearLayout.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
            } else {
                myNoDataLinearLayout.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
            }
            myDatas.addAll(newsBeans);
            myAdapter.notifyDataSetChanged();
            // Stops the refresh spinner and turns load-more back on, so a list that had ended
            // earlier can page again after a refresh.
            mySwipeRefreshLayout.setRefreshing(false);
            myAdapter.setEnableLoadMore(true);
            if (hasMore)
                myAdapter.loadMoreComplete();
            else {
                myAdapter.loadMoreEnd();
            }
        }
    }

    @OnClick({R.id.tv_category, R.id.iv_back, R.id.tv_manager, R.id.tv_answer, R.id.tv_add, R.id.iv_delete,R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add: {
                Intent intent = new Intent();
                intent.setClass(this, EmptyWebActivity.class);
                // The add icon opens the web form for a new car request.
                intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_addcarapply);
                startActivity(intent);
                break;
            }
            case R.id.tv_category:
                // The type picker only exists after the tree list response, so the tap does
                // nothing before then; the keyboard is hidden first so it does not cover the
                // picker.
                if (pvTypeView!=null){
                    hideSoft();
                    pvTypeView.show();
                }
                break;
            case R.id.tv_answer:
                if (pvtAnswerTypeView!=null){
                    hideSoft();
                    pvtAnswerTypeView.show();
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // While in edit mode the add button acts like back and finishes the screen.
                if (isEdit) {
                    onViewClicked(ivBack);
                } else {
                    // Publishing requires a complete profile; otherwise a dialog offers to open
                    // the profile edit page.
                    if (UserViewModel.getUser().isInfoPerfect()) {
                        //发布
                        ARouter.getInstance().build("/app/home/Address/Active/ADD/Activity").navigation();
                    } else {
                        new CommonDialog.noIconBuilder(this)
                                .setMode(CommonDialog.MODE_TWO_BUTTONS).setLeftButtonText("取消")
                                .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setRightButtonText("去完善").setRightButtonClickListener(dialog -> {
                            Intent intent = new Intent();
                            intent.setClass(this, EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_user_edit);
                            startActivity(intent);
                        }).setTitle("请完善信息").setMessage("信息发布需要完善个人信息，请先补充完善个人信息。").create().setCancelable(false);
                    }
                }

                break;
            case R.id.iv_delete:
                // Toggles between the two lists, swapping the icon to match the mode, and reloads
                // the newly shown list from page 1.
                if (!isEdit) {//进入管理模式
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
            case R.id.tv_manager:
                // Switches the header into management mode, hides the add button and shows the own
                // list; only iv_delete leaves this mode.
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
        }
    }

    /**
     * 作废取消
     */
    void alertCancel() {
        // Asks for confirmation before calling deleteActiveState; on success it closes the confirm
        // dialog and the bottom sheet, shows a toast and reloads.
        if (alertActiveBean != null) {
            // 作废此活动
            new CommonDialog.noIconBuilder(this)
                    .setMode(CommonDialog.MODE_TWO_BUTTONS).setLeftButtonText("取消")
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setRightButtonText("确定").setRightButtonClickListener(dialog -> {
                // 调作废接口
                setProgressVisible(true);
                viewModel.deleteActiveState(alertActiveBean.getId(), (aBoolean -> {
                    setProgressVisible(false);
                    if (aBoolean) {
                        dialog.dismiss();
                        bottomDialog.dialog.dismiss();
                        ToastUtil.showMessage(CarRequestListActivity.this, "作废成功");
                        refreshData(); // 刷新
                    }
                }));
            }).setTitle("提示").setMessage("确定作废吗？").create().setCancelable(false);
        }
    }

    /**
     * 完成
     */
    void alertcomplete() {
        // 调完成接口
        setProgressVisible(true);
        // Sends state 30 for the current item; on success it closes the bottom sheet, shows a
        // toast and reloads the visible list.
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, (aBoolean -> {
            setProgressVisible(false);
            if (aBoolean) {
                bottomDialog.dialog.dismiss();
                ToastUtil.showMessage(CarRequestListActivity.this, "修改成功");
                refreshData(); // 刷新
            }
        }));
    }

    /**
     * Resets the page counter of the visible list to 1 and reloads it, so its callback clears the
     * old rows.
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

    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A window token is needed to hide the keyboard, so nothing happens when no view has
        // focus.
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
    public int getViewTag() {
        return R.layout.fragment_car_apply;
    }

}
