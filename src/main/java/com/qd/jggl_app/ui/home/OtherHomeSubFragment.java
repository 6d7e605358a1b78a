/*
 * Shows one home tab page. It has an image banner, a grid of shortcut entries, and a paged,
 * pull-to-refresh list of articles for the type passed in when the page is created. The view is
 * inflated once, reused each time the fragment's view is recreated, and bound again on each
 * onCreateView. loadData fetches the banner on page 1 and the articles for the current page. The
 * article callback either appends a page or replaces the whole list, depending on whether the
 * adapter is loading more. Taps on the banner, the grid entries and the fixed text shortcuts open
 * web pages in EmptyWebActivity, and some grid entries open ARouter routes.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ArticleBean;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.ui.adapter.BannerImageAdapter;
import com.qd.jggl_app.ui.adapter.HomeArticleAdapter;
import com.qd.jggl_app.ui.adapter.HomeGridAdapter;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.ui.home.model.HomeGridBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OtherHomeSubFragment extends BaseFragment {

    /**
     * Bundle key under which the article type is stored and from which onCreateView reads it back.
     */
    private static final String ARG_TYPE = "type";

    @BindView(R.id.tv_shgl)
    TextView tv_shgl;

    @BindView(R.id.tv_jcsz)
    TextView tv_jcsz;


    @BindView(R.id.tv_shdd)
    TextView tv_shdd;

    @BindView(R.id.tv_yszb)
    TextView tv_yszb;

    @BindView(R.id.tv_exd)
    View tv_exd;

    @BindView(R.id.mRecyclerView)
    RecyclerView mrecyclerView;

    @BindView(R.id.gridView)
    MyGridView gridView;


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * datas is the very list the adapter shows, so loadData changes it in place and then calls
     * notifyDataSetChanged.
     */
    HomeArticleAdapter adapter;
    private View rootView;
    /**
     * One-based page index: 1 means a first load or a refresh, and it also causes the banner to be
     * fetched again.
     */
    int mPageNo = 1;
    List<ArticleBean> datas = new ArrayList<>();
    List<HomeBannerBean> banners = new ArrayList<>();
    List<HomeGridBean> gridBeans = new ArrayList<>();
    String type;
    UserViewModel viewModel;
    Unbinder unbinder;

    /** Used by the fragment manager when it recreates the page; the type comes from the arguments. */
    public OtherHomeSubFragment() {
    }

    /**
     * The type goes into the arguments as well as the field, so a copy rebuilt through the
     * no-argument constructor still has it.
     */
    OtherHomeSubFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When arguments exist they override the field, so both ways of constructing end with the
        // same type.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
        // Inflated only once and reused when the view is recreated, so the banner and the list
        // views keep their state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_other_sub_home, null);
        }

        // A view can have only one parent, so it is detached from its previous container before
        // being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Done on every call, because onDestroyView unbinds and nulls the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mrecyclerView.setLayoutManager(manager);
        // The host activity must be a HomeActivity; any other host fails this cast.
        adapter = new HomeArticleAdapter(datas, (HomeActivity) getActivity());
        mrecyclerView.setAdapter(adapter);
        viewModel = new UserViewModel(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, which also reloads the banner.
                mPageNo = 1;
                loadData();
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while the next page loads so it cannot reset mPageNo
                // mid-request; the load-more branch of the article callback turns it back on.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);

        // initData runs before loadData so the banner already has an adapter when the banner
        // callback calls banner.getAdapter().
        initData();
        loadData();

        // The last two entries appear only for users whose isLYDW is true. The list is refilled
        // each time the view is recreated.
        gridBeans.clear();
        // Each entry's URL decides how the click listener below opens it.
        gridBeans.add(new HomeGridBean("设备商城", R.mipmap.ic_home_sbsc, HttpConfig.H5_equipmentMall, false));
        gridBeans.add(new HomeGridBean("政策法规", R.mipmap.ic_home_zcfg, HttpConfig.H5_Statutory + "?type=A02A01", false));
        gridBeans.add(new HomeGridBean("在线教程", R.mipmap.ic_home_zxjy, HttpConfig.H5_Statutory + "?type=A02A02", false));
        gridBeans.add(new HomeGridBean("用车申请", R.mipmap.ic_home_ycsq, "/app/home/car/request/List", false));
        if (UserViewModel.getUser().isLYDW()) {
            gridBeans.add(new HomeGridBean("收货管理", R.mipmap.ic_home_sbsc, HttpConfig.H5_shgl, false));
            gridBeans.add(new HomeGridBean("进场设置", R.mipmap.ic_home_jcsz, HttpConfig.H5_jcsz, false));
        }
        gridView.setAdapter(new HomeGridAdapter(getContext(), gridBeans));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The position indexes gridBeans directly, which works because the grid adapter
                // was given the same list.
                HomeGridBean bean = gridBeans.get(position);
                String url = bean.getUrl();
                // URLs under the H5 domain open in the web activity; any other URL, such as the
                // car request path, is treated as an ARouter route.
                if (url.startsWith(ServerManager.getInstance().getServer().getDoMainH5Url())) {
                    EmptyWebActivity.show(getActivity(), bean.getUrl());
                } else {
                    ARouter.getInstance().build(url).navigation();
                }
            }
        });


        return rootView;
    }

    /**
     * Gives the banner the banners list shared with loadData, and ties the banner to this
     * fragment's lifecycle.
     */
    public void initData() {
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter(getContext(), banners))
                .setIndicator(new RectangleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes banners, the same list the banner adapter shows.
                        HomeBannerBean bean = banners.get(position);

                        // Only absolute http or https links open a page; a null jump URL or any
                        // other form is ignored.
                        if (bean.getJumpUrl() != null && (bean.getJumpUrl().startsWith("http://") || bean.getJumpUrl().startsWith("https://"))) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, bean.getJumpUrl());
                            startActivity(intent);
                        }

                    }
                });
    }

    private void loadData() {
        // The banner is fetched only for page 1, so loading more pages leaves it as it is.
        if (mPageNo == 1) {
            viewModel.getHomeBanner("mobile-index-banner", new Consumer<List<HomeBannerBean>>() {
                @Override
                public void accept(List<HomeBannerBean> ts) throws Exception {
                    banners.clear();
                    banners.addAll(ts);
                    banner.getAdapter().notifyDataSetChanged();
                }
            });
        }
        viewModel.getArticle(type, mPageNo, new Consumer<List<ArticleBean>>() {
            @Override
            public void accept(List<ArticleBean> articleBeans) throws Exception {
                // On page 1 the old list is cleared before the view check, even when the callback
                // then returns early.
                if (mPageNo == 1) {
                    datas.clear();
                }
                // After onDestroyView the bound fields are null, so a late response stops here
                // without touching views.
                if (noDataLinearLayout == null) {
                    return;
                }
                List<ArticleBean> results = new ArrayList<>();
                results.addAll(articleBeans);
                boolean hasMore = false;
                // A page of 10 or more items counts as a sign that more exist. For example, 10
                // items calls loadMoreComplete and 7 calls loadMoreEnd; a last page of exactly 10
                // leads to one more request.
                if (results.size() >= 10) {
                    hasMore = true;
                }

                adapter.notifyDataSetChanged();
                // When the adapter is loading more, the response is a further page and is
                // appended.
                if (adapter.isLoading()) {
                    datas.addAll(results);
                    adapter.notifyDataSetChanged();
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    // Otherwise this is a first load or a refresh: the list is replaced, and an
                    // empty result swaps the list for the no-data view.
                    datas.clear();
                    if (results.size() > 0) {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.VISIBLE);
                        mrecyclerView.setVisibility(View.GONE);
                    }

                    datas.addAll(results);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);

                    // Load-more is turned on again after a refresh so that scrolling can request
                    // page 2.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is what the noDataLinearLayout check in the article
        // callback relies on.
        unbinder.unbind();
    }

    /**
     * tv_sbsc and tv_jz are handled here even though no field is bound to them.
     */
    @OnClick({R.id.tv_shgl, R.id.tv_jcsz, R.id.tv_shdd, R.id.tv_yszb, R.id.tv_sbsc, R.id.tv_jz})
    public void onViewClicked(View view) {
        // Each id opens its own H5 page in the web activity; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_shgl:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_shgl);
                break;
            case R.id.tv_jz:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_bookKeepList);
                break;
            case R.id.tv_jcsz:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_jcsz);
                break;
            case R.id.tv_shdd:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_shdd);
                break;
            case R.id.tv_yszb:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_yszb);
                break;
            case R.id.tv_sbsc:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_equipmentMall);
                break;
            default:
                break;
        }
    }
}
