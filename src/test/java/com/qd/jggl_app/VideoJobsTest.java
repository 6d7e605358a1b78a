/*
 * Robolectric tests that drive the video surveillance module end to end: each test logs in, routes
 * into the module home and then works the camera list, live view, camera detail, warning list,
 * warning detail, elimination and review, warning reporting and the warning content picker.
 * Navigation goes through AppDriver, which hands back started intents or activities, and the
 * results are checked against the screens and against the tables of the driver's server, read
 * through Data. The private helpers at the end find rows in BaseQuickAdapter lists, answer the
 * project tree through its JavaScript bridge, pick spinner and dialog entries, and add album
 * photos as a user would. The one shared state is the EventBus default instance, which is cleared
 * before every test.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.work.FilterTreeActivity;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.video.VideoDetailActivity;
import com.qd.jggl_app.ui.work.video.VideoHandleActivity;
import com.qd.jggl_app.ui.work.video.VideoIntroductionFragment;
import com.qd.jggl_app.ui.work.video.VideoRecordFragment;
import com.qd.jggl_app.ui.work.video.VideoRemoteSurveillanceFragment;
import com.qd.jggl_app.ui.work.video.VideoReportWarningActivity;
import com.qd.jggl_app.ui.work.video.VideoSurveillanceActivity;
import com.qd.jggl_app.ui.work.video.VideoWarningDetailActivity;
import com.qd.jggl_app.ui.work.video.VideoWarningDoFragment;
import com.qd.jggl_app.ui.work.video.WaringContentActivity;
import com.qd.jggl_app.util.MMKVUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** Video surveillance, cameras, live view, warnings, handling, reporting, warning content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VideoJobsTest {

    /**
     * Project answers fed to the tree's bridge. The id matches the projectId extra a list sends
     * ("p1"), and the code is the projectCode that later intents carry ("P01").
     */
    private static final String P02 = "{\"id\":\"p2\",\"code\":\"P02\",\"title\":\"济青高速改扩建二标段\"}";
    private static final String P01 = "{\"id\":\"p1\",\"code\":\"P01\",\"title\":\"济青高速改扩建一标段\"}";

    /**
     * Setting the static field to null makes the next EventBus.getDefault() build a new bus.
     * Without this, subscribers registered by activities of an earlier test would still receive
     * events in this one.
     */
    @Before
    public void freshEventBus() throws Exception {
        // One class loader serves every test: start each with a bus without old screens or sticky events.
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private static, so reflection must open it before it can be set.
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The module home opens on the cameras; 警告处理 shows the warnings, 统计 the H5 page with the token; 上报 reports. */
    @Test
    public void videoHomeSwitchesBetweenItsThreeTabs() {
        // The expected values below come from the server data for project P01 as seen by this
        // account: four cameras and five warnings.
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals("视频监控", ((CommonTitleBar) home.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // rows() waits until the camera adapter has data, so the size check doesn't race the first
        // load.
        assertEquals(4, rows(fragment(home, VideoRemoteSurveillanceFragment.class).getView()).size());

        // The radio buttons drive the pager: btn_do_trouble goes to page 1, btn_hide to page 2 and
        // btn_video back to page 0.
        AppDriver.click(home.findViewById(R.id.btn_do_trouble));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.btn_do_trouble)).isChecked());
        // The counts are in the order total, to do, checking, closed, and 5 = 2 + 2 + 1.
        assertCounts(fragment(home, VideoWarningDoFragment.class).getView(), "5", "2", "2", "1");

        AppDriver.click(home.findViewById(R.id.btn_hide));
        assertEquals(2, pager.getCurrentItem());
        WebView web = web(fragment(home, WebViewFragment.class).getView());
        // The statistics URL is the server base, the page path, modulename=spjk and the token
        // saved in MMKV under "token1". The "" default means a missing token would show up here as
        // an empty token parameter.
        assertEquals(AppDriver.server().baseUrl() + "/pages/aqgl/video/videoStatistics?modulename=spjk&token="
                + MMKVUtils.getInstance().getString("token1", ""), shadowOf(web).getLastLoadedUrl());

        AppDriver.click(home.findViewById(R.id.btn_video));
        assertEquals(0, pager.getCurrentItem());
        // The title bar's right text is the entry to reporting, and the next intent it starts must
        // name the report screen.
        AppDriver.click(((CommonTitleBar) home.findViewById(R.id.toolbar)).getRightTextView());
        assertEquals(VideoReportWarningActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    /** The project's cameras with level and state; a row plays its live stream and zooms digitally; the tree changes project. */
    @Test
    public void cameraRowPlaysLiveVideoAndZoomsDigitally() throws Exception {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        View list = fragment(home, VideoRemoteSurveillanceFragment.class).getView();
        rows(list);
        // Each row is name, level label and prompt. Online cameras invite a tap to load, while the
        // two offline ones show the offline text instead.
        String[][] expected = {{"1号墩塔吊监控", "红色警告", "点击加载视频"}, {"钢筋加工场入口", "橙色警告", "点击加载视频"},
                {"拌合站出料口", "正常", "监控已离线"}, {"项目部大门", "正常", "监控已离线"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(list, i), R.id.camera_name));
            assertEquals(expected[i][1], text(row(list, i), R.id.tv_trouble_level));
            assertEquals(expected[i][2], text(row(list, i), R.id.tv_prompt));
        }
        // Icons are checked by the resource a row's background was created from, so each camera's
        // type and online state map to one drawable.
        assertEquals(R.mipmap.pic_jiankongvedio_qiuji, icon(row(list, 0)));
        assertEquals(R.mipmap.pic_jiankongvedio_qiangji, icon(row(list, 1)));
        assertEquals(R.mipmap.pic_jiankongvedio_offlineqiangji, icon(row(list, 2)));
        assertEquals(R.mipmap.pic_jiankongvedio_offlineqiuji, icon(row(list, 3)));

        View first = row(list, 0);
        // play() supplies a surface and taps start. Playing must request preview URLs and then
        // hide the start, failure and progress views.
        play(first);
        assertTrue(AppDriver.logged("POST /admin/cameramanager/previewurls"));
        assertEquals(View.GONE, first.findViewById(R.id.ll_start).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_load_fail).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_progress).getVisibility());

        TextView scale = first.findViewById(R.id.digital_scale_text);
        // A double tap toggles digital zoom. The first one shows the scale at 1.0X with an "on"
        // toast, and the second one hides it with an "off" toast.
        doubleTap(first.findViewById(R.id.frame_layout));
        assertEquals(View.VISIBLE, scale.getVisibility());
        assertEquals("1.0X", scale.getText().toString());
        assertEquals("电子放大开启", ShadowToast.getTextOfLatestToast());
        doubleTap(first.findViewById(R.id.frame_layout));
        assertEquals(View.GONE, scale.getVisibility());
        assertEquals("电子放大关闭", ShadowToast.getTextOfLatestToast());

        // The camera list asks the tree with type 1, while the warning list asks with type 2, so
        // the same tree page serves both lists.
        Intent tree = openTree(list, "p1", "spjk", true);
        assertEquals(1, tree.getIntExtra("type", 0));
        pickProject(tree, P02);
        // The list reloads asynchronously after the pick, so the test waits for the new first
        // camera before reading the title and the two rows.
        AppDriver.waitUntil(() -> "二标段梁场".equals(text(row(list, 0), R.id.camera_name)));
        assertEquals("济青高速改扩建二标段", text(list, R.id.tv_filter_position));
        assertEquals(2, rowsNow(list).size());
        assertEquals("二标段隧道口", text(row(list, 1), R.id.camera_name));
    }

    /** Rules: no picture without a surface to draw on (retry once it has one); an offline camera gets no address. */
    @Test
    public void liveViewFailsWithoutSurfaceAndForOfflineCameras() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        View list = fragment(home, VideoRemoteSurveillanceFragment.class).getView();
        rows(list);
        View first = row(list, 0);
        // No surface texture is set here, so starting play must fail: the failure text shows, the
        // screen is not kept on and digital zoom stays off.
        AppDriver.click(first.findViewById(R.id.ll_start));
        AppDriver.waitUntil(() -> first.findViewById(R.id.tv_load_fail).getVisibility() == View.VISIBLE);
        assertFalse(first.findViewById(R.id.texture_view).getKeepScreenOn());
        assertFalse(((com.qd.jggl_app.view.PlayWindowContainer) first.findViewById(R.id.frame_layout)).isAllowOpenDigitalZoom());

        ((TextureView) first.findViewById(R.id.texture_view)).setSurfaceTexture(new SurfaceTexture(false));
        AppDriver.click(first.findViewById(R.id.tv_load_fail));
        AppDriver.waitUntil(() -> first.findViewById(R.id.texture_view).getKeepScreenOn());
        assertEquals(View.GONE, first.findViewById(R.id.tv_load_fail).getVisibility());

        // Toasts are reset so that the offline checks only see what this tap produced.
        ShadowToast.reset();
        View offline = row(list, 2);
        ((TextureView) offline.findViewById(R.id.texture_view)).setSurfaceTexture(new SurfaceTexture(false));
        AppDriver.click(offline.findViewById(R.id.ll_start));
        // The offline camera yields two toasts: the latest must be "监控点不在线" and "监控已离线" must also
        // have been shown. The start view stays visible because nothing plays.
        AppDriver.waitUntil(() -> "监控点不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("监控已离线"));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_start).getVisibility());
        assertFalse(offline.findViewById(R.id.texture_view).getKeepScreenOn());
    }

    /** A camera's detail with its info and warning history (rows open the warning); report from the camera with a snapshot. */
    @Test
    public void cameraDetailShowsHistoryAndReportsWithSnapshot() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        View list = fragment(home, VideoRemoteSurveillanceFragment.class).getView();
        rows(list);
        // rl_more opens the camera detail, passing the camera id c1 and the project code of the
        // current project.
        AppDriver.click(row(list, 0).findViewById(R.id.rl_more));
        VideoDetailActivity detail = AppDriver.startNext(VideoDetailActivity.class);
        assertEquals("c1", detail.getIntent().getStringExtra("id"));
        assertEquals("P01", detail.getIntent().getStringExtra("projectCode"));
        View root = detail.getWindow().getDecorView();
        AppDriver.waitUntil(() -> "1号墩塔吊监控".equals(text(root, R.id.tv_camera_name)));
        assertEquals("在线", text(root, R.id.tv_camera_status));
        assertEquals("红色警告", text(root, R.id.tv_trouble_level));
        assertEquals("济青高速改扩建一标段", text(root, R.id.tv_project_name));
        List<?> history = rows(root);
        assertEquals(3, history.size());
        assertEquals("1号墩顶作业人员未系安全带", text(row(root, 0), R.id.tv_title));
        assertEquals("待复核", text(row(root, 1), R.id.btn_todo));
        // An overdue time gets the txt_time_out string appended directly after the time text.
        assertEquals("2024-05-15 22:00" + detail.getString(R.string.txt_time_out), text(row(root, 2), R.id.tv_time));
        // History row 1 holds warning w2, so the detail it opens must carry id w2.
        AppDriver.click(row(root, 1));
        Intent warning = AppDriver.nextStarted();
        assertEquals(VideoWarningDetailActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("w2", warning.getStringExtra("id"));

        // The detail's own player must be playing before reporting, because the report intent then
        // carries picPath, the path of a non-empty snapshot file.
        play(root);
        AppDriver.click(root.findViewById(R.id.btn_report));
        Intent report = AppDriver.nextStarted();
        assertEquals("c1", report.getStringExtra("cameraInfoId"));
        assertEquals("P01", report.getStringExtra("projectCode"));
        assertTrue(new File(report.getStringExtra("picPath")).length() > 0);
        // nextStarted only yields the intent, so the form is built from it by hand.
        VideoReportWarningActivity form = Robolectric.buildActivity(VideoReportWarningActivity.class, report).setup().get();
        assertEquals("济青高速改扩建一标段", text(form.getWindow().getDecorView(), R.id.et_select_project));
        assertEquals("1号墩塔吊监控", text(form.getWindow().getDecorView(), R.id.et_select_cameras));
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // The count of 2 is the snapshot plus the trailing add tile. addPhoto relies on the same
        // layout, with the add tile always last.
        AppDriver.waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        String snapshot = ((ImageInfo) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0)).imgUrl;
        // The snapshot must already have been uploaded, so its URL points under the server's
        // /files/ path.
        assertTrue(snapshot, snapshot.startsWith(AppDriver.server().baseUrl() + "/files/"));
    }

    /** The warnings of the project with counts; the view, level and status filters and the tree narrow them. */
    @Test
    public void warningListShowsCountsAndFilters() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        AppDriver.click(home.findViewById(R.id.btn_do_trouble));
        View list = fragment(home, VideoWarningDoFragment.class).getView();
        assertCounts(list, "5", "2", "2", "1");
        // Rows keep the order the server returns them in, which here is not sorted by id.
        assertEquals(ids("w1", "w2", "w3", "w5", "w4"), warningIds(list));
        assertEquals("红色警告", text(row(list, 0), R.id.tv_trouble_level));
        assertEquals("待消除", text(row(list, 0), R.id.btn_todo));

        // The filters combine. Red gives w1,w4. Adding 待消除 gives w1. Level 全部 keeps 待消除 and gives
        // w1,w5. 我上报的 narrows to w5. Status 全部 then gives w5,w4.
        select(list, R.id.tv_trouble_level, "红色警告");
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w1", "w4")));
        // The red level reaches the server as the query parameter level=red.
        assertTrue(AppDriver.logged("level=red"));
        select(list, R.id.tv_trouble_status, "待消除");
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w1")));
        select(list, R.id.tv_trouble_level, "全部");
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w1", "w5")));
        select(list, R.id.tv_my_do, "我上报的");
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w5")));
        select(list, R.id.tv_trouble_status, "全部");
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w5", "w4")));

        Intent tree = openTree(list, "p1", "spjk", true);
        assertEquals(2, tree.getIntExtra("type", 0));
        pickProject(tree, P02);
        // For project P02 the counts are 1 total and 1 to do, which matches the single warning w6
        // listed below.
        assertCounts(list, "1", "1", "0", "0");
        assertEquals("济青高速改扩建二标段", text(list, R.id.tv_filter_position));
        AppDriver.waitUntil(() -> warningIds(list).equals(ids("w6")));

        AppDriver.click(row(list, 0));
        Intent detail = AppDriver.nextStarted();
        assertEquals(VideoWarningDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w6", detail.getStringExtra("id"));
    }

    /** A warning's header, steps and two tabs; its assignee may handle and remind, anyone else only remind. */
    @Test
    public void warningDetailShowsTabsAndReminds() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        VideoWarningDetailActivity detail = openWarning(home, "w1");
        View root = detail.getWindow().getDecorView();
        assertEquals("红色警告", text(root, R.id.tv_trouble_level));
        assertEquals("待消除", text(root, R.id.tv_status));
        assertEquals("高处作业未系安全带", text(root, R.id.tv_trouble_desc));
        assertEquals("lisi", text(root, R.id.tv_uploader_name));
        assertEquals("2030-12-31 18:00:00", text(root, R.id.tv_fix_time));
        // For the assignee the main button reads 消除警告 and the second remind button is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals("消除警告", text(root, R.id.btn_destroy_trouble));
        assertEquals(View.GONE, root.findViewById(R.id.btn_remind2).getVisibility());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals("警告简介", tabs.getTabAt(0).getText().toString());
        assertEquals("处理记录", tabs.getTabAt(1).getText().toString());
        View intro = fragment(detail, VideoIntroductionFragment.class).getView();
        assertEquals("P01", text(intro, R.id.tv_trouble_id));
        assertEquals("1号墩塔吊监控", text(intro, R.id.tv_trouble_position));
        assertEquals("人员行为/未佩戴安全防护/未系安全带", text(intro, R.id.tv_trouble_type));
        assertEquals(2, rowsNow(intro).size());

        // A remind is stored in video_reminds. For w1 it records username lisi and remindBy the
        // logged-in account.
        AppDriver.click(root.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject remind = Data.first(AppDriver.server().table("video_reminds"), "videoWarningInfoId", "w1");
        assertEquals("lisi", Data.str(remind, "username"));
        assertEquals("zhangsan", Data.str(remind, "remindBy"));

        // w2 waits for lisi's review: zhangsan only reminds; its record shows his elimination.
        VideoWarningDetailActivity other = openWarning(home, "w2");
        View root2 = other.getWindow().getDecorView();
        assertEquals("橙色警告", text(root2, R.id.tv_trouble_level));
        assertEquals(View.GONE, root2.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals(View.VISIBLE, root2.findViewById(R.id.btn_remind2).getVisibility());
        ((ViewPager) other.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.settle();
        View record = fragment(other, VideoRecordFragment.class).getView();
        AppDriver.waitUntil(() -> rowsNow(record).size() == 2);
        assertEquals("警告上报", text(row(record, 0), R.id.tv_trouble_status));
        assertEquals("王五 (建设单位质安部)", text(record, R.id.tv_uploader_name));
        assertEquals("2024-05-19 14:00:00", text(record, R.id.tv_time));
        assertEquals("警告消除", text(row(record, 1), R.id.tv_trouble_status));
        assertEquals("同意", text(row(record, 1), R.id.tv_name2));
        assertEquals("已对作业人员进行教育并佩戴安全帽", text(row(record, 1), R.id.tv_name3));
        AppDriver.click(root2.findViewById(R.id.btn_remind2));
        // The count filters on w2, so the earlier remind for w1 in the same table doesn't affect
        // it.
        AppDriver.waitUntil(() -> Data.where(AppDriver.server().table("video_reminds"), o -> "w2".equals(Data.str(o, "videoWarningInfoId"))).size() == 1);

        // A yellow warning past its deadline.
        View root5 = openWarning(home, "w5").getWindow().getDecorView();
        assertEquals("黄色警告", text(root5, R.id.tv_trouble_level));
        // The time-out string is read from the first detail activity because any activity returns
        // the same resource.
        assertEquals("2024-05-15 22:00:00" + detail.getString(R.string.txt_time_out), text(root5, R.id.tv_fix_time));
    }

    /** The assignee eliminates a warning with a remark and photos; it moves on to review and the detail reloads. */
    @Test
    public void eliminatingWarningMovesItToReview() throws Exception {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        VideoWarningDetailActivity detail = openWarning(home, "w1");
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        VideoHandleActivity handle = AppDriver.startNext(VideoHandleActivity.class);
        assertEquals("消除警告", ((CommonTitleBar) handle.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        // Elimination hides the yes/no pair. Review shows it and hides btn_commit instead.
        assertEquals(View.GONE, handle.findViewById(R.id.ll_yes_no).getVisibility());

        // Validation runs in a fixed order: the remark is checked first, then the photos.
        submitExpecting(handle, R.id.btn_commit, "请输入备注");
        ((EditText) handle.findViewById(R.id.et_remark)).setText("已要求作业人员系好安全带");
        submitExpecting(handle, R.id.btn_commit, "请上传图片");
        String a = addPhoto(handle);
        String b = addPhoto(handle);
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        // The handle screen finishes only after a successful submit, so the server checks that
        // follow already see the change.
        AppDriver.waitUntil(handle::isFinishing);

        JsonObject w1 = warning("w1");
        assertEquals("待复核", Data.str(w1, "processStatus"));
        assertEquals("lisi", Data.str(w1, "assignee"));
        // History entry 0 is the report and entry 1 is this elimination. Attachments are joined
        // with "|" in the order the photos were added, and taskStatus "1" marks the step.
        JsonObject step = w1.getAsJsonArray("history").get(1).getAsJsonObject();
        assertEquals(a + "|" + b, Data.str(step, "attachments"));
        assertEquals("已要求作业人员系好安全带", Data.str(step, "taskComment"));
        assertEquals("1", Data.str(step, "taskStatus"));
        View root = detail.getWindow().getDecorView();
        // The detail reloads on its own after the handle screen closes; the status change and the
        // remind button show it.
        AppDriver.waitUntil(() -> "待复核".equals(text(root, R.id.tv_status)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_remind2).getVisibility());
    }

    /** Rules: the reviewer agrees or rejects (sent to the video endpoint, back one step); a stale task is refused. */
    @Test
    public void reviewerRejectsBackToEliminationOrAgreesToApproval() throws Exception {
        // This logs in as the reviewer, for whom the button on w2 reads 复核.
        VideoSurveillanceActivity home = openVideoHome("lisi", "abcdef");
        VideoWarningDetailActivity detail = openWarning(home, "w2");
        assertEquals("复核", text(detail.getWindow().getDecorView(), R.id.btn_destroy_trouble));
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        // The intent is kept so that a second handle screen can later be built from the same task.
        Intent open = AppDriver.nextStarted();
        VideoHandleActivity reject = Robolectric.buildActivity(VideoHandleActivity.class, open).setup().get();
        assertEquals("警告复核", ((CommonTitleBar) reject.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        assertEquals(View.VISIBLE, reject.findViewById(R.id.ll_yes_no).getVisibility());
        assertEquals(View.GONE, reject.findViewById(R.id.btn_commit).getVisibility());
        ((EditText) reject.findViewById(R.id.et_remark)).setText("安全帽佩戴不规范");
        addPhoto(reject);
        // In review mode btn_remind rejects and btn_destroy_trouble agrees.
        AppDriver.click(reject.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(reject::isFinishing);
        // The reject must go to the video warning endpoint and never to the mix station one.
        assertTrue(AppDriver.logged("POST /admin/videoWarningInfo/reject_task"));
        assertFalse(AppDriver.logged("/mixstation/mix_warn_info/reject_task"));
        JsonObject w2 = warning("w2");
        assertEquals("待消除", Data.str(w2, "processStatus"));
        assertEquals("zhangsan", Data.str(w2, "assignee"));
        // The reject sends w2 back to 待消除 with the earlier eliminator as assignee, and adds
        // history entry 2 with taskStatus "0".
        assertEquals("0", Data.str(w2.getAsJsonArray("history").get(2).getAsJsonObject(), "taskStatus"));

        // The handle screen opened before the reject now holds a stale task: the server refuses it.
        VideoHandleActivity stale = Robolectric.buildActivity(VideoHandleActivity.class, open).setup().get();
        ((EditText) stale.findViewById(R.id.et_remark)).setText("复核通过");
        addPhoto(stale);
        ShadowToast.reset();
        AppDriver.click(stale.findViewById(R.id.btn_destroy_trouble));
        AppDriver.waitUntil(() -> "该任务已处理或不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen shows the server message and stays open instead of finishing.
        assertFalse(stale.isFinishing());

        // w3 waits for zhangsan's approval: lisi may not act on it.
        VideoWarningDetailActivity approval = openWarning(home, "w3");
        assertEquals(View.GONE, approval.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btn_remind2).getVisibility());
    }

    /** Report a warning: project from the tree, camera from the dialog, content from the content picker, description and photos. */
    @Test
    public void reportedWarningIsStoredAndWaitsForElimination() throws Exception {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        VideoReportWarningActivity form = openReport(home);
        View root = form.getWindow().getDecorView();
        // Report validation order is project, camera, content, then photos. Each step below fills
        // one field and expects the next message.
        submitExpecting(form, R.id.btn_commit, "请选择所属工程");
        AppDriver.click(form.findViewById(R.id.et_select_project));
        Intent tree = AppDriver.nextStarted();
        // The report's tree is asked with isAll false, unlike the list filters, which pass true.
        assertFalse(tree.getBooleanExtra("isAll", true));
        pickProject(tree, P01);
        assertEquals("济青高速改扩建一标段", text(root, R.id.et_select_project));
        submitExpecting(form, R.id.btn_commit, "请选择监控摄像头");

        AppDriver.click(form.findViewById(R.id.et_select_cameras));
        // The camera dialog lists the project's four cameras. Row 1 is 钢筋加工场入口, stored later as
        // c2.
        assertEquals(4, dialogRows().size());
        AppDriver.click(row(dialogList(), 1));
        assertEquals("钢筋加工场入口", text(root, R.id.et_select_cameras));
        submitExpecting(form, R.id.btn_commit, "请选择警告内容");

        WaringContentActivity content = openContent(form);
        // Choosing a content fills level, rectification period, code, type path and content text
        // on the form.
        pickContent(content, "作业区域吸烟");
        assertEquals("黄色警告", text(root, R.id.tv_warning_leve));
        assertEquals("12小时", text(root, R.id.tv_rectification_period));
        assertEquals("SPJ003", text(root, R.id.tv_num));
        assertEquals("人员行为/违规作业/吸烟", text(root, R.id.tv_type));
        assertEquals("作业区域吸烟", text(root, R.id.tv_content));
        submitExpecting(form, R.id.btn_commit, "请上传图片");
        // Picking the project again clears the camera and the content chosen for it.
        AppDriver.click(form.findViewById(R.id.et_select_project));
        pickProject(AppDriver.nextStarted(), P01);
        AppDriver.click(form.findViewById(R.id.et_select_cameras));
        dialogRows();
        AppDriver.click(row(dialogList(), 1));
        submitExpecting(form, R.id.btn_commit, "请选择警告内容");
        pickContent(openContent(form), "作业区域吸烟");

        ((EditText) form.findViewById(R.id.et_input_desc)).setText("材料堆放区有人吸烟");
        String a = addPhoto(form);
        String b = addPhoto(form);
        ShadowToast.reset();
        AppDriver.click(form.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new warning is found by its unique description.
        JsonObject added = Data.first(AppDriver.server().table("video_warnings"), "description", "材料堆放区有人吸烟");
        assertNotNull(added);
        assertEquals("c2", Data.str(added, "cameraInfoId"));
        // The chosen content fixes both the type detail id vd3 and the yellow level.
        assertEquals("vd3", Data.str(added, "videoWarningTypeDetailId"));
        assertEquals("yellow", Data.str(added, "level"));
        // Uploaded photo URLs are saved joined with "|" in the order they were added.
        assertEquals(a + "|" + b, Data.str(added, "liveSituation"));
        assertEquals("zhangsan", Data.str(added, "createBy"));
        assertEquals("待消除", Data.str(added, "processStatus"));
        // A new report starts at 待消除, assigned to the reporter.
        assertEquals("zhangsan", Data.str(added, "assignee"));
    }

    /** The warning contents narrowed by type, child type and detail type, and by search; a row is chosen. */
    @Test
    public void warningContentFiltersByTypeTreeAndSearch() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        VideoReportWarningActivity form = openReport(home);
        // submitExpecting only clicks and checks the toast, so it also serves to show the content
        // picker refusing to open before a project is chosen.
        submitExpecting(form, R.id.et_select_content, "请先选择所属工程");
        AppDriver.click(form.findViewById(R.id.et_select_project));
        pickProject(AppDriver.nextStarted(), P01);
        WaringContentActivity content = openContent(form);
        View root = content.getWindow().getDecorView();
        // Unfiltered, the project offers six contents.
        AppDriver.waitUntil(() -> rowsNow(root).size() == 6);

        // Before any type is chosen, child types are empty and a toast says so.
        AppDriver.click(content.findViewById(R.id.tv_child_type));
        assertEquals("暂无子类型", ShadowToast.getTextOfLatestToast());
        // chooseType also checks how many entries each dialog offers. Here there are 3 types, then
        // 2 child types under 未佩戴安全防护, then 2 detail types.
        chooseType(content, R.id.tv_type, "人员行为", 3);
        AppDriver.waitUntil(() -> contents(root).equals(ids("高处作业未系安全带", "施工区域未戴安全帽", "作业区域吸烟")));
        chooseType(content, R.id.tv_child_type, "未佩戴安全防护", 2);
        AppDriver.waitUntil(() -> contents(root).equals(ids("高处作业未系安全带", "施工区域未戴安全帽")));
        chooseType(content, R.id.tv_child_detail_type, "未戴安全帽", 2);
        AppDriver.waitUntil(() -> contents(root).equals(ids("施工区域未戴安全帽")));
        // The period appears in the row as 整改期限 followed by the period text.
        assertEquals("整改期限:3天", text(row(root, 0), R.id.tv_time));

        EditText search = content.findViewById(R.id.et_search);
        // Each pick and each search fires its own page-1 request and answers are not ordered, so
        // (as a user would) wait for one list to show before the next pick or search.
        chooseType(content, R.id.tv_type, "现场环境", 3);
        AppDriver.waitUntil(() -> contents(root).equals(ids("现场出现明火", "裸土未覆盖扬尘")));
        search.setText("扬尘");
        // The search fires on the IME search action rather than on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> contents(root).equals(ids("裸土未覆盖扬尘")));
        // The search request keeps the chosen type, and 现场环境 is sent as code V02.
        assertTrue(AppDriver.logged("videoWarningTypeCode=V02"));
        search.setText("吸烟");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 吸烟 belongs to 人员行为, so searching it within 现场环境 leaves the list empty.
        AppDriver.waitUntil(() -> contents(root).isEmpty());

        // An empty search restores the whole list for the current type.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> contents(root).equals(ids("现场出现明火", "裸土未覆盖扬尘")));
        chooseType(content, R.id.tv_type, "设备状态", 3);
        AppDriver.waitUntil(() -> contents(root).equals(ids("塔吊限位装置异常")));
        // 设备状态 has neither child types nor detail types, so both fields answer with toasts.
        AppDriver.click(content.findViewById(R.id.tv_child_type));
        assertEquals("暂无子类型", ShadowToast.getTextOfLatestToast());
        AppDriver.click(content.findViewById(R.id.tv_child_detail_type));
        assertEquals("暂无警告细分类型", ShadowToast.getTextOfLatestToast());
        pickContent(content, "塔吊限位装置异常");
        // The picked content fills the form, with code SPJ006 and a period of 1天.
        assertEquals("SPJ006", text(form.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("1天", text(form.getWindow().getDecorView(), R.id.tv_rectification_period));
    }

    // ---- helpers ----

    /** Logs in, starts the app from the launcher and opens the video module by its route. */
    private static VideoSurveillanceActivity openVideoHome(String user, String pwd) {
        // Login comes first because the app is launched after it. The 1000 ms advance lets the
        // launcher start HomeActivity before that screen is taken.
        AppDriver.login(user, pwd);
        AppDriver.launch();
        AppDriver.advance(1000);
        AppDriver.startNext(HomeActivity.class);
        ARouter.getInstance().build("/app/work/Video/Surveillance").navigation();
        return AppDriver.startNext(VideoSurveillanceActivity.class);
    }

    /** Opens a warning from the list tab by tapping its row. */
    private static VideoWarningDetailActivity openWarning(VideoSurveillanceActivity home, String id) {
        // The warnings tab is tapped on every call, so this works whichever page the home is
        // showing.
        AppDriver.click(home.findViewById(R.id.btn_do_trouble));
        View list = fragment(home, VideoWarningDoFragment.class).getView();
        AppDriver.waitUntil(() -> warningIds(list).contains(id));
        // The index in warningIds is the adapter data index, and row() adds the header offset.
        AppDriver.click(row(list, warningIds(list).indexOf(id)));
        VideoWarningDetailActivity detail = AppDriver.startNext(VideoWarningDetailActivity.class);
        // The detail is usable only once its container is visible and the intro fragment has a
        // view. Tests read both right away.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.container).getVisibility() == View.VISIBLE
                && fragment(detail, VideoIntroductionFragment.class).getView() != null);
        return detail;
    }

    /**
     * Opens the report form through the home title bar's right text, the same way a user would.
     */
    private static VideoReportWarningActivity openReport(VideoSurveillanceActivity home) {
        AppDriver.click(((CommonTitleBar) home.findViewById(R.id.toolbar)).getRightTextView());
        return AppDriver.startNext(VideoReportWarningActivity.class);
    }

    /**
     * The content picker is built from the intent the form started. The assertion means the form
     * must have project P01 chosen.
     */
    private static WaringContentActivity openContent(VideoReportWarningActivity form) {
        AppDriver.click(form.findViewById(R.id.et_select_content));
        Intent open = AppDriver.nextStarted();
        assertEquals("P01", open.getStringExtra("projectCode"));
        return Robolectric.buildActivity(WaringContentActivity.class, open).setup().get();
    }

    /** Gives a player view the surface a drawn window would have, taps to play, and waits until it plays. */
    private static void play(View player) {
        // A TextureView only gets a surface when it is drawn in a window, so one is set by hand
        // before starting.
        TextureView texture = player.findViewById(R.id.texture_view);
        texture.setSurfaceTexture(new SurfaceTexture(false));
        AppDriver.click(player.findViewById(R.id.ll_start));
        // Keep-screen-on is used as the signal that the stream is playing.
        AppDriver.waitUntil(texture::getKeepScreenOn);
    }

    /** Two quick taps in the middle of the view, as a finger does. */
    private static void doubleTap(View v) {
        // Both down/up pairs hit the same fixed point, with the second down 150 ms after the
        // first. The first pair has downTime t and the second t+150, so they count as two separate
        // taps.
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing 400 ms runs any delayed callbacks the gesture posted before the test reads the
        // result.
        AppDriver.advance(400);
    }

    /** Taps the project filter of a list and checks what the tree is asked. */
    private static Intent openTree(View list, String projectId, String module, boolean isAll) {
        // The project filter text of a list is what opens the tree.
        AppDriver.click(list.findViewById(R.id.tv_filter_position));
        Intent intent = AppDriver.nextStarted();
        assertEquals(FilterTreeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(projectId, intent.getStringExtra("projectId"));
        assertEquals(module, intent.getStringExtra("modulename"));
        // The default is !isAll, so a missing extra fails the check whichever value is expected.
        assertEquals(isAll, intent.getBooleanExtra("isAll", !isAll));
        return intent;
    }

    /** Answers the project tree as its page does (JS bridge getProjectData). */
    private static void pickProject(Intent intent, String json) {
        // The tree is built from the list's intent. The JavaScript interface registered as
        // "android" on its WebView is called through reflection with the project JSON.
        FilterTreeActivity tree = Robolectric.buildActivity(FilterTreeActivity.class, intent).setup().get();
        try {
            Object bridge = shadowOf(web(tree.getWindow().getDecorView())).getJavascriptInterface("android");
            Method pick = bridge.getClass().getMethod("getProjectData", String.class);
            // Reflection is used because the bridge's class isn't visible here, and setAccessible
            // allows the call even when the class isn't public.
            pick.setAccessible(true);
            pick.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
        AppDriver.settle();
        // The tree must close itself once it has the answer. The 500 ms advance then lets the list
        // act on the result.
        assertTrue(tree.isFinishing());
        AppDriver.advance(500);
    }

    private static void assertCounts(View list, String all, String toDo, String dealing, String closed) {
        // All four counts must match in the same pass, so partly updated headers don't count as a
        // match.
        AppDriver.waitUntil(() -> all.equals(text(list, R.id.tv_total)) && toDo.equals(text(list, R.id.tv_to_do))
                && dealing.equals(text(list, R.id.tv_checking)) && closed.equals(text(list, R.id.tv_closed)));
    }

    /** Picks an entry of a spinner by its text. */
    private static void select(View root, int spinnerId, String item) {
        Spinner spinner = root.findViewById(spinnerId);
        // Settling first means a load-more request from the previous filter answers before this
        // change. Otherwise its late rows could mix into the new list.
        AppDriver.settle(); // lets the list's load-more of the last filter answer first
        // The adapter must have more than one entry, which shows the choices have loaded.
        AppDriver.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                // Robolectric's setSelection(int) also calls the listener itself; this form lets the
                // spinner's own layout tell it once, as on a device.
                spinner.setSelection(i, false);
                AppDriver.settle();
                return;
            }
        }
        // No entry matched the text.
        throw new AssertionError("no " + item);
    }

    /** Taps a type field and picks an entry of its bottom dialog, checking how many it offers. */
    private static void chooseType(WaringContentActivity content, int field, String name, int offered) {
        // Taps the field, waits for the bottom dialog's rows and matches them by type name.
        AppDriver.click(content.findViewById(field));
        List<?> items = dialogRows();
        assertEquals(offered, items.size());
        RecyclerView rv = dialogList();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((com.qd.jggl_app.ui.work.model.risk.WaringTypeInfo) items.get(i)).getTypeName())) {
                AppDriver.click(row(rv, i));
                // The field must show the picked name once the dialog closes.
                assertEquals(name, text(content.getWindow().getDecorView(), field));
                return;
            }
        }
        throw new AssertionError("no type " + name);
    }

    /**
     * Waits until the content is listed, taps its row and expects the picker to finish with the
     * choice.
     */
    private static void pickContent(WaringContentActivity content, String shoot) {
        View root = content.getWindow().getDecorView();
        AppDriver.waitUntil(() -> contents(root).contains(shoot));
        AppDriver.click(row(root, contents(root).indexOf(shoot)));
        assertTrue(content.isFinishing());
    }

    /**
     * Lists each row's warning text in adapter order, the same order the rows are shown in.
     */
    private static List<String> contents(View root) {
        List<String> shoots = new ArrayList<>();
        for (Object o : rowsNow(root)) {
            shoots.add(((com.qd.jggl_app.ui.work.model.VideoWaringContextInfo.VideoWaringContextItemInfo) o).getWarningShoot());
        }
        return shoots;
    }

    /**
     * The ids follow adapter order, so they can be compared directly with the expected order.
     */
    private static List<String> warningIds(View list) {
        List<String> ids = new ArrayList<>();
        for (Object o : rowsNow(list)) ids.add(((com.qd.jggl_app.ui.work.model.VideoWarningItemInfo) o).getId());
        return ids;
    }

    /**
     * Arrays.asList gives a fixed-size list. equals() with the ArrayLists built above compares
     * elements in order.
     */
    private static List<String> ids(String... ids) {
        return java.util.Arrays.asList(ids);
    }

    /**
     * Reads the current stored state of a warning by id from the server table.
     */
    private static JsonObject warning(String id) {
        return Data.byId(AppDriver.server().table("video_warnings"), id);
    }

    /**
     * Resets toasts, clicks and settles, then expects exactly that message as the latest toast.
     * This only works when the click shows its toast once the main looper settles.
     */
    private static void submitExpecting(Activity form, int button, String message) {
        ShadowToast.reset();
        AppDriver.click(form.findViewById(button));
        AppDriver.settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Adds a photo as a user does: the add tile, "照片", a picture from the album; answers its uploaded URL. */
    private static String addPhoto(Activity a) throws Exception {
        // The last cell of the grid is the add tile. After a photo is added the count rises by one
        // and the new photo takes index before-1, with the tile after it.
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        int before = grid.getAdapter().getItemCount();
        // Both storage permissions are granted up front so that the album option goes straight to
        // the picker.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(row(grid, before - 1).findViewById(R.id.btn_add_photo));
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the option dialog is the album entry, which must start an ACTION_PICK for
        // a result.
        items.performItemClick(null, 1, 1);
        AppDriver.settle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40×30 JPEG at quality 90 is written to the cache. nanoTime keeps each file name
        // distinct, so repeated calls don't overwrite earlier pictures.
        File picture = new File(a.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == before + 1);
        String url = ((ImageInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(before - 1)).imgUrl;
        // The URL must be on the server's /files/ path, which shows the upload finished before the
        // cell appeared.
        assertTrue(url, url.startsWith(AppDriver.server().baseUrl() + "/files/"));
        return url;
    }

    /** The list of the bottom dialog shown last. */
    private static RecyclerView dialogList() {
        // This returns null when no dialog exists or the latest one has closed. Callers test for
        // null before using it.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(R.id.recycler) : null;
    }

    private static List<?> dialogRows() {
        // Waits for a visible dialog whose adapter has data, then returns that live data list.
        AppDriver.waitUntil(() -> dialogList() != null && !((BaseQuickAdapter<?, ?>) dialogList().getAdapter()).getData().isEmpty());
        return ((BaseQuickAdapter<?, ?>) dialogList().getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Only the activity's own support fragment manager is searched. The first fragment of the
        // class wins, and a missing one fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The art a camera row shows for its type and state. */
    private static int icon(View row) {
        // Gives the resource id that the background drawable was created from, which can be
        // compared to R.mipmap values.
        return shadowOf(row.findViewById(R.id.iv_icon).getBackground()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        // A missing view gives null rather than an exception. Callers compare with the literal
        // first, so null simply doesn't match.
        TextView v = root.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static RecyclerView listView(View root) {
        // The root itself is used when it is a RecyclerView; otherwise the first child with id
        // recyclerView is used.
        return root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerView);
    }

    private static List<?> rows(View root) {
        // Waits for at least one row, so an empty first load isn't taken as the answer.
        AppDriver.waitUntil(() -> !rowsNow(root).isEmpty());
        return rowsNow(root);
    }

    private static List<?> rowsNow(View root) {
        RecyclerView rv = listView(root);
        // Returns an empty list when there is no list or no adapter yet, never null. Otherwise it
        // is the adapter's live data.
        return rv == null || rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The view of data row i of the list in root (after its headers), laid out tall enough to hold every row. */
    private static View row(View root, int i) {
        RecyclerView rv = listView(root);
        // Measuring and laying out at 1080×8000 binds every row, so a holder exists for any index.
        // With one header, data row 0 is adapter position 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        int headers = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i + headers);
        assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** The system WebView the X5 view of root falls back to. */
    private static WebView web(View root) {
        // The SDK WebView wraps a system WebView, and getView() returns it so that Robolectric's
        // shadow can read loaded URLs and bridges.
        com.tencent.smtt.sdk.WebView x5 = root.findViewById(R.id.webView);
        return (WebView) x5.getView();
    }
}
