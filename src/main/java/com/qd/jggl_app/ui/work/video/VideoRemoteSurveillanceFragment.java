/*
 * Lists the monitoring cameras of the selected project in pages of ten and plays a camera's live
 * stream inside its row. When the fragment first becomes visible, it loads the project list and
 * uses the first project as the filter. A filter-tree event or a sticky RefreshEvent resets paging
 * to page one and reloads. Clicking a row's start or retry control rebinds that row's views to
 * shared fields, fetches a preview URL and starts the single HikVideoPlayer on a worker thread.
 * Player callbacks update the row on the UI thread and record the result in mPlayerStatus. The
 * TextureView listener stops playback when the surface goes away and restarts it when the surface
 * returns.
 */
package com.qd.jggl_app.ui.work.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.hikvision.open.hikvideoplayer.CustomRect;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.event.RefreshVideoFilterTreeEvent;
import com.qd.jggl_app.ui.work.adpter.video.VideoRemoteSurveillanceAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.RefreshEvent;
import com.qd.jggl_app.ui.work.model.VideoRemoteSurveillanceItemInfo;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.PlayWindowContainer;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRemoteSurveillanceFragment extends BaseLazyFragment implements HikVideoPlayerCallback, TextureView.SurfaceTextureListener {

    AppCompatActivity activity;

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.tv_filter_position)
    AppCompatTextView tvFilterPosition;

    Unbinder unbinder;


    VideoViewModel viewModel;

    /**
     * Current project filter. It is replaced by the first project on first visibility or by a
     * filter-tree event, and it is read by paging, the detail route and the filter button.
     */
    FilterItemInfo zeroFilter = new FilterItemInfo();
    /**
     * Next page to request; it starts at 1, is reset to 1 by each refresh, and goes up after each
     * page whose response is accepted.
     */
    int pageNo = 1;
    VideoRemoteSurveillanceAdapter adapter;
    /**
     * Views of the row started last; they are reassigned on each start or retry click and used by
     * startRealPlay and the player callbacks.
     */
    TextureView surfaceView;
    ProgressBar progress_bar;
    LinearLayout ll_progress, ll_start;
    TextView tv_prompt;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_record;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new VideoViewModel(context);
        // Assumes the host is a VideoSurveillanceActivity, and any other host fails this cast; the
        // system-UI helpers work on this activity's window and action bar.
        mContext = (VideoSurveillanceActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoRemoteSurveillanceAdapter(Collections.emptyList(), (VideoSurveillanceActivity) getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        // Load-more requests use the current filter and whatever page pageNo currently holds.
        adapter.setOnLoadMoreListener(() -> requestData(zeroFilter), recyclerView);
        // One player instance serves every row, with hardware decoding on and smart detection off.
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        mPlayer.setHardDecodePlay(true);
        mPlayer.setSmartDetect(false);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Row views are looked up again on each start or retry click, so the playback,
            // progress and zoom fields always point at the row last started.
            if (view1.getId() != R.id.rl_more) {
                View root = adapter1.getViewByPosition(position, R.id.rootView);
                progress_bar = root.findViewById(R.id.progress_bar);
                ll_progress = root.findViewById(R.id.ll_progress);
                // The previous row's TextureView stops reporting to this fragment, so only the
                // newest row's surface events can stop or restart playback.
                if (surfaceView != null) {
                    surfaceView.setSurfaceTextureListener(null);
                }
                surfaceView = root.findViewById(R.id.texture_view);
                surfaceView.setSurfaceTextureListener(this);
                tv_prompt = root.findViewById(R.id.tv_load_fail);
                frameLayout = root.findViewById(R.id.frame_layout);
                digitalScaleText = root.findViewById(R.id.digital_scale_text);
                ll_start = root.findViewById(R.id.ll_start);
                // Opening digital zoom from the row's container toggles zoom through
                // executeDigitalZoom.
                frameLayout.setOnDigitalListener(new PlayWindowContainer.OnDigitalZoomListener() {
                    @Override
                    public void onDigitalZoomOpen() {
                        executeDigitalZoom();
                    }
                });
            }
            // The more button opens the detail screen, passing the camera's index code, id and
            // level along with the current project's code, id and title.
            if (view1.getId() == R.id.rl_more) {
                ARouter.getInstance().build("/app/workVideo/DetailActivity")
                        .withString("indexCode", ((VideoRemoteSurveillanceItemInfo)
                                adapter1.getItem(position)).getIndexCode())
                        .withString("id", ((VideoRemoteSurveillanceItemInfo) adapter1.getItem(position)).getId())
                        .withString("level", ((VideoRemoteSurveillanceItemInfo) adapter1.getItem(position)).getLevel())
                        .withString("projectCode", zeroFilter.getCode())
                        .withString("projectId", zeroFilter.getId())
                        .withString("projectTitle", zeroFilter.getTitle())
                        .navigation();
            } else if (view1.getId() == R.id.ll_start) {
                if (!((VideoRemoteSurveillanceItemInfo) adapter1.getItem(position)).getStatus().equals("1")) {
                    ToastUtil.showMessage(mContext, "监控已离线");
                }
                // Fetches a preview URL for the camera's index code. An empty URL leaves the row
                // unchanged; any other URL is stored in mUri and playback starts on the row's
                // current surface texture.
                viewModel.QueryCameramanagerPreviewurls(((VideoRemoteSurveillanceItemInfo) adapter1.getItem(position)).getIndexCode(), videoUrl -> {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mUri = videoUrl;
                        startRealPlay(surfaceView.getSurfaceTexture());
                    }
                });
            } else if (view1.getId() == R.id.tv_load_fail) {
                viewModel.QueryCameramanagerPreviewurls(((VideoRemoteSurveillanceItemInfo) adapter1.getItem(position)).getIndexCode(), videoUrl -> {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mUri = videoUrl;
                        startRealPlay(surfaceView.getSurfaceTexture());
                    }
                });
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        ((VideoSurveillanceActivity) getActivity()).setProgressVisible(true);
        viewModel.getTroubleProjecyByModuleName("MODULE_MENU_PATH_VIDEO_MONITOR",
                filterItemInfos -> {
                    if (!CollectionUtils.isEmpty(filterItemInfos)) {
                        zeroFilter = filterItemInfos.get(0);
                        tvFilterPosition.setText(zeroFilter.getTitle());
                        requestData(zeroFilter);
                    } else {
                        ((VideoSurveillanceActivity) getActivity()).setProgressVisible(false);
                    }
                });
    }

    private void showEmputyUI() {
        //判空
        if (null != adapter) {
            // Set on the adapter before the empty first page is applied, so the list shows this
            // layout instead of rows.
            View view = View.inflate(getActivity(), R.layout.adapter_emputy_view, null);
            adapter.setEmptyView(view);
        }
    }

    /**
     * Requests page pageNo, ten items at a time, for the given filter; a null filter does nothing.
     * The page number is captured so that a response for a page that is no longer current is
     * dropped. For example, if a refresh sets pageNo to 1 while page 3 is loading, page 3's result
     * no longer matches and is ignored, although the progress indicator is still hidden.
     */
    private void requestData(FilterItemInfo zeroFilter) {
        if (zeroFilter == null) {
            return;
        }
        final int requestPage = pageNo;
        viewModel.getVideoQueryWorkSiteMonitoring(zeroFilter, requestPage, 10, videoRemoteSurveillanceItemInfos -> {
            ((VideoSurveillanceActivity) getActivity()).setProgressVisible(false);
            if (requestPage != this.pageNo) {
                return;
            }
            // Page one replaces the list and shows the empty view when it has no items. Later
            // pages are appended, and a page with fewer than ten items ends load-more: 7 items on
            // page 3 marks the end, while 10 lets another load follow.
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(videoRemoteSurveillanceItemInfos)) {
                    showEmputyUI();
                }
                adapter.setNewData(videoRemoteSurveillanceItemInfos);
                pageNo++;
                adapter.loadMoreComplete();
            } else {
                pageNo++;
                adapter.addData(videoRemoteSurveillanceItemInfos);
                if (videoRemoteSurveillanceItemInfos.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped before the bindings are released, since the player callbacks touch
        // the row views.
        mPlayer.stopPlay();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshVideoFilterTreeEvent event) {
        // Only events of type 1 change the filter, matching the type 1 this fragment passes when
        // it opens the filter tree. The new filter takes effect at once, but the reset to page one
        // and the reload wait 500 ms on a Handler.
        if (event.getType() == 1) {
            zeroFilter = event.getFilterItemInfo();
            new Handler().postDelayed(() -> {
                pageNo = 1;
                // The delayed reload may run after unbind has cleared the title view, so the view
                // is checked for null.
                if (tvFilterPosition != null) {
                    tvFilterPosition.setText(zeroFilter.getTitle());
                }
                requestData(zeroFilter);
            }, 500);
            // Drops any sticky FilterItemInfo event so that later subscribers do not receive it
            // again.
            EventBus.getDefault().removeStickyEvent(FilterItemInfo.class);
        }
    }

    /**
     * Sticky with priority 200: a RefreshEvent posted before registration is still delivered on
     * register, which resets paging to page one and reloads with the current filter.
     */
    @Subscribe(priority = 200, sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent refreshEvent) {
        pageNo = 1;
        requestData(zeroFilter);
    }


    @OnClick(R.id.tv_filter_position)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_filter_position) {
            ARouter.getInstance().build("/app/work/filter/tree")
                    .withString("projectId", zeroFilter.getId())
                    .withString("modulename", "spjk")
                    .withBoolean("isAll", true)
                    .withInt("type", 1)
                    .navigation();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the player container and shows or hides the system bars to match the new
        // orientation.
        layoutViews();
    }

    private PlayWindowContainer frameLayout;
    private String mUri;
    private HikVideoPlayer mPlayer;
    /**
     * 电子放大相关
     */
    protected TextView digitalScaleText;
    private DecimalFormat mDecimalFormat;
    private boolean mDigitalZooming = false;

    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;

    private AppCompatActivity mContext;

    /**
     * Marks the player as loading, shows the row's progress, and hides the retry prompt and start
     * button. The blocking startRealPlay call runs on a new thread. A false return is reported
     * through onPlayerStatus as FAILED with the player's last error, so the row shows the same
     * failure state as a callback failure.
     */
    private void startRealPlay(SurfaceTexture surfaceView) {
        mPlayerStatus = PlayerStatus.LOADING;
        progress_bar.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.VISIBLE);
        tv_prompt.setVisibility(View.GONE);
        ll_start.setVisibility(View.GONE);
        mPlayer.setSurfaceTexture(surfaceView);

        new Thread(() -> {
            boolean preparePlay = mPlayer.startRealPlay(mUri, this);
            if (!preparePlay) {
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            }
        }).start();
    }

    /**
     * 执行电子放大操作
     */
    final void executeDigitalZoom() {
        // Toggles digital zoom. The first call attaches a scale listener and shows "1.0X"; the
        // next call removes the listener, hides the label and closes zoom on the player.
        if (mPlayerStatus != PlayerStatus.SUCCESS) {
            ToastUtil.showMessage(getActivity(), "没有视频在播放");
        }
        if (null == mDecimalFormat) {
            mDecimalFormat = new DecimalFormat("0.0");
        }
        if (!mDigitalZooming) {
            frameLayout.setOnScaleChangeListener(new PlayWindowContainer.OnDigitalScaleChangeListener() {
                @Override
                public void onDigitalScaleChange(float scale) {
                    // Pinching below 1x while zoomed turns zoom off through the same toggle.
                    // Scales of 1 or more are shown with one decimal place, e.g. 1.26 shows as
                    // "1.3X".
                    if (scale < 1 && mDigitalZooming) {
                        executeDigitalZoom();
                    }
                    if (scale >= 1) {
                        digitalScaleText.setText(MessageFormat.format("{0}X", mDecimalFormat.format(scale)));
                    }
                }

                @Override
                public void onDigitalRectChange(CustomRect dispRegion, CustomRect realRegion) {
                    // Each region change is passed to the player so the displayed area follows the
                    // gesture.
                    mPlayer.openDigitalZoom(dispRegion, realRegion);
                }
            });
            ToastUtil.showMessage(getActivity(), "电子放大开启");
            mDigitalZooming = true;
            digitalScaleText.setVisibility(View.VISIBLE);
            digitalScaleText.setText(MessageFormat.format("{0}X", mDecimalFormat.format(1.0)));
        } else {
            ToastUtil.showMessage(getActivity(), "电子放大关闭");
            mDigitalZooming = false;
            digitalScaleText.setVisibility(View.GONE);
            frameLayout.setOnScaleChangeListener(null);
            mPlayer.closeDigitalZoom();
        }
    }


    /**
     * In portrait, the system bars are shown and the container height is set to 250 dp. In
     * landscape, the bars are hidden and the container uses the full screen height.
     */
    public void layoutViews() {
        ViewGroup.LayoutParams videoParams = frameLayout.getLayoutParams();
        if (ScreenUtils.isPortrait()) {
            showSystemUI();
            videoParams.height = SizeUtils.dp2px(250f);
            showOrHideControlArea(true);

        } else if (ScreenUtils.isLandscape()) {
            hideSystemUI();
            showOrHideControlArea(false);
            videoParams.height = ScreenUtils.getScreenHeight();
        }
    }

    private void hideSystemUI() {
        ActionBar actionBar = mContext.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View decorView = mContext.getWindow().getDecorView();
        // Immersive sticky mode with hidden navigation and status bars needs API 19, hence the
        // KITKAT check; the window fullscreen flag is added on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showSystemUI() {
        ActionBar actionBar = mContext.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        View decorView = mContext.getWindow().getDecorView();
        // Shows the system bars by removing all the flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Resetting to VISIBLE clears the immersive flags; the window fullscreen flag is
            // cleared separately on every version.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * The player reports from its own thread, and the worker in startRealPlay calls this method
     * too, so all view changes run on the UI thread. Every status hides the progress and allows
     * zoom only on SUCCESS. FAILED and EXCEPTION show the retry prompt, and EXCEPTION also stops
     * the player.
     */
    @Override
    public void onPlayerStatus(Status status, int err) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress_bar.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                frameLayout.setAllowOpenDigitalZoom(status == Status.SUCCESS);
                switch (status) {
                    case FAILED:
                        mPlayerStatus = PlayerStatus.FAILED;
                        tv_prompt.setVisibility(View.VISIBLE);
                        break;
                    case SUCCESS:
                        ll_start.setVisibility(View.GONE);
                        mPlayerStatus = PlayerStatus.SUCCESS;
                        tv_prompt.setVisibility(View.GONE);
                        //keep the screen on during playing
                        surfaceView.setKeepScreenOn(true);

                        break;
                    case EXCEPTION:
                        mPlayerStatus = PlayerStatus.EXCEPTION;
                        mPlayer.stopPlay();
                        tv_prompt.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture,
                                            int width, int height) {

    }

    /**
     * A playing stream is marked STOPPING and stopped, which lets onSurfaceTextureAvailable resume
     * it later. Returning false tells the TextureView not to release the texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
                                          int width, int height) {
        // Only a stream stopped by surface loss restarts, using the stored URL; idle, loading or
        // failed players are left alone.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            startRealPlay(surfaceView.getSurfaceTexture());
        }
    }


    private void showOrHideControlArea(boolean show) {

    }
}
