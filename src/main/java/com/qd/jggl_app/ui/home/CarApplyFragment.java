/*
 * Shows two paged lists of car applications on one screen: a list of all applications and, in
 * management mode, the user's own list, whose rows can be deleted. Both lists are filled through
 * HomeViewModel queries that share the category filter, the reply-status filter and the search
 * text. Each response goes to loadDataWithRt, which either appends a page or replaces the list and
 * updates the empty-state panel and load-more state. The isEdit flag decides which list is visible
 * and which one refreshData reloads; the manager and back buttons and publishDelete change it.
 * Tapping a row opens that application's details page in a web activity, keyed by the row's id.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.qd.jggl_app.base.BaseFragment;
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
 * Also implements the publish-fragment callbacks, so a host can make it switch lists after a
 * delete or open the add form.
 */
public class CarApplyFragment extends BaseFragment implements InfoPublishFragment.PublishFragmentInterface {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backs the all-applications list; it holds the same datas list instance, so changing datas
     * and then calling notifyDataSetChanged updates the rows shown.
     */
    private CarApplyAdapter adapter;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Holds the user's own list; only one of the two refresh layouts is visible at a time, chosen
     * by isEdit.
     */
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    /**
     * Backs the own-applications list over myDatas; loadMyData marks every row with isEdit before
     * adding it.
     */
    private CarApplyAdapter myAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shown in onCreateView before the first requests and hidden only when loadData's callback
     * runs, so the own-list load never clears it.
     */
    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * Empty-state panel for the all list, shown in place of recyclerView when a refresh returns no
     * rows.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;

    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;

    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.tv_manager)
    TextView tvManager;

    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    Unbinder unbinder;
    HomeViewModel viewModel;
    /**
     * One-based page number for the all list; it is reset to 1 on refresh and incremented on
     * load-more, and loadData clears datas when it is 1.
     */
    private int mPageNo = 1;
    private int myPageNo = 1;
    /**
     * Created once in initView and initMyView and handed to the adapters, so these fields must
     * keep pointing at the same list instances.
     */
    private ArrayList<CarApplyBean> datas;
    private ArrayList<CarApplyBean> myDatas;

    /**
     * False shows the all list, true shows the own list; refreshData and the add button branch on
     * it.
     */
    boolean isEdit = false;

    /**
     * 选项1
     */
    OptionsPickerView<CategoryBean> pvTypeView;//类型
    /**
     * 选项1集合
     */
    List<CategoryBean> typeBeans = new ArrayList<CategoryBean>();
    /**
     * 选项1集合
     */
    List<CategoryBean> allTypeBeans = new ArrayList<CategoryBean>();
    /**
     * Null until the user picks a type, which means no type filter; picking the first entry stores
     * a bean whose code is null, so that choice also sends no filter.
     */
    private CategoryBean selectTypeOption;

    /**
     * 车辆回复状态选项
     */
    OptionsPickerView<CategoryBean> pvtAnswerTypeView;//类型
    /**
     * 选项1集合
     */
    List<CategoryBean> answerBeans = new ArrayList<CategoryBean>();
    /**
     * Same rule as selectTypeOption: null, or the first entry with its null code, sends no
     * reply-status filter.
     */
    private CategoryBean selectAnswerTypeOption;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_apply, container, false);
        // Binding must come before initView, initMyView and the listener setup below, because they
        // all use the bound views.
        unbinder = ButterKnife.bind(this, view);
        viewModel = new HomeViewModel(getContext());
        initView();
        initMyView();
        // The reply-status picker is built here because its options are fixed; the type picker is
        // built only after loadType gets the tree, so pvTypeView stays null until then.
        initAnswerTypePickerView();

        // The bottom dialog's two buttons are routed to alertCancel and alertcomplete.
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
        loading_view.setVisibility(View.VISIBLE);
        // Both lists and the type tree are requested at once; no filter is set yet, so the first
        // pages come unfiltered apart from the empty search text.
        loadData();
        loadType();
        loadMyData();

        // On the keyboard's search action, page 1 of whichever list is visible is reloaded with
        // the current text; returning false leaves the event to default handling.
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
        return view;
    }


    /**
     * Rebuilds typeBeans as an "all" entry with a null code, followed by the children of the first
     * top-level node whose name contains the character 车 and which has at least one child, each
     * child's name serving as code and text. For example, nodes A and B车 with children x and y
     * give [all, x, y]. A matching node with no children is passed over and the search goes on;
     * with no match only the "all" entry remains.
     */
    void loadType() {
        viewModel.queryTreeList(new Consumer<List<TreeListBean>>() {
            @Override
            public void accept(List<TreeListBean> treeListBeans) throws Exception {
                typeBeans.clear();
                typeBeans.add(new CategoryBean(null, "全部", "全部类型"));
                for (TreeListBean bean : treeListBeans) {
                    if (bean.getName().contains("车")){
                        if (bean.getChildren().size()>0){
                            for (TreeListBean treeListBean : bean.getChildren()) {
                                typeBeans.add(new CategoryBean(treeListBean.getName(),treeListBean.getName(),treeListBean.getName()) );
                            }
                            break;
                        }

                    }
                }
                initTypePickerView();
            }
        });
    }

    /**
     * Fixes the status options at four entries: "all" with a null code, then codes "1", "2" and
     * "3" for the three reply states.
     */
    private void initAnswerTypePickerView() {
        answerBeans.clear();
        answerBeans.add(new CategoryBean(null, "全部", "全部状态"));
        answerBeans.add(new CategoryBean("1", "已通过", "已通过"));
        answerBeans.add(new CategoryBean("2", "待处理", "待处理"));
        answerBeans.add(new CategoryBean("3", "已拒绝", "已拒绝"));

        //条件选择器
        pvtAnswerTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectAnswerTypeOption = answerBeans.get(options1);//不可空

                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2.0f).build();//设置行间距
        pvtAnswerTypeView.setPicker(answerBeans);
    }

    /**
     * Builds a single-level picker over typeBeans, so only options1 carries a meaningful index in
     * the listener.
     */
    private void initTypePickerView() {
        //条件选择器
        pvTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectTypeOption = typeBeans.get(options1);//不可空

                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();

            }
        }).setLineSpacingMultiplier(2.0f).build();//设置行间距
        List<List<CategoryBean>> d = new ArrayList<>();
        if (typeBeans != null && typeBeans.size() > 0) {
            for (CategoryBean datum : typeBeans) {
                List<CategoryBean> childrens = datum.getChildren();
                if (childrens == null) {
                    childrens = new ArrayList<>();
                }
                d.add(childrens);
            }
        }

        pvTypeView.setPicker(typeBeans);


    }

    private void initView() {
        // Users for whom isZGLY returns true get no add button; the back branch in onViewClicked
        // applies the same rule.
        if (UserViewModel.getUser().isZGLY()) {
            tvAdd.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        datas = new ArrayList<>();
        mPageNo = 1;
        adapter = new CarApplyAdapter(datas);
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh restarts the all list at page 1, which makes loadData clear datas before
        // adding rows.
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
                // Pull-to-refresh is turned off while the next page loads and turned back on in
                // loadDataWithRt once that page arrives.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, recyclerView);

        // The position indexes datas, which holds exactly the rows the adapter displays.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            showDialog(datas.get(position));
        });
    }

    /**
     * Wires the own list the same way as initView, over myDatas, myPageNo and the second refresh
     * layout, and adds a child-click delete action.
     */
    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myDatas = new ArrayList<>();
        myPageNo = 1;
        myAdapter = new CarApplyAdapter(myDatas);
        myRecyclerView.setAdapter(myAdapter);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPageNo = 1;
                loadMyData();
            }
        });

        // A click on a child view of a row asks for confirmation, then deletes that row's
        // application by id. On success it dismisses the dialog, shows a toast and reloads; on
        // failure only the progress indicator is hidden and the dialog stays open. The host
        // activity must be a BaseActivity for the progress cast to work.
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
                        .setRightButtonClickListener(dialog -> {
                            ((BaseActivity) getActivity()).setProgressVisible(true);
                            // The position is captured when the row is clicked and read from
                            // myDatas only when the user confirms.
                            viewModel.deleteCarApply(myDatas.get(position).getId(), b -> {
                                ((BaseActivity) getActivity()).setProgressVisible(false);
                                if (b) {
                                    dialog.dismiss();
                                    ToastUtil.showMessage(getContext(), "删除成功");
                                    refreshData();
                                }
                            });
                        })
                        .setTitle("确定删除吗？").create().setCancelable(false);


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

        // The position indexes myDatas; opening details works the same as in the all list.
        myAdapter.setOnItemClickListener((adapter1, view, position) -> {
            showDialog(myDatas.get(position));

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which the load callbacks check before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Starts EmptyWebActivity on the details URL formed from HttpConfig.carapplydetails plus the
     * row id, so id 42 gives that base followed by "?id=42".
     */
    private void showDialog(CarApplyBean item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), EmptyWebActivity.class);
        String url = HttpConfig.carapplydetails + "?id=" + item.getId();
        intent.putExtra(EmptyWebActivity.WEBURL, url);
        startActivity(intent);
    }

    /**
     * Requests page mPageNo of the all list with a page size of 10, using the current filters and
     * search text.
     */
    private void loadData() {
        String typeCode = null;
        String answerCode = null;
//全部的时候故意不传参数
        if (selectTypeOption != null) {
            typeCode = selectTypeOption.getCode();
        }

        if (selectAnswerTypeOption != null) {
            answerCode = selectAnswerTypeOption.getCode();
        }
        viewModel.queryCarApply(typeCode, answerCode, tvSearch.getText().toString(), mPageNo, 10, new Consumer<List<CarApplyBean>>() {
            @Override
            public void accept(List<CarApplyBean> active) throws Exception {
                // views are unbound once the fragment view is destroyed
                if (noDataLinearLayout == null){
                    return;
                }
                loading_view.setVisibility(View.GONE);
                // Page 1 starts the list afresh; later pages are appended by loadDataWithRt.
                if (mPageNo == 1) {
                    datas.clear();
                }

                boolean hav = false;
                // A full page of 10 means more rows may exist. For 23 matching rows, pages of 10,
                // 10 and 3 arrive, and only the third sets hasMore to false and ends load-more.
                // Exactly 20 rows cost one extra request that returns an empty page.
                if (active.size() >= 10) {
                    hav = true;
                }
                loadDataWithRt(active, adapter, datas, swipeRefreshLayout, noDataLinearLayout, recyclerView, hav);

            }
        });
    }

    /**
     * Same request flow as loadData for the user's own applications, paged by myPageNo; it does
     * not touch the loading view.
     */
    private void loadMyData() {
        String typeCode = null;
        String answerCode = null;
//全部的时候故意不传参数
        if (selectTypeOption != null) {
            typeCode = selectTypeOption.getCode();
        }

        if (selectAnswerTypeOption != null) {
            answerCode = selectAnswerTypeOption.getCode();
        }
        viewModel.queryMyCarApply(typeCode, answerCode, tvSearch.getText().toString(), myPageNo, 10, new Consumer<List<CarApplyBean>>() {
            @Override
            public void accept(List<CarApplyBean> active) throws Exception {
                if (myNoDataLinearLayout == null){
                    return;
                }
                if (myPageNo == 1) {
                    myDatas.clear();
                }
                // Marking each row with isEdit is the only change made to the rows of the own
                // list, apart from the query used.
                for (CarApplyBean applyBean : active) {
                    applyBean.isEdit = true;
                }
                boolean hav = false;
                if (active.size() >= 10) {
                    hav = true;
                }
                loadDataWithRt(active, myAdapter, myDatas, mySwipeRefreshLayout, myNoDataLinearLayout, myRecyclerView, hav);

            }
        });
    }

    /**
     * Applies one page of results to a list. If the adapter is in the middle of a load-more, the
     * page is appended and load-more is completed or ended. Otherwise the list is replaced, the
     * empty-state panel or the recycler view is shown, the refresh spinner is stopped and
     * load-more is re-enabled.
     */
    private void loadDataWithRt(List<CarApplyBean> active, CarApplyAdapter adapter, List<CarApplyBean> datas, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLinearLayout, RecyclerView recyclerView, boolean hasMore) {
        // A null response is handled as an empty page.
        if (active == null) {
            active = new ArrayList<>();
        }
        updateTypeIfNeed(active);
        adapter.notifyDataSetChanged();
        // isLoading is true only while a load-more started by the adapter's listener is pending,
        // so this tells a next page apart from a refresh.
        if (adapter.isLoading()) {
            datas.addAll(active);
            adapter.notifyDataSetChanged();
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // Turns pull-to-refresh back on after the load-more listener disabled it.
            swipeRefreshLayout.setEnabled(true);
        } else {

            // A refresh always replaces the whole list, whatever page number was requested.
            datas.clear();
            if (active.size() > 0) {
                noDataLinearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                noDataLinearLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            datas.addAll(active);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }

        }
    }


    void updateTypeIfNeed(List<CarApplyBean> active) {
    }

    /**
     * Handles the add button, the two filter labels, the manager button and the back button.
     */
    @OnClick({R.id.tv_add, R.id.tv_category, R.id.tv_answer, R.id.tv_manager, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // In edit mode the add button runs the back branch by calling this method with
                // ivBack.
                if (isEdit) {
                    onViewClicked(ivBack);
                } else {
                    // Only users whose profile is complete go to the add route; others get a
                    // dialog whose right button opens the profile-edit web page.
                    if (UserViewModel.getUser().isInfoPerfect()) {
                        ARouter.getInstance().build("/app/home/Address/Active/ADD/Activity")
                                .navigation();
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
                                .setRightButtonClickListener(dialog -> {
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
                break;
            case R.id.tv_category:
                // The type picker may still be null before loadType finishes, in which case the
                // click does nothing; the keyboard is hidden before a picker opens.
                if (pvTypeView != null) {
                    hideSoft();
                    pvTypeView.show();
                }
                break;
            case R.id.tv_answer:
                if (pvtAnswerTypeView != null) {
                    hideSoft();
                    pvtAnswerTypeView.show();
                }
                break;
            case R.id.iv_back:

                // Leaves management mode: restores the header, shows the all list and reloads its
                // first page.
                tvManager.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
                tvTitle.setText("信息发布");
                tvAdd.setText("新增");
                tvAdd.setVisibility(UserViewModel.getUser().isZGLY() ? View.GONE : View.VISIBLE);
                isEdit = false;
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mySwipeRefreshLayout.setVisibility(View.GONE);
                refreshData();


                break;
            case R.id.tv_manager:
                // Enters management mode: shows the own list, hides the add button and reloads the
                // own list from page 1.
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
     * Created in onCreateView; its inner dialog is dismissed after a cancel or a completion
     * succeeds.
     */
    ActiveBottomDialog bottomDialog;

    /**
     * The item the bottom dialog acts on; alertCancel returns early while it is null.
     */
    ActiveBean alertActiveBean;

    /**
     * 作废
     */

    void alertCancel() {
        if (alertActiveBean == null) {
            return;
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
                .setRightButtonText("确定")
                .setRightButtonClickListener(dialog -> {
                    ((BaseActivity) getActivity()).setProgressVisible(true);
                    viewModel.deleteActiveState(alertActiveBean.getId(), b -> {
                        ((BaseActivity) getActivity()).setProgressVisible(false);
                        if (b) {
                            dialog.dismiss();
                            bottomDialog.dialog.dismiss();
                            ToastUtil.showMessage(getContext(), "作废成功");
                            refreshData();
                        }
                    });
                })
                .setTitle("提示").setMessage("确定作废吗？").create().setCancelable(false);


    }

    /**
     * 完结
     */

    void alertcomplete() {
        ((BaseActivity) getActivity()).setProgressVisible(true);
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, b -> {
            ((BaseActivity) getActivity()).setProgressVisible(false);
            if (b) {
                bottomDialog.dialog.dismiss();
                ToastUtil.showMessage(getContext(), "修改成功");
                refreshData();
            }
        });
    }

    /**
     * 刷新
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
     * Hides the soft keyboard only when the input method is active and some view holds focus; it
     * needs the fragment to be attached, since it calls getActivity.
     */
    private void hideSoft() {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
//强制隐藏键盘
        if (im.isActive()) {
            if (getActivity().getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }

        }
    }


    /**
     * Switches to the requested list and reloads it, but leaves the title, add button and manager
     * button as they are, unlike the branches in onViewClicked.
     */
    @Override
    public void publishDelete(boolean isMy) {
//判断当前是否是我的信息
// 如果是，就刷新我的信息
//如果不是，就刷新所有
        if (isMy) {
            isEdit = true;
            mySwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            refreshData();

        } else {
            isEdit = false;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mySwipeRefreshLayout.setVisibility(View.GONE);
            refreshData();
        }
    }

    @Override
    public void publishAdd() {
        // Opens the add-application web form at HttpConfig.H5_addcarapply in EmptyWebActivity.
        Intent intent = new Intent();
        intent.setClass(getActivity(), EmptyWebActivity.class);
        String url = HttpConfig.H5_addcarapply;
        intent.putExtra(EmptyWebActivity.WEBURL, url);
        startActivity(intent);

    }

    @Override
    public int getViewTag() {
        return R.layout.fragment_car_apply;
    }
}
