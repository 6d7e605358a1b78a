/*
 * Shows a screen of activity records with two paged lists, one of all records and one of the
 * user's own, plus a tab pager of sub-fragments filtered by fixed type codes. Both lists are
 * driven by the same search text, category picker and answer-status picker. onCreate binds views
 * and builds the HomeViewModel. It then sets up both lists, the pickers and the bottom action
 * dialog, loads the category trees and fetches the first page of the user's own list. The isEdit
 * flag decides which list refreshData reloads. allTypeBeans is shared by every list so each record
 * can be given a readable type name. Tapping a record opens its full detail in the bottom dialog.
 * Cancelling or completing it there goes back to the server and then reloads the visible list.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.ActiveCategoryListEvent;
import com.qd.jggl_app.event.UpdateActiveEvent;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.ui.adapter.ActiveListAdapter;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.ActiveBottomDialog;
import com.qd.jggl_app.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views come from ButterKnife; network calls go through HomeViewModel, whose callbacks update the
 * fields below.
 */
public class ActiveAvtivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Tab captions; MyPagerAdapter reads them by index, so they must match mFragments one to one.
     */
    private String[] mTitles;
    @BindView(R.id.iv_delete) ImageView ivDelete;
    @BindView(R.id.ll_active)LinearLayout ll_active;
    @BindView(R.id.ll_my_active)LinearLayout ll_my_active;
    HomeViewModel viewModel;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<ActiveBean> datas;
    private ActiveListAdapter adapter;
    Unbinder unbinder;
    /**
     * One-based page number for the all-records list; set back to 1 on every refresh and raised by
     * one on each load-more.
     */
    private int mPageNo = 1;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;
    /**
     * Full record last fetched by showDialog; alertCancel and alertcomplete act on its id.
     */
    ActiveBean alertActiveBean;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    private ArrayList<ActiveBean> myDatas;
    private ActiveListAdapter myAdapter;
    MyPagerAdapter mAdapter;
    private int myPageNo = 1;
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    /**
     * True while the user's own list is shown. refreshData uses it to pick which list to reload.
     */
    boolean isEdit = false;
    OptionsPickerView<CategoryBean> pvTypeView,pvtAnswerTypeView;
    /**
     * Two-level category tree for the category picker. The first entry is a synthetic "全部" with a
     * null code.
     */
    List<CategoryBean> typeBeans = new ArrayList<>();
    private CategoryBean selectTypeOption;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    /**
     * Flat list of every category under root code A01. Type names are looked up in it, and it is
     * shared through AppContext and an event.
     */
    public List<CategoryBean> allTypeBeans = new ArrayList<>();
    List<CategoryBean> answerBeans = new ArrayList<>();
    private CategoryBean selectAnswerTypeOption;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.loading_view)
    View loading_view;
    /**
     * initView and initMyView must run before loadType and loadMyData, because their callbacks
     * read datas, myDatas and the adapters they create.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        unbinder = ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        viewModel = new HomeViewModel(this);
        initView();
        initMyView();
        initAnswerTypePickerView();

        // The dialog's two buttons map to cancelling the shown record or marking it complete.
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
       loadType();
        loadMyType();
        loadMyData();
        // Pressing the keyboard's search action reloads page 1 of the visible list with the
        // current text. Returning false lets the default editor handling continue.
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId ==EditorInfo.IME_ACTION_SEARCH)
                {
                    refreshData();
                    hideSoft();
                }
                return false;
            }
        });
        initActiveView();
    }
    /**
     * Fetches the category tree under A01 and flattens every node into allTypeBeans through
     * getAllCate. Records that arrived before the categories get their type names filled in
     * afterwards. The result is then published through AppContext and ActiveCategoryListEvent for
     * other screens and fragments.
     */
    void loadType(){
        loading_view.setVisibility(View.VISIBLE);
        viewModel.queryActivesType("A01",new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                loading_view.setVisibility(View.GONE);
                // A fresh list replaces the old one instead of being cleared, so a list already
                // handed to AppContext or an event is not emptied.
                allTypeBeans = new ArrayList<>();
                for (CategoryBean categoryBean:categoryBeans){
                    categoryBean.getAllCate(allTypeBeans);
                }
                if (datas.size() > 0){
                    updateTypeIfNeed(datas);
                    adapter.notifyDataSetChanged();
                }
                if (myDatas.size() > 0){
                    updateTypeIfNeed(myDatas);
                    myAdapter.notifyDataSetChanged();
                }
                AppContext.allActiveTypeBeans = allTypeBeans;
                EventBus.getDefault().post(new ActiveCategoryListEvent(allTypeBeans));
            }
        });
    }
    /**
     * Builds the picker tree from the user's own categories. A "全部" entry with a null code goes
     * first, meaning no category filter. Each parent also gets a "全部" child carrying the parent's
     * code, so picking it filters by the whole parent.
     */
    void loadMyType(){
        viewModel.queryUserActivesType(new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                typeBeans.clear();
                typeBeans.add(new CategoryBean(null,"全部", "全部"));
                for (CategoryBean type :categoryBeans){
                    // Server categories without children get an empty list, so the parent-level
                    // "全部" child can always be inserted. initTypePickerView also reads the child
                    // count.
                    if (type.getChildren() == null){
                        type.setChildren(new ArrayList<>());
                    }
                    type.getChildren().add(0,new CategoryBean(type.getCode(),"全部", type.getTitle()));
                }
                typeBeans.addAll(categoryBeans);
                initTypePickerView();
            }
        });
    }

    /**
     * Supplies the five fixed sub-fragments to the ViewPager. The page count comes from mFragments
     * and the titles from mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    private ArrayList<ActiveSubFragment> mFragments = new ArrayList<>();
    /**
     * The first tab passes a null code, meaning no type filter. The other four pass child codes
     * under A01, in the same order as the captions.
     */
    private void initActiveView() {
        mTitles = new String[]{"最新", "人员", "设备", "秸秆", "其他"};
        mFragments.clear();
        mFragments.add(new ActiveSubFragment(null));
        mFragments.add(new ActiveSubFragment("A01A01"));
        mFragments.add(new ActiveSubFragment("A01A02"));
        mFragments.add(new ActiveSubFragment("A01A03"));
        mFragments.add(new ActiveSubFragment("A01A04"));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                // Makes a selected page's fragment view visible. The view is null until the
                // fragment has created it, so it is checked first.
                View view = mFragments.get(position).getView();
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Does nothing while the categories are not loaded. In that case loadType fills in the names
     * later when its callback runs.
     */
    void updateTypeIfNeed(List<ActiveBean> datas){
        if (datas.size() > 0 && allTypeBeans != null && allTypeBeans.size() > 0){
            for (ActiveBean activeBean:datas){
                activeBean.setEventTypeName(activeBean.getTypeName(allTypeBeans));
            }
        }
    }


    /**
     * Answer-status options: a null code means any, Y and N are passed as the answer filter.
     * Picking one updates the label and reloads page 1.
     */
    private void initAnswerTypePickerView(){
        answerBeans.clear();
        answerBeans.add(new CategoryBean(null,"全部", "全部回答"));
        answerBeans.add(new CategoryBean("Y","已完成", "已完成"));
        answerBeans.add(new CategoryBean("N","未完成", "未完成"));
        pvtAnswerTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectAnswerTypeOption = answerBeans.get(options1);
                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2.0f).build();
        pvtAnswerTypeView.setPicker(answerBeans);
    }
    /**
     * Second-level choice wins when the chosen parent has children. For example, a parent with
     * children [全部, X] and option2 = 0 selects the synthetic "全部" child, whose code is the
     * parent's code, so the query filters by the parent.
     */
    private void initTypePickerView() {

        pvTypeView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (typeBeans.get(options1).getChildren().size() > 0){
                    selectTypeOption = typeBeans.get(options1).getChildren().get(option2);
                }else{
                    selectTypeOption = typeBeans.get(options1);
                }
                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2.0f).build();
        pvTypeView.setPicker(typeBeans);
    }
    ActiveBottomDialog bottomDialog;

    private void initView() {
        // Users for whom isZGLY is true do not see the add text.
        if (UserViewModel.getUser().isZGLY()){
            tvAdd.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new ActiveListAdapter(datas);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1 so the result replaces the list instead of appending
        // to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadData();
            }
        });
        // Pull-to-refresh is disabled while a next page loads so a refresh cannot run at the same
        // time. loadDataWithRt enables it again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener((adapter,view,position)->{
            showDialog(datas.get(position));
        });
    }

    /**
     * Same setup as initView but for the user's own records. It also adds a per-item child click
     * that deletes the record after a confirmation dialog.
     */
    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myDatas = new ArrayList<>();
        myAdapter = new ActiveListAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new CommonDialog.noIconBuilder(ActiveAvtivity.this)
                        .setMode(CommonDialog.MODE_TWO_BUTTONS)
                        .setLeftButtonText("取消")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButtonText("确定")
                        .setRightButtonClickListener(dialog -> {
                            // Delete runs only after confirmation. The dialog stays open on
                            // failure, and on success the visible list is reloaded from page 1.
                            setProgressVisible(true);
                            viewModel.deleteActiveState(myDatas.get(position).getId(), b -> {
                                setProgressVisible(false);
                                if (b){
                                    dialog.dismiss();
                                    ToastUtil.showMessage(ActiveAvtivity.this,"删除成功");
                                    refreshData();
                                }
                            });
                        })
                        .setTitle("确定删除吗？")
                        .create()
                        .setCancelable(false);
            }
        });
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mySwipeRefreshLayout.setEnabled(false);
                myPageNo++;
                loadMyData();
            }
        }, myRecyclerView);
        myAdapter.setOnItemClickListener((adapter,view,position)->{
            showDialog(myDatas.get(position));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    /**
     * Fetches the full record by id instead of showing the list item. It copies the list item's
     * isEdit flag, which is true for the user's own records, sets the type name and keeps the
     * result in alertActiveBean for the dialog actions.
     */
    private void showDialog(ActiveBean bean){
        setProgressVisible(true);
        viewModel.queryActive(bean.getId(), activeBean -> {
            setProgressVisible(false);
            activeBean.setEventTypeName(activeBean.getTypeName(allTypeBeans));
            activeBean.isEdit=bean.isEdit;
            alertActiveBean = activeBean;
            bottomDialog.show(alertActiveBean);
        });
    }


    /**
     * Requests pages of 10 with the current category code, answer code and search text; a null
     * code leaves that filter unset. A full page of 10 is taken to mean more may follow, while 7
     * ends paging. Page 1 empties the list before loadDataWithRt merges the result.
     */
    private void loadData() {
        String type = selectTypeOption != null?selectTypeOption.getCode():null;
        String answer = selectAnswerTypeOption != null?selectAnswerTypeOption.getCode():null;
        viewModel.queryAllActives(type,answer,tvSearch.getText().toString(), mPageNo, 10, new Consumer<List<ActiveBean>>() {
            @Override
            public void accept(List<ActiveBean> activeBeans) throws Exception {
                setProgressVisible(false);
                // The callback can arrive after onDestroy has unbound the views, so it stops
                // there.
                if (noDataLinearLayout == null) return;
                if (mPageNo == 1){
                    datas.clear();
                }
                boolean hasNext = activeBeans.size() >= 10;
               loadDataWithRt(activeBeans,adapter,datas,swipeRefreshLayout,noDataLinearLayout,recyclerView,hasNext);
            }
        });
    }
    private void loadMyData() {//加载我的信息
        String type = selectTypeOption != null?selectTypeOption.getCode():null;//查询分类
        String answer = selectAnswerTypeOption != null?selectAnswerTypeOption.getCode():null;//查询回答
        viewModel.queryMyActives(type,answer,tvSearch.getText().toString(), myPageNo, 10, new Consumer<List<ActiveBean>>() {
            @Override
            public void accept(List<ActiveBean> activeBeans) throws Exception {
                if (myNoDataLinearLayout == null) return;
                if (myPageNo == 1){
                    myDatas.clear();
                }
                // Records in this list are marked editable, and showDialog carries that flag into
                // the detail dialog.
                for (ActiveBean activeBean:activeBeans){
                    activeBean.isEdit = true;
                }
                boolean hasNext = activeBeans.size() >= 10;
               loadDataWithRt(activeBeans,myAdapter,myDatas,mySwipeRefreshLayout,myNoDataLinearLayout,myRecyclerView,hasNext);
            }
        });
    }
    /**
     * Shared merge step for both lists. Mid-load-more, the page is appended and the load-more
     * footer is closed. Otherwise the list is replaced, the empty view is shown or hidden, and the
     * refresh spinner stops. hasNext decides between loadMoreComplete, which allows another page,
     * and loadMoreEnd, which stops paging. A null result is treated as an empty page.
     */
    private void loadDataWithRt(List<ActiveBean> activeBeans,ActiveListAdapter adapter,List<ActiveBean> datas,SwipeRefreshLayout swipeRefreshLayout,LinearLayout noDataLinearLayout,RecyclerView recyclerView,boolean hasNext){
        if (activeBeans == null) activeBeans = new ArrayList<>();
        updateTypeIfNeed(activeBeans);
        if (adapter.isLoading()){
            datas.addAll(activeBeans);
            adapter.notifyDataSetChanged();
            if (hasNext){
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
            }
            swipeRefreshLayout.setEnabled(true);
        }else{
            datas.clear();
            if (activeBeans.size() > 0){
                noDataLinearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                noDataLinearLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            datas.addAll(activeBeans);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            // Load-more is enabled again after a full replace so paging can continue from the new
            // page 1.
            adapter.setEnableLoadMore(true);
            if (hasNext){
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
            }
        }
    }
    @OnClick({R.id.iv_back, R.id.iv_delete,R.id.tv_category,R.id.tv_answer,R.id.tv_manager,R.id.iv_add, R.id.mViewPager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // The result is not used; navigation opens the add screen by its route path.
                UserViewModel.getUser();
                ARouter.getInstance().build("/app/home/Address/Active/ADD/Activity").navigation();
                break;
            // Toggles between the all-records panel and the user's own panel. isEdit flips so
            // refreshData reloads the panel now shown.
            case R.id.iv_delete:
                if(!isEdit)
                {
                    isEdit=true;
                    ivDelete.setImageResource(R.mipmap.ic_me_device);
                    ll_active.setVisibility(View.GONE);
                    ll_my_active.setVisibility(View.VISIBLE);
                    refreshData();
                }else
                {
                    ivDelete.setImageResource(R.mipmap.ic_info_push_delete);
                    isEdit = false;
                    ll_active.setVisibility(View.VISIBLE);
                    ll_my_active.setVisibility(View.GONE);
                    refreshData();
                }
                break;
            case R.id.tv_category:
                // The category picker is built only after loadMyType's callback, so it can still
                // be null here.
                if (pvTypeView != null){
                    hideSoft();
                    pvTypeView.show();
                }
                break;
            case R.id.tv_answer:
                if (pvtAnswerTypeView != null){
                    hideSoft();
                    pvtAnswerTypeView.show();
                }
                break;
            // Switches into management mode and shows the user's own list. Leaving isEdit true
            // makes later refreshes target that list.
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
            case R.id.mViewPager:
                break;
        }
    }

    /**
     * Asks for confirmation, then calls deleteActiveState on the record shown in the dialog. On
     * success both the confirmation and the bottom dialog close and the visible list reloads.
     * Nothing happens when no record has been opened yet.
     */
    void alertCancel(){
        if (alertActiveBean != null){
            new CommonDialog.noIconBuilder(ActiveAvtivity.this)
                    .setMode(CommonDialog.MODE_TWO_BUTTONS)
                    .setTitle("提示")
                    .setMessage("确定作废吗？")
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
                        viewModel.deleteActiveState(alertActiveBean.getId(), b -> {
                            setProgressVisible(false);
                            if (b){
                                dialog.dismiss();
                                bottomDialog.dialog.dismiss();
                                ToastUtil.showMessage(ActiveAvtivity.this,"作废成功");
                                refreshData();
                            }
                        });
                    }).create()
                    .setCancelable(false);
        }
    }
    /**
     * Sends state value 30 for the record shown in the bottom dialog. The dialog closes and the
     * list reloads only when the call reports success.
     */
    void alertcomplete()
    {
           setProgressVisible(true);
           viewModel.modifyActiveState(alertActiveBean.getId(),30,b -> {
               setProgressVisible(false);
               if (b){
                   bottomDialog.dialog.dismiss();
                   ToastUtil.showMessage(ActiveAvtivity.this,"修改成功");
                   refreshData();
               }
           });
    }
    /**
     * An UpdateActiveEvent reloads the user's own list from page 1 after 500 ms. This happens even
     * when the all-records list is the one shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UpdateActiveEvent event){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPageNo = 1;
                loadMyData();
            }
        },500);
    }
    /**
     * Always restarts from page 1, so the callback replaces the list instead of appending.
     */
    private void refreshData(){
        if (isEdit){
            myPageNo = 1;
            loadMyData();
        }else{
            mPageNo = 1;
            loadData();
        }
    }
    /**
     * The keyboard is hidden through the focused view's window token, so it is done only while an
     * input method is active and some view has focus.
     */
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()&& getCurrentFocus()!=null)
        {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
