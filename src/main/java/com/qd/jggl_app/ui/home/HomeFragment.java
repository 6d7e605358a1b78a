/*
 * Builds the home screen: a banner carousel on top and a list that starts with shortcut-grid
 * sections chosen by the current user's role, followed by paged articles. onCreateView builds
 * those sections into topKings and seeds datas, the list the adapter reads. It also wires
 * pull-to-refresh and load-more to loadData and then fetches page 1. loadData asks the
 * UserViewModel for banners (page 1 only) and articles; its callback rebuilds or extends datas.
 * Tapping the scan icon sets isScan and routes to a QR screen, and the QRCodeRtEvent handler acts
 * only while that flag is set, opening http or https results in a web page.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.qd.jggl_app.event.QRCodeRtEvent;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ArticleBean;
import com.qd.jggl_app.ui.adapter.BannerImageAdapter;
import com.qd.jggl_app.ui.adapter.HomeArticleAdapter;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.ui.home.model.HomeGridBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLinearLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    int mPageNo = 1;
    List<ArticleBean> datas = new ArrayList<>();
    List<HomeBannerBean> banners = new ArrayList<>();
    String type = "A02A01";
    private View rootView;
    HomeArticleAdapter adapter;
    UserViewModel viewModel;
    List<ArticleBean> topKings = new ArrayList<>();
    Unbinder unbinder;
    boolean isScan = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView and reused when the fragment's view is
        // recreated, so it is detached from any earlier parent first; adding a view that still has
        // a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_normal_home, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding has to happen before any @BindView field below is used; onDestroyView releases
        // it through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrecyclerView.setLayoutManager(linearLayoutManager);

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_search);
            }
        });


        // topKings is rebuilt on every onCreateView, so clearing it first keeps sections from
        // piling up when the cached view is reused.
        topKings.clear();
        // The role checks are tried in order and only the first match adds sections; a user with
        // none of the three roles gets only the general section added after this chain.
        if (UserViewModel.getUser().isSCZZ()) {
            List<HomeGridBean> gridBeans = new ArrayList<>();
            gridBeans.add(new HomeGridBean("送货计划", R.mipmap.ic_home_shdd, HttpConfig.H5_shdd, false));
            gridBeans.add(new HomeGridBean("货源大厅", R.mipmap.ic_home_yszb, HttpConfig.H5_yszb, false));

            ArticleBean wuliuBean = new ArticleBean();
            wuliuBean.setTitle("物流运输");
            wuliuBean.setKing(true);
            wuliuBean.setGridBeans(gridBeans);
            topKings.add(wuliuBean);

            ArticleBean qiuBean = new ArticleBean();
            qiuBean.setTitle("秸秆站点");
            qiuBean.setKing(true);

            List<HomeGridBean> qiuBeans = new ArrayList<>();
            qiuBeans.add(new HomeGridBean("客户管理", R.mipmap.ic_home_khgl, HttpConfig.H5_khgl, true));
            qiuBeans.add(new HomeGridBean("找车", R.mipmap.ic_home_ysgl, HttpConfig.H5_ysgl, true));
            qiuBean.setGridBeans(qiuBeans);
            topKings.add(qiuBean);
        } else if (UserViewModel.getUser().isZGLY()) {
            List<HomeGridBean> gridBeans = new ArrayList<>();
            gridBeans.add(new HomeGridBean("种植上报", R.mipmap.ic_home_zzsb, "/app/home/car/plant/publish/list", false));
            ArticleBean wuliuBean = new ArticleBean();
            wuliuBean.setTitle("秸秆种植");
            wuliuBean.setKing(true);
            wuliuBean.setGridBeans(gridBeans);
            topKings.add(wuliuBean);
        } else if (UserViewModel.getUser().isLYDW()) {
            List<HomeGridBean> gridBeans = new ArrayList<>();
            gridBeans.add(new HomeGridBean("收货管理", R.mipmap.ic_home_shgl, HttpConfig.H5_shgl, false));
            gridBeans.add(new HomeGridBean("进场设置", R.mipmap.ic_home_jcsz, HttpConfig.H5_jcsz, false));
            ArticleBean qiuBean = new ArticleBean();
            qiuBean.setTitle("物流作业");
            qiuBean.setKing(true);

            qiuBean.setGridBeans(gridBeans);
            topKings.add(qiuBean);
        }

        // The general-features section is added for every user, so topKings always holds at least
        // one entry and this one is last.
        List<HomeGridBean> verBeans = new ArrayList<>();
        verBeans.add(new HomeGridBean("设备商城", R.mipmap.ic_home_sbsc, HttpConfig.H5_equipmentMall, false));

        ArticleBean verBean = new ArticleBean();
        verBean.setTitle("通用功能");
        verBean.setKing(true);

        verBean.setGridBeans(verBeans);
        topKings.add(verBean);

        // The adapter is given datas itself, so later edits to datas followed by
        // notifyDataSetChanged are what the list shows. The host activity must be a HomeActivity,
        // because it is cast here and given a reference to this fragment.
        adapter = new HomeArticleAdapter(datas, (HomeActivity) getActivity());
        ((HomeActivity) getActivity()).homeFragment = this;
        datas.addAll(topKings);
        mrecyclerView.setAdapter(adapter);
        viewModel = new UserViewModel(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes loadData reload the banners and makes its callback
                // rebuild datas from topKings.
                mPageNo = 1;
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is switched off while a further page loads, so a pull cannot reset
                // mPageNo mid-request; the load-more path of the article callback switches it back
                // on.
                swipeRefreshLayout.setEnabled(false);
                mPageNo++;
                loadData();
            }
        }, mrecyclerView);
        // Load-more starts with the first page's answer (setEnableLoadMore(true) below).
        adapter.setEnableLoadMore(false);
        // initData sets up the banner's adapter before loadData, whose banner callback calls
        // setDatas.
        initData();
        loadData();
        updateOnClick();
        return rootView;

    }

    public void  initData(){
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter(getContext(),banners))
                .setIndicator(new RectangleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                        HomeBannerBean bean = banners.get(position);
                        if(bean.getJumpUrl() != null && (bean.getJumpUrl().startsWith("http://")  || bean.getJumpUrl().startsWith("https://"))){
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, bean.getJumpUrl());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Page 1 fetches banners and articles, while later pages fetch only articles; both results
     * arrive through Consumer callbacks.
     */
    private void loadData() {
        if (mPageNo == 1) {


            viewModel.getHomeBanner("mobile-index-banner", new Consumer<List<HomeBannerBean>>() {
                @Override
                public void accept(List<HomeBannerBean> homeBannerBeans) throws Exception {
                    // The list is refilled in place rather than replaced, because
                    // BannerImageAdapter was given this same list object.
                    banners.clear();
                    banners.addAll(homeBannerBeans);
                    banner.setDatas(banners);
                }
            });


        }


        viewModel.getArticle(type, mPageNo, new Consumer<List<ArticleBean>>() {
            @Override

            public void accept(List<ArticleBean> articleBeans) throws Exception {
                if (mPageNo == 1){
                    datas.clear();
                    datas.addAll(topKings);
                }

                // After onDestroyView, unbind sets the bound views to null, so a response arriving
                // once the view is gone stops here.
                if (noDataLinearLayout == null) return;

                List<ArticleBean> mArticleBeanList = new ArrayList<>();
                mArticleBeanList.addAll(articleBeans);

                boolean isContinue = false;
                // A page of 10 or more items counts as full: with 10 items loadMoreComplete lets
                // another page be requested, with 7 items loadMoreEnd stops paging.
                if (mArticleBeanList.size() >= 10) {
                    isContinue = true;
                }

                adapter.notifyDataSetChanged();
                // isLoading is true when this answer belongs to a load-more request, so its items
                // are appended; otherwise the list is rebuilt as headers plus these articles.
                if (adapter.isLoading()) {
                    datas.addAll(mArticleBeanList);
                    adapter.notifyDataSetChanged();
                    if (isContinue) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    datas.clear();
                    datas.addAll(topKings);
                    if (mArticleBeanList.size() > 0) {
                        // Flags the first article of a fresh list so the adapter can tell it apart
                        // from the ones after it.
                        mArticleBeanList.get(0).setFirstArticleBean(true);
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLinearLayout.setVisibility(View.GONE);
                        mrecyclerView.setVisibility(View.VISIBLE);
                    }

                    datas.addAll(mArticleBeanList);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // Load-more is first switched on here, once the first page is in place.
                    adapter.setEnableLoadMore(true);
                    if (isContinue) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread. The flag is cleared before the result is checked, so each scan
     * started here is handled at most once, and events while no scan is pending are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(QRCodeRtEvent qrCodeRtEvent) {

        if (true == isScan) {
            isScan = false;

            String rt = qrCodeRtEvent.getRt();
            if (rt != null && (rt.startsWith("http://") || rt.startsWith("https://"))) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EmptyWebActivity.class);
                intent.putExtra(EmptyWebActivity.WEBURL, qrCodeRtEvent.getRt());
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Set before navigating, so that the result event coming back is accepted.
                isScan = true;
                ARouter.getInstance().build("/app/home/Address/Active/QRCODE").navigation();
                break;
            default:
                break;
        }
    }

    void updateOnClick() {
    }

    /**
     * Only the view bindings are released; rootView stays cached, and the next onCreateView binds
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Forwards to the host activity, which must be a HomeActivity.
     */
    void checkPointNumAndPush(String pointId){
        ((HomeActivity)getActivity()).checkPointNumAndPush(pointId);
    }
}
