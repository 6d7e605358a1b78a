/*
 * Shows a home dashboard panel. It inflates its layout and binds views through ButterKnife.
 * initData then asks UserViewModel for board totals, banner entries and point info, writing the
 * totals into text views and the banner entries into a list the banner adapter reads. Clicks on
 * four views go through onViewClicked, which either loads device groups into a dialog, routes to
 * another screen, or opens a web page. Bindings made in onCreateView are released in
 * onDestroyView, so the view fields are only usable between those two calls.
 */
package com.qd.jggl_app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.PointsBean;
import com.qd.jggl_app.ui.adapter.BannerImageAdapter;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.ui.home.model.HomeDataBoardBean;
import com.qd.jggl_app.ui.home.model.HomeDataBoardDeviceBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.view.ActiveDeviceDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DataBoardSubFragment extends BaseFragment {


    @BindView(R.id.tv_total_jg)
    TextView tv_total_jg;
    @BindView(R.id.tv_total_points)
    TextView tv_total_points;
    @BindView(R.id.tv_total_dz)
    TextView tv_total_dz;
    @BindView(R.id.tv_total_lt)
    TextView tv_total_lt;
    @BindView(R.id.tv_total_cz)
    TextView tv_total_cz;
    @BindView(R.id.tv_village_user_count)
    TextView tv_village_user_count;

    @BindView(R.id.tv_total_sb)
    TextView tv_total_sb;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to
     * null the view fields and drop the click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;


    /**
     * Created in onCreateView just before initData, so initData and onViewClicked assume it is
     * already set when they issue requests.
     */
    UserViewModel viewModel;

    /**
     * Shared with BannerImageAdapter and read by position in the banner click listener. The banner
     * callback refills it in place rather than replacing it, so the adapter keeps seeing the same
     * list object.
     */
    List<HomeBannerBean> banners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_data_board, container, false);
        // Fills every @BindView field and hooks the @OnClick handler; this has to run before
        // initData, which writes to those fields and configures the banner.
        unbinder = ButterKnife.bind(this, view);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);



        HomeActivity activity = (HomeActivity)getActivity();


        viewModel = new UserViewModel(getActivity());
        initData();
        return view;
    }

    /**
     * Issues three requests through the view model and then configures the banner; each Consumer
     * updates the UI when its result arrives.
     */
    public void initData(){

        viewModel.getHomeDataBoard(new Consumer<HomeDataBoardBean>() {
            @Override
            public void accept(HomeDataBoardBean bean) throws Exception {

                // Appending an empty string turns each value into its text form, so a weight of
                // 12.5 is shown as 12.5.
                tv_total_jg.setText(bean.getJgTotalWeight() + "");
                tv_total_points.setText(bean.getSczdNum()+"");
                tv_total_dz.setText(bean.getSjdzNum()+"");
                tv_total_lt.setText(bean.getLtdyNum()+"");
                tv_total_cz.setText(bean.getWlczNum()+"");
                tv_total_sb.setText(bean.getDeviceNum()+"");
                tv_village_user_count.setText(bean.getCglyNum()+"");

            }
        });


        viewModel.getHomeBanner("mobile-index-banner", new Consumer<List<HomeBannerBean>>() {
            @Override
            public void accept(List<HomeBannerBean> homeBannerBeans) throws Exception {

                // Clearing then adding keeps the list object the adapter was given, so
                // notifyDataSetChanged redraws with the new entries; an empty result leaves the
                // banner with nothing to show.
                banners.clear();
                banners.addAll(homeBannerBeans);

                banner.getAdapter().notifyDataSetChanged();
            }
        });

        viewModel.getPointInfo(new Consumer<ArrayList<PointsBean>>() {
            @Override
            public void accept(ArrayList<PointsBean> pointsBeans) throws Exception {
                // The point list itself is not used. This reply only hides the host's progress
                // indicator, and the null check skips that when the fragment is no longer attached
                // to an activity.
                HomeActivity homeActivity = (HomeActivity)getActivity();
                if (homeActivity == null)
                    return;
                homeActivity.setProgressVisible(false);

            }
        });

        // Ties the banner to this fragment's lifecycle, gives the adapter the shared banners list,
        // and adds a rectangle indicator and a click listener.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter(getContext(), banners))
                .setIndicator(new RectangleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        HomeBannerBean bannerBean = banners.get(position);
                        if (bannerBean.getJumpUrl() != null && (bannerBean.getJumpUrl().startsWith("http://") || bannerBean.getJumpUrl().startsWith("https://"))) {
                            Intent intent = new Intent();
                            intent.setClass(DataBoardSubFragment.this.getActivity(), EmptyWebActivity.class);
                            intent.putExtra(EmptyWebActivity.WEBURL, bannerBean.getJumpUrl());
                            startActivity(intent);

                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; a second call would throw because the binding
        // keeps no target after the first.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_see_detail,R.id.ll_cgly,R.id.tv_jz,R.id.tv_sbsc})
    public void onViewClicked(View view) {
        // All four views listed in @OnClick arrive here and are told apart by id.
        switch (view.getId()) {

            case R.id.tv_see_detail:
                HomeActivity homeActivity = (HomeActivity)getActivity();
                // The indicator stays visible until the device reply comes back and the callback
                // hides it again.
                homeActivity.setProgressVisible(true);
                viewModel.getHomeDataBoardDevice(new Consumer<List<HomeDataBoardDeviceBean>>() {
                    @Override
                    public void accept(List<HomeDataBoardDeviceBean> homeDataBoardDeviceBeans) throws Exception {
                        ((HomeActivity)getActivity()).setProgressVisible(false);

                        // Builds one flat list for the dialog: groups A (children a1, a2) and B
                        // (no children) become A, a1, a2, B.
                        List<HomeDataBoardDeviceBean> datas = new ArrayList<>();

                        // Flatten each device group followed by its children
                        for(HomeDataBoardDeviceBean bean : homeDataBoardDeviceBeans)
                        {
                            datas.add(bean);
                            if(bean.getChildren() != null && bean.getChildren().size() > 0 )
                                datas.addAll(bean.getChildren());
                        }
                        new ActiveDeviceDialog(getContext())
                                .show(datas);
                    }
                });
                break;
            case R.id.ll_cgly:
                // Navigates by an ARouter path string; the screen opened is whatever is registered
                // under that path.
                ARouter.getInstance()
                        .build("/app/home/village/Active/List").navigation();
                break;
            case R.id.tv_jz:
                // Both web cases pass a URL constant from HttpConfig to EmptyWebActivity.show
                // instead of building an Intent here.
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_bookKeepList);
                break;
            case R.id.tv_sbsc:
                EmptyWebActivity.show(getActivity(), HttpConfig.H5_equipmentMall);
                break;
        }
    }
    private void showEmputyUI(){

    }
}
