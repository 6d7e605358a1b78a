/*
 * Shows plant reports in two paged lists: a public list and the current user's own list, with a
 * manage mode (isEdit) choosing which one is visible and reloaded. Both queries use the same
 * filters: a year chosen from a dictionary-backed picker, an answer-status picker and the search
 * box text. Area names are filled in from an area list loaded asynchronously, so whichever
 * response arrives second fills them in. Tapping a row opens a web page for that report, own rows
 * can be deleted after confirmation, and the host calls publishDelete and publishAdd through the
 * publish interface.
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
 * Implements the host's publish interface so the parent screen can switch between the public list
 * and the manage list, or open the add page, without touching the views directly.
 */
public class PlantPublishFragment extends BaseFragment implements InfoPublishFragment.PublishFragmentInterface {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.my_ll_no_data)
    LinearLayout myNoDataLinearLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mySwipeRefreshLayout)
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Filled in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * cleared, which the async callbacks below check before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_search)
    AppCompatEditText tvSearch;
    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * Adapter and backing list for the public list; the adapter holds the same list instance, so
     * changes to datas only show after notifyDataSetChanged.
     */
    private PlantReportAdapter adapter;
    private ArrayList<PlantReportBean> datas;
    /**
     * Adapter and backing list for the user's own reports, shown only in manage mode.
     */
    private PlantReportAdapter myAdapter;
    private ArrayList<PlantReportBean> myDatas;
    /**
     * One-based page numbers, one per list; a refresh resets them to 1 and each load-more request
     * adds 1 before the query.
     */
    private int mPageNo = 1;
    private int myPageNo = 1;

    /**
     * Flat list of every area and sub-area, built by setupAllArea once the address tree arrives;
     * empty until then, so updateAreaInfo does nothing before that point.
     */
    List<AreaBean> allAreaInfos = new ArrayList<>();
    HomeViewModel viewModel;
    UserViewModel userModel;

    ActiveBottomDialog bottomDialog;
    ActiveBean alertActiveBean;

    /**
     * True while the manage list is shown; refreshData reloads only the list this flag selects.
     */
    boolean isEdit = false;

    /**
     * The year picker stays null until the dictionary response arrives, which is why the category
     * click checks it before showing it.
     */
    OptionsPickerView<CategoryBean> pvtAnswerTypeView;
    OptionsPickerView<CategoryBean> pvTypeView;
    List<CategoryBean> typeBeans = new ArrayList<>();
    List<CategoryBean> allTypeBeans = new ArrayList<>();
    List<CategoryBean> answerBeans = new ArrayList<>();
    /**
     * Current filter selections; null means no filter was picked, and loadData and loadMyData then
     * send null for that parameter.
     */
    private CategoryBean selectTypeOption;
    private CategoryBean selectAnswerTypeOption;


    /**
     * The lists and adapters are created in initView and initMyView before any request starts,
     * because the area callback and the list callbacks read datas and myDatas.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_publish, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel = new HomeViewModel(getContext());
        userModel = new UserViewModel(getContext());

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
        // The loading view stays visible until the area list arrives in initData, not until the
        // report lists arrive.
        loading_view.setVisibility(View.VISIBLE);
        initData();

        loadData();
        loadType();
        loadMyData();
        // Only the keyboard's search action reloads the visible list from page 1 with the current
        // text; returning false leaves the default editor handling in place.
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索要执行的动作
                    refreshData();
                    hideSoft();
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Loads the area tree, flattens it into allAreaInfos and fills in area names on any rows that
     * were loaded before the areas arrived.
     */
    void initData() {
        userModel.getAddressInfo(new Consumer<ArrayList<AreaBean>>() {
            @Override
            public void accept(ArrayList<AreaBean> areaBeans) throws Exception {
                // The callback can arrive after the view is destroyed; a cleared field means the
                // views are gone, so nothing is updated.
                if (loading_view == null) {
                    return;
                }
                loading_view.setVisibility(View.GONE);
                for (AreaBean area : areaBeans) {
                    area.setupParentBean();
                    area.setupAllArea(allAreaInfos);
                }
                // When the report lists came back first, their rows have no area names yet, so
                // they are filled in here and the adapters are redrawn.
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
     * Builds the year options from the dictionary and builds the year picker only when the result
     * is non-empty, so an empty or missing result leaves pvTypeView null.
     */
    private void loadType() {
        userModel.getDict("message_report_years", bean -> {
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                typeBeans.clear();
                // The leading entry has a null code, so choosing it clears the year filter in the
                // next query.
                typeBeans.add(new CategoryBean(null, "全部", "全部"));
                for (DictBean t : bean.getResult()) {
                    // Code, title and label are all the item text, so the year text itself is sent
                    // as the filter value.
                    CategoryBean c = new CategoryBean(t.getItemText(), t.getItemText(), t.getItemText());
                    typeBeans.add(c);
                }
                initTypePickerView();
            }
        });
        viewModel.queryActivesType("A01", new Consumer<List<CategoryBean>>() {
            @Override
            public void accept(List<CategoryBean> categoryBeans) throws Exception {
            }
        });
    }

    /**
     * Sets each row's area name from the first area whose code equals the row's areaCode; rows
     * with a null code or no match keep their current name. Example: a row with code X and an area
     * entry with code X and name N gets name N.
     */
    private void updateAreaInfo(List<PlantReportBean> temps) {
        if (allAreaInfos.size() == 0) {
            return;
        }
        for (PlantReportBean te : temps) {
            String area = te.getAreaCode();
            if (area != null) {
                for (AreaBean aa : allAreaInfos) {
                    if (area.equals(aa.getCode())) {
                        te.setAreaCodeName(aa.getName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The answer picker has three fixed entries: all (null code, no filter), completed ("Y") and
     * not completed ("N").
     */
    private void initAnswerTypePickerView() {
        answerBeans.clear();
        answerBeans.add(new CategoryBean(null, "全部", "全部回答"));
        answerBeans.add(new CategoryBean("Y", "已完成", "已完成"));
        answerBeans.add(new CategoryBean("N", "未完成", "未完成"));
        // A selection stores the entry, shows its title and reloads the visible list from page 1.
        pvtAnswerTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectAnswerTypeOption = answerBeans.get(options1);

                tvAnswer.setText(selectAnswerTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2).build();

        pvtAnswerTypeView.setPicker(answerBeans);
    }

    /**
     * Built only after typeBeans is filled by loadType; the picker shows only the top level of
     * typeBeans.
     */
    private void initTypePickerView() {
        pvTypeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (typeBeans.get(options1).getChildren().size() > 0) {
                    selectTypeOption = typeBeans.get(options1).getChildren().get(option2);
                } else {
                    selectTypeOption = typeBeans.get(options1);
                }

                tvCategory.setText(selectTypeOption.getTitle());
                refreshData();
            }
        }).setLineSpacingMultiplier(2).build();

        List<List<CategoryBean>> multilist = new ArrayList<List<CategoryBean>>();

        if (typeBeans != null && typeBeans.size() > 0) {
            for (CategoryBean t : typeBeans) {
                List<CategoryBean> childrens = t.getChildren();
                if (childrens == null) {
                    childrens = new ArrayList<>();
                }
                multilist.add(childrens);
            }
        }
        pvTypeView.setPicker(typeBeans);

    }


    /**
     * Sets up the public list: pull-to-refresh reloads page 1, scrolling to the end asks for the
     * next page, and a row tap opens its web page.
     */
    private void initView() {
        // Users for whom isZGLY is true never see the add button on the public list.
        if (UserViewModel.getUser().isZGLY()) {
            tvAdd.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        datas = new ArrayList<>();
        mPageNo = 1;

        adapter = new PlantReportAdapter(datas);

        recyclerView.setAdapter(adapter);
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
                // Pull-to-refresh is turned off while a page is being appended and turned back on
                // in loadDataWithRt, so a refresh can't reset the page number during an append.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PlantReportBean re = datas.get(position);
            showDialog(re);
        });

    }

    /**
     * Sets up the manage list in the same way as initView, with a delete confirmation added for
     * child views in each row.
     */
    private void initMyView() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myDatas = new ArrayList<>();
        myPageNo = 1;

        myAdapter = new PlantReportAdapter(myDatas);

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
                // Any child click in a row asks for confirmation; on OK the report at that
                // position is deleted by id.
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
                            // The progress indicator is hidden whatever the result, but the dialog
                            // closes and the list reloads only when the delete reports success, so
                            // on failure the dialog stays open.
                            viewModel.deletePlantReport(myDatas.get(position).getId(), flag -> {
                                ((BaseActivity) getActivity()).setProgressVisible(false);
                                if (flag) {
                                    dialog.dismiss();
                                    ToastUtil.showMessage(getContext(), "删除成功");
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

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlantReportBean re = myDatas.get(position);
            showDialog(re);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; callbacks that arrive later find the bound fields cleared and
        // return early.
        unbinder.unbind();
    }

    /**
     * Opens the report detail as a web page, passing the report id as the id query parameter.
     */
    private void showDialog(PlantReportBean re) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), EmptyWebActivity.class);
        intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_cropOrder + "?id=" + re.getId());
        startActivity(intent);
    }

    /**
     * Queries one page of public reports, 10 rows per page, with the current year code, answer
     * code and search text.
     */
    private void loadData() {
        String type = null;
        if (selectTypeOption != null) {
            type = selectTypeOption.getCode();
        }
        String answer = null;
        if (selectAnswerTypeOption != null) {
            answer = selectAnswerTypeOption.getCode();
        }
        viewModel.queryPlanPublic(type, answer, tvSearch.getText().toString(), mPageNo, 10, new Consumer<List<PlantReportBean>>() {
            @Override
            public void accept(List<PlantReportBean> plantReports) throws Exception {
                // The progress indicator is hidden here only when the host activity is
                // HomeActivity.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setProgressVisible(false);
                }
                if (noDataLinearLayout == null) {
                    return;
                }
                // A page-1 response replaces the list, so earlier rows are dropped before the new
                // rows are merged.
                if (mPageNo == 1) {
                    datas.clear();
                }
                // A full page suggests more rows may follow. Example: 10 rows keeps load-more
                // active, while 7 rows marks the end.
                boolean hasMore = plantReports.size() >= 10;
                loadDataWithRt(plantReports, adapter, datas, swipeRefreshLayout, noDataLinearLayout, recyclerView, hasMore);
            }

        });
    }


    /**
     * Same as loadData but for the user's own reports, using myPageNo and the manage-list views.
     */
    private void loadMyData() {
        String type = null;
        if (selectTypeOption != null) {
            type = selectTypeOption.getCode();
        }
        String answer = null;
        if (selectAnswerTypeOption != null) {
            answer = selectAnswerTypeOption.getCode();
        }
        viewModel.queryMyPlanPublic(type, answer, tvSearch.getText().toString(), myPageNo, 10, new Consumer<List<PlantReportBean>>() {
            @Override
            public void accept(List<PlantReportBean> plantReports) throws Exception {
                if (myNoDataLinearLayout == null) {
                    return;
                }
                if (myPageNo == 1) {
                    myDatas.clear();
                }
                for (PlantReportBean pr : plantReports) {
                    // The rows are marked as editable so the adapter can treat the user's own
                    // reports differently.
                    pr.isEdit = true;
                }
                boolean hasMore = plantReports.size() >= 10;
                loadDataWithRt(plantReports, myAdapter, myDatas, mySwipeRefreshLayout, myNoDataLinearLayout, myRecyclerView, hasMore);
            }

        });
    }

    /**
     * Merges one response into a list. During a load-more the rows are appended; otherwise the
     * list is replaced and the empty-state view is toggled. A null response counts as empty.
     */
    private void loadDataWithRt(List<PlantReportBean> bases, PlantReportAdapter adapter, List<PlantReportBean> datas, SwipeRefreshLayout swipeRefreshLayout, LinearLayout noDataLinearLayout, RecyclerView recyclerView, boolean hasMore) {
        if (bases == null) bases = new ArrayList<>();
        // Area names are filled in before the rows are added, so they show on the first redraw
        // when the area list is already loaded.
        updateAreaInfo(bases);
        adapter.notifyDataSetChanged();
        // isLoading is true only while the adapter is waiting for a load-more page, which marks
        // this response as an append rather than a refresh.
        if (adapter.isLoading()) {
            List<PlantReportBean> rt = bases;
            datas.addAll(rt);
            adapter.notifyDataSetChanged();
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // Turns pull-to-refresh back on now that the append has finished.
            swipeRefreshLayout.setEnabled(true);

        } else {
            // A refresh replaces everything, so the empty-state view depends only on this
            // response's size: zero rows hides the list and shows the empty view.
            datas.clear();
            if (bases.size() > 0) {
                noDataLinearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                noDataLinearLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            datas.addAll(bases);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);// 成功后才能上拉加载更多
            if (hasMore) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Handles the header buttons: switching into and out of manage mode, opening the two filter
     * pickers, and adding a report.
     */
    @OnClick({R.id.iv_back, R.id.tv_manager, R.id.tv_answer, R.id.tv_category, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Enters manage mode: the title changes, the add button is hidden, the own-report list
            // is swapped in and reloaded from page 1.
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
            // Leaves manage mode and restores the public list, showing the add button again unless
            // isZGLY is true.
            case R.id.iv_back:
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
            case R.id.tv_category:
                if (pvTypeView != null) {
                    // The keyboard is hidden first so it does not cover the picker.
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
            case R.id.tv_add:
                // In manage mode the add button acts as the back button.
                if (isEdit == true) {
                    onViewClicked(ivBack);
                    break;
                }
                // A user whose profile is incomplete gets a prompt that opens the profile edit web
                // page instead of the add screen.
                boolean isPerfectUser = UserViewModel.getUser().isInfoPerfect();
                if (isPerfectUser) {
                    ARouter.getInstance().build("/app/home/Address/Active/ADD/Activity").navigation();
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
                            .create()
                            .setCancelable(false);
                }
                break;
        }
    }

    /**
     * Asks for confirmation before cancelling alertActiveBean and does nothing when it is null; on
     * success both dialogs close and the visible list reloads.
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
                    .setRightButtonClickListener(dialog -> {
                        ((BaseActivity) getActivity()).setProgressVisible(true);
                        viewModel.deleteActiveState(alertActiveBean.getId(), flag -> {
                            ((BaseActivity) getActivity()).setProgressVisible(false);
                            if (flag) {
                                dialog.dismiss();
                                bottomDialog.dialog.dismiss();
                                ToastUtil.showMessage(getContext(), "作废成功");
                                refreshData();
                            }
                        });
                    })
                    .setTitle("提示")
                    .setMessage("确定作废吗？")
                    .create()
                    .setCancelable(false);
        }
    }


    /**
     * Sets the state of alertActiveBean to 30 and, on success, closes the bottom dialog and
     * reloads the visible list.
     */
    void alertcomplete() {
        ((BaseActivity) getActivity()).setProgressVisible(true);
        viewModel.modifyActiveState(alertActiveBean.getId(), 30, flag -> {
            ((BaseActivity) getActivity()).setProgressVisible(false);
            if (flag) {
                bottomDialog.dialog.dismiss();
                ToastUtil.showMessage(getContext(), "修改成功");
                refreshData();
            }
        });
    }

    /**
     * Reloads only the list for the current mode from page 1, leaving the other list's page number
     * unchanged.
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
     * Hides the keyboard only when the input manager is active and a view has focus, since the
     * focused view's window token is needed.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Called by the host: true shows and reloads the manage list, false shows and reloads the
     * public list; the header views are left unchanged.
     */
    @Override
    public void publishDelete(boolean isDelete) {
        if (isDelete) {
            this.isEdit = true;
            mySwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            refreshData();
        } else {
            this.isEdit = false;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mySwipeRefreshLayout.setVisibility(View.GONE);
            refreshData();
        }
    }

    /**
     * Called by the host to open the report entry web page.
     */
    @Override
    public void publishAdd() {
        Intent intent = new Intent();
        intent.setClass(getContext(), EmptyWebActivity.class);
        intent.putExtra(EmptyWebActivity.WEBURL, HttpConfig.H5_cropReport);
        startActivity(intent);
    }

    /**
     * Returns the layout id, which serves as this fragment's tag.
     */
    @Override
    public int getViewTag() {
        return R.layout.fragment_plant_publish;
    }
}
