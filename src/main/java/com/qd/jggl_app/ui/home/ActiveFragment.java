/*
 * Shows activity postings in two paged lists, one for all postings and one for the user's own
 * postings, plus a five-tab pager of sub-fragments. onCreateView binds the views, registers with
 * EventBus, sets up both lists and the pickers, and starts loading categories and the first page
 * of the user's own list. The category picker, the answer picker and the search box set filters
 * that loadData and loadMyData read. refreshData reloads page 1 of whichever list isEdit selects,
 * and both loaders pass their results to loadDataWithRt. Tapping an item fetches its detail into a
 * bottom dialog, whose cancel and complete actions change the record and then refresh.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.event.ActiveCategoryListEvent;
import com.qd.jggl_app.event.UpdateActiveEvent;
import com.qd.jggl_app.http.HttpConfig;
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
 * Through the interface, publishDelete switches between the two list containers and publishAdd
 * starts the add flow, the same flow as the add button.
 */
public class ActiveFragment extends BaseFragment implements InfoPublishFragment.PublishFragmentInterface {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Adapter, backing list and 1-based page number for the list of all postings. Refreshes reset
     * the page to 1 and load-more increments it.
     */
    private ActiveListAdapter adapter;
    private ArrayList<ActiveBean> datas;
    private int mPageNo = 1;

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * The same three pieces for the user's own list, which loadMyData fills and marks as editable.
     */
    private ActiveListAdapter myAdapter;
    private ArrayList<ActiveBean> myDatas;
    private int myPageNo = 1;
    /**
     * Chooses which list refreshData reloads. The manager and back buttons set it, and so does
     * publishDelete.
     */
    boolean isEdit = false;

    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * The bottom dialog calls alertCancel or alertcomplete, and both act on the id of
     * alertActiveBean, the detail record that showDialog showed last.
     */
    ActiveBottomDialog bottomDialog;
    ActiveBean alertActiveBean;

    /**
     * typeBeans holds the entries for the two-level category picker that loadMyType builds.
     * allTypeBeans is the flattened category list from loadType, used to resolve type names. A
     * null selectTypeOption means no category filter.
     */
    List<CategoryBean> typeBeans = new ArrayList<>();
    public List<CategoryBean> allTypeBeans = new ArrayList<>();
    private CategoryBean selectTypeOption;
    OptionsPickerView<CategoryBean> pvTypeView;

    /**
     * Fixed entries for the answer-state picker. A null selection, or the first entry with its
     * null code, sends no answer filter.
     */
    List<CategoryBean> answerBeans = new ArrayList<>();
    OptionsPickerView<CategoryBean> pvtAnswerTypeView;
    private CategoryBean selectAnswerTypeOption;
    Unbinder unbinder;
    HomeViewModel viewModel;

    /**
     * Titles and sub-fragments are matched by index in MyPagerAdapter, so the two must have the
     * same length and order.
     */
    private String[] mTitles;
    private ArrayList<ActiveSubFragment> mFragments = new ArrayList<>();
    MyPagerAdapter mAdapter;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    MySildeTabLayout mTabLayout;
    @BindView(R.id.ll_active)
    LinearLayout ll_active;
    @BindView(R.id.ll_my_active)
    LinearLayout ll_my_active;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active, container, false);
        // Binding must happen first, because every later step touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The guard stops a second registration when the view is recreated, since EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = new HomeViewModel(getContext());

        // Both lists must be created before loadType runs, because its callback reads the sizes of
        // datas and myDatas.
        initView();
        initMyView();
        initAnswerTypePickerView();

        bottomDialog = new ActiveBottomDialog(getContext(), new ActiveBottomDialog.OnActiveBottomClick() {
            @Override
            public void onCancelClick() {
                alertCancel();
            }

            @Override
            public void onComplishClick() {
                alertcomplete();
            }
        });

        // Only the user's own list is fetched at start. The all-postings list loads the first time
        // refreshData runs with isEdit false: after a search, a picker choice, the back button or
        // publishDelete(false).
        loadType();
        loadMyType();
        loadMyData();

        // Pressing the keyboard's search action reloads the current list with the new text.
        // Returning false leaves the editor's default action handling in place.
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                    hideSoft();
                }
                return false;
            }
        });

        initActiveView();

        return view;
    }

    /**
     * Fetches the category tree under the root code and flattens it with getAllCate into
     * allTypeBeans. It then fills in type names on lists that loaded before the categories
     * arrived. Finally it shares the flattened list through AppContext and an
     * ActiveCategoryListEvent.
     */
    void loadType() {
        loading_view.setVisibility(View.VISIBLE);
        //加载活动类型
        viewModel.queryActivesType("A01", new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                loading_view.setVisibility(View.GONE);
                // Assigning a new list, instead of clearing the old one, leaves any list already
                // handed out through AppContext or an earlier event unchanged.
                allTypeBeans = new ArrayList<>();
                for (CategoryBean item : categoryBeans) {
                    item.getAllCate(allTypeBeans);
                }
                // Items that loaded before this response skipped name resolution, because
                // updateTypeIfNeed does nothing while allTypeBeans is empty.
                if (datas.size() > 0) {
                    updateTypeIfNeed(datas);
                    adapter.notifyDataSetChanged();
                }
                if (myDatas.size() > 0) {
                    updateTypeIfNeed(myDatas);
                    myAdapter.notifyDataSetChanged();
                }

                AppContext.allActiveTypeBeans = allTypeBeans;
                EventBus.getDefault().post(new ActiveCategoryListEvent(allTypeBeans));
            }
        });
    }

    /**
     * Builds the picker data: a leading "all" entry with a null code, then each top-level
     * category. Each category gets an "all" child inserted at index 0 that carries the parent's
     * own code and title. For example, a category with two children ends up with three, and
     * picking the first filters by the parent code. The picker itself is only built here, so the
     * category button does nothing until this response arrives.
     */
    void loadMyType() {
        viewModel.queryUserActivesType(new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
                typeBeans.clear();
                typeBeans.add(new CategoryBean(null, "全部", "全部"));
                for (CategoryBean item : categoryBeans) {
                    // A category without children gets an empty list, so the inserted "all" child
                    // always has somewhere to go.
                    if (item.getChildren() == null) {
                        item.setChildren(new ArrayList<>());
                    }
                    item.getChildren().add(0, new CategoryBean(item.getCode(), "全部", item.getTitle()));
                }
                typeBeans.addAll(categoryBeans);

                initTypePickerView();
            }
        });
    }

    /**
     * Builds five sub-fragments: the first gets a null code and the others get fixed type codes,
     * in the same order as the titles.
     */
    private void initActiveView() {
        mTitles = new String[]{"最新", "人员", "设备", "秸秆", "其他"};
        mFragments.clear();
        mFragments.add(new ActiveSubFragment(null));
        mFragments.add(new ActiveSubFragment("A01A01"));
        mFragments.add(new ActiveSubFragment("A01A02"));
        mFragments.add(new ActiveSubFragment("A01A03"));
        mFragments.add(new ActiveSubFragment("A01A04"));
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setPageSelectListener(new MySildeTabLayout.OnPageSelectListener() {
            @Override
            public void onPageSelect(int index) {
                // getView returns null for a page the pager has not created yet, so only an
                // existing view is made visible.
                View view = mFragments.get(index).getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets each item's display name by looking its type up in the flattened list. The parameter
     * shadows the datas field, so this works on whatever list is passed in.
     */
    void updateTypeIfNeed ( List<ActiveBean> datas) {
        if (datas.size() > 0 && allTypeBeans != null && allTypeBeans.size() > 0) {
            for (ActiveBean item : datas) {
                item.setEventTypeName(item.getTypeName(allTypeBeans));
            }
        }
    }

    /**
     * Three fixed options: all, "Y" and "N". The selected code becomes answerCode in both loaders,
     * and each pick reloads the current list from page 1.
     */
    private void initAnswerTypePickerView() {
        answerBeans.clear();
        answerBeans.add(new CategoryBean(null, "全部", "全部回答"));
        answerBeans.add(new CategoryBean("Y", "已完成", "已完成"));
        answerBeans.add(new CategoryBean("N", "未完成", "未完成"));

        pvtAnswerTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectAnswerTypeOption = answerBeans.get(options1);
                tvAnswer.setText(selectAnswerTypeOption.getTitle());

                refreshData();
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvtAnswerTypeView.setPicker(answerBeans);
    }

    /**
     * On a pick, when the chosen top-level entry has children, the second-wheel index selects
     * among them, where index 0 is the inserted "all" child. Otherwise the top-level entry itself
     * becomes the filter. Each pick reloads from page 1.
     */
    private void initTypePickerView() {
        pvTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (typeBeans.get(options1).getChildren().size() > 0) {
                    selectTypeOption = typeBeans.get(options1).getChildren().get(option2);
                } else {
                    selectTypeOption = typeBeans.get(options1);
                }
                tvCategory.setText(selectTypeOption.getTitle());

                refreshData();
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvTypeView.setPicker(typeBeans);
    }

    private void initView() {
        // The add button is hidden for users whose isZGLY check is true. The back button applies
        // the same rule.
        if (UserViewModel.getUser().isZGLY()) {
            tvAdd.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        datas = new ArrayList<>();
        mPageNo = 1;
        adapter = new ActiveListAdapter(datas);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh resets the list to page 1. loadDataWithRt later sees that no load-more
        // is running and replaces the list contents.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe refresh is disabled while a page is being appended, so a refresh cannot
                // race the append. loadDataWithRt turns it back on.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, recyclerView);
        // Opens the detail dialog for the tapped item through showDialog, which fetches the full
        // record first.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog(datas.get(position));
        });
    }

    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myDatas = new ArrayList<>();
        myPageNo = 1;
        myAdapter = new ActiveListAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });

        // A child-view tap on an own posting asks for confirmation before deleting. The position
        // is captured at tap time and looked up in myDatas when the confirm button is pressed.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
                            ((BaseActivity) getActivity()).setProgressVisible(true);
                            viewModel.deleteActiveState(myDatas.get(position).getId(), new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    ((BaseActivity) getActivity()).setProgressVisible(false);

                                    if (success) {
                                        dialog.dismiss();
                                        ToastUtil.showMessage(getContext(), "删除成功");

                                        // refreshData reloads whichever list isEdit currently
                                        // selects, which is the own list while manager mode is on.
                                        refreshData();
                                    }
                                }
                            });
                        })
                        .setTitle("确定删除吗？")
                        .create().setCancelable(false);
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
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            showDialog(myDatas.get(position));
        });
    }


    /**
     * Unregisters from EventBus and unbinds the views. After unbinding, the bound fields are null,
     * which is why the load callbacks check a no-data layout for null before using any view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Fetches the full record by id and resolves its type name. It copies isEdit from the tapped
     * list item, which loadMyData set to true for own postings, before the record is handed to the
     * bottom dialog.
     */
    private void showDialog(ActiveBean activeBean) {
        ((BaseActivity) getActivity()).setProgressVisible(true);
        this.viewModel.queryActive(activeBean.getId(), new Consumer<ActiveBean>() {
            @Override
            public void accept(ActiveBean bean) throws Exception {
                ((BaseActivity) getActivity()).setProgressVisible(false);
                bean.setEventTypeName(bean.getTypeName(allTypeBeans));
                bean.isEdit = activeBean.isEdit;
                alertActiveBean = bean;
                bottomDialog.show(alertActiveBean);
            }
        });
    }

    private void loadData() {
        // A null selection in either picker sends a null code, meaning that filter is not applied.
        String typeCode = selectTypeOption == null ? null : selectTypeOption.getCode();

        String answerCode = selectAnswerTypeOption == null ? null : selectAnswerTypeOption.getCode();

        // Requests pages of 10. A full page means more may follow: 10 items set hasMore to true,
        // while 7 items end load-more.
        viewModel.queryAllActives(typeCode, answerCode, tvSearch.getText().toString(),
                mPageNo, 10, new Consumer<List<ActiveBean>>() {
                    @Override
                    public void accept(List<ActiveBean> activeBeans) throws Exception {
                        ((HomeActivity) getActivity()).setProgressVisible(false);
                        // A null layout means the view was destroyed before the response arrived,
                        // so the result is dropped.
                        if (noDataLinearLayout == null) {
                            return;
                        }
                        // Page 1 starts from an empty list, so a refreshed result does not stack
                        // on the old items.
                        if (mPageNo == 1) {
                            datas.clear();
                        }
                        boolean hasMore = activeBeans.size() >= 10;
                        loadDataWithRt(activeBeans, adapter, datas, swipeRefreshLayout,
                                noDataLinearLayout, recyclerView, hasMore);
                    }
                });
    }

    /**
     * Uses the same filters, page size and page-1 clearing as loadData, but for the user's own
     * postings. It does not hide the activity progress indicator.
     */
    private void loadMyData() {
        String typeCode = selectTypeOption == null ? null : selectTypeOption.getCode();
        String answerCode = selectAnswerTypeOption == null ? null : selectAnswerTypeOption.getCode();

        viewModel.queryMyActives(typeCode, answerCode, tvSearch.getText().toString(),
                myPageNo, 10, new Consumer<List<ActiveBean>>() {
                    @Override
                    public void accept(List<ActiveBean> activeBeans) throws Exception {
                        if (myNoDataLinearLayout == null) {
                            return;
                        }
                        if (myPageNo == 1) {
                            myDatas.clear();
                        }
                        // Marks every own posting as editable. showDialog passes this flag on to
                        // the detail record shown in the bottom dialog.
                        for (ActiveBean item : activeBeans) {
                            item.isEdit = true;
                        }
                        boolean hasMore = activeBeans.size() >= 10;
                        loadDataWithRt(activeBeans, myAdapter, myDatas, mySwipeRefreshLayout,
                                myNoDataLinearLayout, myRecyclerView, hasMore);
                    }
                });
    }

    /**
     * The parameters shadow the fields, so this one routine serves both lists. A null result is
     * treated as empty.
     */
    private void loadDataWithRt(List<ActiveBean> activeBeans,
                                ActiveListAdapter myAdapter, List<ActiveBean> myDatas,
                                SwipeRefreshLayout mySwipeRefreshLayout,
                                LinearLayout myNoDataLinearLayout,
                                RecyclerView myRecyclerView, boolean hasMore) {

        if (activeBeans == null) {
            activeBeans = new ArrayList<>();
        }
        updateTypeIfNeed(activeBeans);

        // While the adapter reports a load-more in progress, the page is appended and paging is
        // closed as complete or ended by hasMore. Swipe refresh is then re-enabled after the
        // load-more listener disabled it.
        if (myAdapter.isLoading()) {
            myDatas.addAll(activeBeans);
            myAdapter.notifyDataSetChanged();
            if (hasMore) {
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.loadMoreEnd();
            }
            mySwipeRefreshLayout.setEnabled(true);
        } else {
            // Any other result is treated as a first page: the contents are replaced and the empty
            // view is toggled on the item count. The refresh spinner stops and load-more is
            // enabled again.
            myDatas.clear();
            if (activeBeans.size() > 0) {
                myNoDataLinearLayout.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
            } else {
                myNoDataLinearLayout.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
            }
            myDatas.addAll(activeBeans);
            myAdapter.notifyDataSetChanged();
            mySwipeRefreshLayout.setRefreshing(false);
            myAdapter.setEnableLoadMore(true);
            if (hasMore) {
                myAdapter.loadMoreComplete();
            } else {
                myAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The manager button switches to the own list and turns the add button into a hidden save
     * button. The back button restores the all-postings list. Both reload from page 1.
     */
    @OnClick({R.id.tv_add, R.id.tv_category, R.id.tv_answer, R.id.iv_back, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_answer: {
                if (pvtAnswerTypeView != null) {
                    hideSoft();
                    pvtAnswerTypeView.show();
                }
            }
            break;
            case R.id.tv_category: {
                if (pvTypeView != null) {
                    hideSoft();
                    pvTypeView.show();
                }
            }
            break;
            case R.id.tv_manager: {
                tvManager.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.VISIBLE);
                tvTitle.setText("信息管理");
                tvAdd.setText("保存");//保存
                tvAdd.setVisibility(View.GONE);
                isEdit = true;
                mySwipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                refreshData();
            }
            break;
            case R.id.iv_back: {
                tvManager.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                tvTitle.setText("信息发布");
                tvAdd.setText("新增");
                // Recomputes the add button's visibility with the same isZGLY rule used in
                // initView.
                tvAdd.setVisibility(UserViewModel.getUser().isZGLY() ? View.GONE : View.VISIBLE);
                isEdit = false;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mySwipeRefreshLayout.setVisibility(View.GONE);

                refreshData();
            }
            break;
            case R.id.tv_add: {
                // In edit mode the add button behaves as the back button. This call runs the
                // iv_back case directly.
                if (isEdit) {
                    onViewClicked(ivBack);
                    break;
                }
                // A complete profile goes straight to the add screen. Otherwise a dialog offers to
                // open the profile edit page in EmptyWebActivity.
                if (UserViewModel.getUser().isInfoPerfect()) {
                    ARouter.getInstance()
                            .build("/app/home/Address/Active/ADD/Activity").navigation();
                    break;
                }
                new CommonDialog.noIconBuilder(getContext())
                        .setMode(CommonDialog.MODE_TWO_BUTTONS)
                        .setLeftButtonText("取消")
                        .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButtonText("去完善")
                        .setRightButtonClickListener((dialog) -> {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_user_edit);
                            startActivity(intent);
                        })
                        .setTitle("请完善信息")
                        .setMessage("信息发布需要完善个人信息，请先补充完善个人信息。")
                        .create().setCancelable(false);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Does nothing when no detail record has been shown. Otherwise it confirms, then deletes the
     * shown record by id. On success it closes both the confirmation and the bottom dialog and
     * reloads the current list.
     */
    void alertCancel() {
        if (alertActiveBean != null) {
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
                        ((BaseActivity) getActivity()).setProgressVisible(true);
                        viewModel.deleteActiveState(alertActiveBean.getId(), new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) throws Exception {
                                ((BaseActivity) getActivity()).setProgressVisible(false);

                                if (success) {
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
    }

    /**
     * Sends state value 30 for the record shown in the bottom dialog. On success it closes that
     * dialog and reloads the current list.
     */
    void alertcomplete() {
        ((BaseActivity) getActivity()).setProgressVisible(true);
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                ((BaseActivity) getActivity()).setProgressVisible(false);

                if (success) {
                    bottomDialog.dialog.dismiss();
                    ToastUtil.showMessage(getContext(), "修改成功");

                    refreshData();
                }
            }
        });
    }

    /**
     * Handled on the main thread, so the Handler posts to the main looper. After 500 ms it reloads
     * page 1 of the user's own list, whatever isEdit is set to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(UpdateActiveEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myPageNo = 1;
                loadMyData();
            }
        }, 500);
    }

    /**
     * Resets the page counter of the list that isEdit selects and reloads it. Every filter change
     * and every successful edit goes through here.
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

    /**
     * Hides the keyboard only when the input method is active and the activity has a focused view
     * to supply a window token.
     */
    private void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns the layout resource id as this fragment's tag.
     */
    @Override
    public int getViewTag() {
        return R.layout.fragment_active;
    }
    /**
     * true switches to the own-list container and does not reload. false switches back and reloads
     * page 1 of the all-postings list.
     */
    @Override
    public void publishDelete(boolean isDelete) {
        if (isDelete){
             isEdit = true;
            ll_active.setVisibility(View.GONE);
            ll_my_active.setVisibility(View.VISIBLE);
        }else {
            isEdit = false;
            ll_active.setVisibility(View.VISIBLE);
            ll_my_active.setVisibility(View.GONE);
            refreshData();
        }
    }

    /**
     * Runs the same profile check and navigation as the add button outside edit mode.
     */
    @Override
    public void publishAdd() {
        if (UserViewModel.getUser().isInfoPerfect()) {
            ARouter.getInstance()
                    .build("/app/home/Address/Active/ADD/Activity").navigation();
        } else {
            new CommonDialog.noIconBuilder(getContext())
                    .setMode(CommonDialog.MODE_TWO_BUTTONS)
                    .setLeftButtonText("取消")
                    .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonText("去完善")
                    .setRightButtonClickListener((dialog) -> {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), EmptyWebActivity.class);
                        intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_user_edit);
                        startActivity(intent);
                    })
                    .setTitle("请完善信息")
                    .setMessage("信息发布需要完善个人信息，请先补充完善个人信息。")
                    .create().setCancelable(false);
        }
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles, so the count follows the
     * fragment list.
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
}
