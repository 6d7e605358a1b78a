/*
 * Runs one camera screen. onCreate reads the route and intent extras, sets up the player and the
 * history list, then asks VideoViewModel for the camera info and the first history page. Tapping
 * start or retry fetches a preview URL for indexCode, and startRealPlay hands it to the Hik player
 * on a worker thread. The player answers through onPlayerStatus, which updates mPlayerStatus and
 * the overlay views on the UI thread. The TextureView callbacks stop a playing stream when its
 * surface is destroyed and restart it from mUri when a new surface appears, while digital zoom and
 * the report snapshot need mPlayerStatus to be SUCCESS.
 */
package com.qd.jggl_app.ui.work.video;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.hikvision.open.hikvideoplayer.CustomRect;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.router.RouterActivityPath;
import com.qd.jggl_app.ui.work.adpter.video.VideoHistoryWaringAdapter;
import com.qd.jggl_app.ui.work.model.VideoCamerDetailInfo;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.PlayWindowContainer;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;

/**
 * 监控详情: one camera (extras "id", "indexCode", "level", and the project it was listed under:
 * "projectCode", "projectId", "projectTitle"). It plays the live stream as the camera list rows
 * do, with digital zoom, shows the camera's info and its warning history page by page, and reports
 * a warning from this camera with a snapshot of the picture.
 */
public class VideoDetailActivity extends BaseActivity implements HikVideoPlayerCallback, TextureView.SurfaceTextureListener {

    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.frame_layout)
    PlayWindowContainer frameLayout;
    @BindView(R.id.texture_view)
    TextureView textureView;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.result_hint_text)
    TextView resultHintText;
    @BindView(R.id.digital_scale_text)
    TextView digitalScaleText;
    @BindView(R.id.tv_camera_name)
    AppCompatTextView tvCameraName;
    @BindView(R.id.tv_circle)
    AppCompatTextView tvCircle;
    @BindView(R.id.tv_trouble_level)
    AppCompatTextView tvTroubleLevel;
    @BindView(R.id.tv_camera_status)
    AppCompatTextView tvCameraStatus;
    @BindView(R.id.tv_project_name)
    AppCompatTextView tvProjectName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_report)
    AppCompatButton btnReport;

    /**
     * The level shown before the camera info arrives; a non-empty level from the camera info later
     * replaces it on screen.
     */
    @Autowired(name = "level")
    String level;
    /**
     * Preview key for the stream. When it is empty it is filled from the camera info, and until
     * then start and retry do nothing.
     */
    @Autowired(name = "indexCode")
    String indexCode;
    /**
     * Camera record id; when it is empty, neither the camera info nor the history is requested.
     */
    @Autowired(name = "id")
    String id;
    /**
     * Sent by the camera list with the three route extras; read from the intent.
     */
    String projectCode;
    String projectId;
    String projectTitle;

    VideoViewModel viewModel;
    VideoHistoryWaringAdapter adapter;
    /**
     * Null until the camera info arrives, so onViewClicked and reportWarning check it before use.
     */
    VideoCamerDetailInfo cameraInfo;
    /**
     * The next history page to request.
     */
    int pageNo = 1;

    /**
     * Created once in onCreate and reused for every start, stop, zoom and snapshot.
     */
    private HikVideoPlayer mPlayer;
    /**
     * Preview URL from the last successful request; a restart after the surface returns reuses it
     * without asking again.
     */
    private String mUri;
    /**
     * Zoom, snapshot, the surface callbacks and onDestroy read this to decide what they may do.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;
    /**
     * Created on the first zoom; the "0.0" pattern turns a scale of 2 into "2.0".
     */
    private DecimalFormat mDecimalFormat;
    /**
     * True from the moment zoom is switched on until closeDigitalZoom runs. closeDigitalZoom
     * returns at once when it is false, so every non-success status can call it.
     */
    private boolean mDigitalZooming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // ButterKnife binds first and ARouter then fills level, indexCode and id. The project
        // extras are read directly below, so every value is set before showLevel and the requests
        // run.
        ARouter.getInstance().inject(this);
        projectCode = getIntent().getStringExtra("projectCode");
        projectId = getIntent().getStringExtra("projectId");
        projectTitle = getIntent().getStringExtra("projectTitle");
        viewModel = new VideoViewModel(this);

        toolbar.getCenterTextView().setText(getString(R.string.txt_video_detail_title));
        toolbar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressed();
            }
        });

        // The route's level shows at once; requestCamera may overwrite it later.
        showLevel(level);
        tvProjectName.setText(TextUtils.isEmpty(projectTitle) ? "--" : projectTitle);

        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        // Both player settings are made before any start, because startRealPlay reuses this one
        // player.
        mPlayer.setHardDecodePlay(true);
        mPlayer.setSmartDetect(false);
        // Surface create and destroy events drive the stop and restart in the TextureView
        // callbacks below.
        textureView.setSurfaceTextureListener(this);
        // The frame's digital gesture toggles zoom through executeDigitalZoom.
        frameLayout.setOnDigitalListener(this::executeDigitalZoom);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt(this, 8), ContextCompat.getColor(this, R.color.color_F0F1F5)));
        // Rows open the warning's detail themselves.
        adapter = new VideoHistoryWaringAdapter(Lists.newArrayList());
        recyclerView.setAdapter(adapter);
        // Load-more calls requestHistory, which asks for pageNo; pageNo has already moved past the
        // last loaded page.
        adapter.setOnLoadMoreListener(this::requestHistory, recyclerView);

        // Camera info and history page 1 are requested independently, and either may answer first.
        requestCamera();
        requestHistory();
    }

    private void requestCamera() {
        // Without a camera id there is nothing to look up, so the screen keeps the route values.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        viewModel.QueryWorkCameraInfoById(id, info -> {
            // A null answer leaves everything as the route set it.
            if (info == null) {
                return;
            }
            cameraInfo = info;
            tvCameraName.setText(TextUtils.isEmpty(info.getCameraName()) ? "--" : info.getCameraName());
            // "1" is shown as online and any other status, including null, as offline; the colour
            // and the hint follow the same test.
            tvCameraStatus.setText("1".equals(info.getStatus()) ? "在线" : "离线");
            tvCameraStatus.setTextColor(ContextCompat.getColor(this, "1".equals(info.getStatus()) ? R.color.color_0D952F : R.color.color_FF969799));
            resultHintText.setText("1".equals(info.getStatus()) ? "点击加载视频" : "监控已离线");
            // Only a non-empty level replaces the route's one, and showLevel ignores values other
            // than red, orange and "0".
            if (!TextUtils.isEmpty(info.getLevel())) {
                showLevel(info.getLevel());
            }
            // The route's indexCode takes precedence; the camera's own code is used only when none
            // came with the route, so start can still work on screens opened without it.
            if (TextUtils.isEmpty(indexCode)) {
                indexCode = info.getIndexCode();
            }
            // The list's project is kept; the camera's own fills in when none was given.
            String project = !TextUtils.isEmpty(info.getProjectName()) ? info.getProjectName() : info.getProjectCode_dictText();
            if (TextUtils.isEmpty(projectTitle) && !TextUtils.isEmpty(project)) {
                projectTitle = project;
                tvProjectName.setText(project);
            }
            // Project code and id follow the same rule, and only the warning report uses them.
            if (TextUtils.isEmpty(projectCode)) {
                projectCode = info.getProjectCode();
            }
            if (TextUtils.isEmpty(projectId)) {
                projectId = info.getProjectId();
            }
        });
    }

    /**
     * Page 1 replaces the rows (empty view when there are none); later pages append, and a short
     * page ends load-more.
     */
    private void requestHistory() {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The page is captured so the callback can spot a stale answer. If two requests for page 1
        // are in flight, the first answer raises pageNo to 2 and the second, still carrying 1, is
        // dropped.
        final int requestPage = pageNo;
        viewModel.VideoQueryWarningInfoList(id, requestPage, 10, list -> {
            if (requestPage != pageNo) {
                return;
            }
            if (requestPage == 1) {
                if (CollectionUtils.isEmpty(list)) {
                    adapter.setEmptyView(View.inflate(this, R.layout.adapter_half_empty_view, null));
                }
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // pageNo advances only after an accepted answer, so a dropped answer leaves the same
            // page to request again.
            pageNo++;
            // With 10 rows per page, 7 rows end load-more while exactly 10 keep it open. A total
            // that is a multiple of 10 therefore costs one more request, which comes back short.
            if (list == null || list.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        });
    }

    /**
     * Same colours and names as the camera list: red, orange, "0" normal.
     */
    private void showLevel(String level) {
        // Null or empty leaves the circle colour and the level text as they were.
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // Values not listed match no case and change nothing.
        switch (level) {
            case "red":
                tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FF521E));
                tvTroubleLevel.setText("红色警告");
                break;
            case "orange":
                tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_FC8C14));
                tvTroubleLevel.setText("橙色警告");
                break;
            case "0":
                tvCircle.setTextColor(ContextCompat.getColor(this, R.color.color_0D952F));
                tvTroubleLevel.setText("正常");
                break;
        }
    }

    @OnClick({R.id.ll_start, R.id.tv_load_fail, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start:
            case R.id.tv_load_fail:
                // The offline toast does not return, so the preview URL is still requested for an
                // offline camera.
                if (cameraInfo != null && !"1".equals(cameraInfo.getStatus())) {
                    ToastUtil.showMessage(this, "监控已离线");
                }
                // Without an indexCode, for instance before the camera info supplies one, the tap
                // does nothing.
                if (TextUtils.isEmpty(indexCode)) {
                    return;
                }
                viewModel.QueryCameramanagerPreviewurls(indexCode, videoUrl -> {
                    // An empty URL leaves the overlay as it is. A non-empty one is kept in mUri
                    // and played on the view's current surface.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mUri = videoUrl;
                        startRealPlay(textureView.getSurfaceTexture());
                    }
                });
                break;
            case R.id.btn_report:
                reportWarning();
                break;
        }
    }

    /**
     * Opens the warning report filled with this camera and its project. While the stream plays, the
     * current picture goes along as picPath, which the report screen uploads as its first photo.
     */
    private void reportWarning() {
        String picPath = null;
        // A snapshot is tried only while the stream plays. In any other state, or when the capture
        // fails, picPath stays null and the report opens without a picture.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            // The external cache is used when there is one, otherwise the internal cache; the
            // timestamp gives each capture its own name.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File picture = new File(dir, "snapshot_" + System.currentTimeMillis() + ".jpg");
            if (mPlayer.capturePicture(picture.getAbsolutePath())) {
                picPath = picture.getAbsolutePath();
            }
        }
        // Null before the camera info arrives.
        String cameraName = cameraInfo == null ? null : cameraInfo.getCameraName();
        // The camera id goes out as both id and cameraInfoId, and indexCode goes out as code.
        ARouter.getInstance().build(RouterActivityPath.Work.PAGER_WOEK_VIDEO_VIDEOREPORT_WARNING)
                .withString("id", id)
                .withString("code", indexCode)
                .withString("cameraInfoId", id)
                .withString("cameraName", cameraName)
                .withString("projectId", projectId)
                .withString("projectCode", projectCode)
                .withString("projectTitle", projectTitle)
                .withString("picPath", picPath)
                .navigation();
    }

    /**
     * LOADING first; the player is started off the main thread and a refused start is reported as
     * FAILED through onPlayerStatus.
     */
    private void startRealPlay(SurfaceTexture surfaceTexture) {
        // State and overlay change before the worker starts, so during loading the start and retry
        // views are hidden and cannot be tapped again.
        mPlayerStatus = PlayerStatus.LOADING;
        progressBar.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        tvLoadFail.setVisibility(View.GONE);
        llStart.setVisibility(View.GONE);
        mPlayer.setSurfaceTexture(surfaceTexture);
        // The URL is copied so the worker plays the value current at this call, even if mUri
        // changes meanwhile.
        String uri = mUri;
        new Thread(() -> {
            // Each start gets a new thread, and this activity is passed as the callback that later
            // receives the player's statuses.
            boolean preparePlay = mPlayer.startRealPlay(uri, this);
            if (!preparePlay) {
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            }
        }).start();
    }

    /**
     * Toggles digital zoom: on, it follows the frame's pinch and drag; off, the player shows the
     * whole picture again.
     */
    final void executeDigitalZoom() {
        // Zoom needs a playing stream; onPlayerStatus likewise lets the frame open zoom only on
        // SUCCESS.
        if (mPlayerStatus != PlayerStatus.SUCCESS) {
            ToastUtil.showMessage(this, "没有视频在播放");
            return;
        }
        if (null == mDecimalFormat) {
            mDecimalFormat = new DecimalFormat("0.0");
        }
        // The first call switches zoom on and the next one switches it off.
        if (!mDigitalZooming) {
            frameLayout.setOnScaleChangeListener(new PlayWindowContainer.OnDigitalScaleChangeListener() {
                @Override
                public void onDigitalScaleChange(float scale) {
                    // Pinching below 1x while zoomed runs this same method again, which takes the
                    // off branch.
                    if (scale < 1 && mDigitalZooming) {
                        executeDigitalZoom();
                    }
                    // Scales from 1 up show as, for example, "2.0X"; values below 1 leave the
                    // label unchanged.
                    if (scale >= 1) {
                        digitalScaleText.setText(MessageFormat.format("{0}X", mDecimalFormat.format(scale)));
                    }
                }

                @Override
                public void onDigitalRectChange(CustomRect dispRegion, CustomRect realRegion) {
                    // The frame's display and source rectangles are passed straight to the player.
                    mPlayer.openDigitalZoom(dispRegion, realRegion);
                }
            });
            ToastUtil.showMessage(this, "电子放大开启");
            mDigitalZooming = true;
            digitalScaleText.setVisibility(View.VISIBLE);
            // The label starts at "1.0X".
            digitalScaleText.setText(MessageFormat.format("{0}X", mDecimalFormat.format(1.0)));
        } else {
            closeDigitalZoom();
        }
    }

    private void closeDigitalZoom() {
        // Returns at once when zoom is already off, so repeated calls only toast and reset once.
        if (!mDigitalZooming) {
            return;
        }
        ToastUtil.showMessage(this, "电子放大关闭");
        mDigitalZooming = false;
        digitalScaleText.setVisibility(View.GONE);
        // The frame's scale listener is removed before the player leaves zoom, so no further
        // rectangles reach the player.
        frameLayout.setOnScaleChangeListener(null);
        mPlayer.closeDigitalZoom();
    }

    @Override
    public void onPlayerStatus(Status status, int errorCode) {
        // May come from the starting thread, so the views change on the UI thread.
        Utils.runOnUiThread(() -> {
            // By the time this runs, the activity may be finishing or its views may have been
            // nulled by unbind; in either case nothing is touched.
            if (isFinishing() || progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            llProgress.setVisibility(View.GONE);
            // Zoom gestures are enabled only for SUCCESS and turned off for every other status.
            frameLayout.setAllowOpenDigitalZoom(status == Status.SUCCESS);
            switch (status) {
                case SUCCESS:
                    mPlayerStatus = PlayerStatus.SUCCESS;
                    llStart.setVisibility(View.GONE);
                    tvLoadFail.setVisibility(View.GONE);
                    textureView.setKeepScreenOn(true);
                    break;
                case FAILED:
                    mPlayerStatus = PlayerStatus.FAILED;
                    tvLoadFail.setVisibility(View.VISIBLE);
                    break;
                case EXCEPTION:
                    mPlayerStatus = PlayerStatus.EXCEPTION;
                    // Only EXCEPTION stops the player here; FAILED shows retry without a stop.
                    mPlayer.stopPlay();
                    tvLoadFail.setVisibility(View.VISIBLE);
                    break;
                default:
                    // The stream ended: back to the start prompt.
                    mPlayerStatus = PlayerStatus.IDLE;
                    llStart.setVisibility(View.VISIBLE);
                    break;
            }
            // Any non-success status ends zoom and lets the screen sleep again.
            if (status != Status.SUCCESS) {
                closeDigitalZoom();
                textureView.setKeepScreenOn(false);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A stream stopped because the surface went away starts again on the new one.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            // mUri still holds the earlier URL, so no new preview request is needed.
            startRealPlay(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Only a playing stream becomes STOPPING. A loading or failed stream is left alone and is
        // not restarted when the surface returns.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
        }
        // Returning false leaves the release of the SurfaceTexture to the app rather than the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    protected void onDestroy() {
        // Only the states in which the player may be running are stopped; a STOPPING stream was
        // already stopped when its surface went away.
        if (mPlayer != null && (mPlayerStatus == PlayerStatus.SUCCESS || mPlayerStatus == PlayerStatus.LOADING)) {
            mPlayer.stopPlay();
        }
        mPlayerStatus = PlayerStatus.IDLE;
        super.onDestroy();
    }
}
