/*
 * Robolectric tests that drive the app's gas warning, mixing station, environmental and
 * tunnel-positioning screens against a stub server, checking both what the screens show and what
 * the server tables hold afterwards. Each test logs in and launches the app through startApp,
 * opens screens by ARouter path, and then takes the started intent with start(), which builds the
 * activity and records its controller so tearDown can close it. Server answers arrive
 * asynchronously, so most checks poll with AppDriver.waitUntil through helpers that tolerate
 * missing adapters, pages and rows. Web-backed pages are checked by the URL their web view last
 * loaded, and their JavaScript bridge is called by reflection.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.work.FilterTreeActivity;
import com.qd.jggl_app.ui.work.adpter.ImageInfo;
import com.qd.jggl_app.ui.work.environmental.EnvironmentalActivity;
import com.qd.jggl_app.ui.work.gas.GasDetailActivity;
import com.qd.jggl_app.ui.work.gas.GasHandleActivity;
import com.qd.jggl_app.ui.work.gas.GasMainActivity;
import com.qd.jggl_app.ui.work.mixstation.MixDetailRecordActivity;
import com.qd.jggl_app.ui.work.mixstation.MixHandleActivity;
import com.qd.jggl_app.ui.work.mixstation.MixStationDetailActivity;
import com.qd.jggl_app.ui.work.mixstation.MixstationMainActivity;
import com.qd.jggl_app.ui.work.position.PositionMainActivity;
import com.qd.jggl_app.util.MMKVUtils;
import com.tencent.smtt.sdk.WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** Toxic gas, mixing station, environmental monitoring, tunnel personnel positioning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GasMixJobsTest {
    /**
     * Controllers of every activity built by start(), in creation order; tearDown walks the list
     * from the end so the newest screens are closed first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Runs after each test, whether it passed or failed, so one test's open screens and sticky
     * events cannot reach the next.
     */
    @After
    public void tearDown() {
        // Screens left open would stay registered with the process-wide EventBus.
        for (int i = started.size() - 1; i >= 0; i--) {
            // Each controller is closed on its own, so a screen that already finished cannot stop
            // the earlier screens from being closed.
            try {
                // Drives the lifecycle in its normal order: pause, then stop, then destroy.
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // EventBus.getDefault() lives for the whole process, so a sticky event left here would be
        // delivered to subscribers in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The gas home shows the detail and statistics pages with the token; a page's dealWith opens a warning. */
    @Test
    public void gasHomeShowsTwoWebTabsAndDealWithOpensTheWarning() throws Exception {
        // Every test begins here; startApp also consumes the home screen's intent, so the next
        // started intent is the routed screen.
        startApp("zhangsan", "123456");
        GasMainActivity home = route("/app/work/Gas/Main/Activity", GasMainActivity.class);
        // The token saved under "token1" is the one the web pages are expected to carry as the
        // token query parameter.
        String token = MMKVUtils.getInstance().getString("token1", "");
        // page() polls until the pager has built the fragment at that position and its view
        // exists.
        View detailPage = page(home, 0);
        assertEquals(base() + "/pages/aqgl/toxicHarmfulGases/toxicDetail?modulename=ydyhqtjc&token=" + token, url(detailPage));

        // The radio button switches the pager, and the button itself becomes checked.
        AppDriver.click(home.findViewById(R.id.btn_hide));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.btn_hide)).isChecked());
        assertEquals(base() + "/pages/aqgl/toxicHarmfulGases/toxicStatistics?modulename=ydyhqtjc&token=" + token, url(page(home, 1)));
        // Switching back checks that the detail tab's button can be selected again after the
        // statistics tab.
        AppDriver.click(home.findViewById(R.id.btn_do_trouble));
        assertTrue(((RadioButton) home.findViewById(R.id.btn_do_trouble)).isChecked());

        // Calls the detail page's bridge method dealWith with three string arguments, as the
        // page's script would; that call must start GasDetailActivity, and its description is
        // polled because it loads after the screen opens.
        bridge(detailPage, "dealWith", "g2", "p1", "P01");
        GasDetailActivity detail = start(GasDetailActivity.class);
        AppDriver.waitUntil(() -> "2号掌子面气体检测仪".equals(text(detail, R.id.tv_trouble_desc)));
    }

    /** A gas warning's header, brief and record tabs; the assignee reminds, others get remind2. */
    @Test
    public void gasDetailShowsWarningAndSendsReminder() {
        startApp("zhangsan", "123456");
        // gasDetail waits until the container is visible and the status text is non-empty, so the
        // header asserts below read loaded data.
        GasDetailActivity red = gasDetail("g1");
        assertEquals("红色预警", text(red, R.id.tv_trouble_level));
        assertEquals("待消除", text(red, R.id.tv_status));
        assertEquals("2024-05-10 08:30", text(red, R.id.tv_time));
        assertEquals("2024-05-11 08:30", text(red, R.id.tv_fix_time));
        assertEquals("消除", text(red, R.id.btn_destroy_trouble));
        // For this warning the logged-in user can act, so the handle button is shown and the
        // second reminder button stays hidden.
        assertEquals(View.GONE, red.findViewById(R.id.btn_remind2).getVisibility());
        // Page 0 is the brief tab; its fields are read directly because the header wait above
        // already covered the detail load.
        View brief = page(red, 0);
        assertEquals("一氧化碳", text(brief, R.id.tv_warning_type));
        assertEquals("35ppm", text(brief, R.id.tv_warning_degree));
        assertEquals("立即撤离作业人员并加强通风", text(brief, R.id.tv_suggested_disposal_plan));
        View records = page(red, 1);
        // The record tab loads its list with a separate request, so its first uploader row is
        // polled rather than read at once.
        AppDriver.waitUntil(() -> "wangwu (监测中心)".equals(text(records, R.id.tv_uploader_name)));

        // Reminding writes a row to the stub server's gas_reminds table; the success toast is
        // awaited before that table is read.
        AppDriver.click(red.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reminded user is the warning's assignee, and remindBy is the user who is logged in.
        JsonObject remind = Data.first(AppDriver.server().table("gas_reminds"), "gasWarnInfoId", "g1");
        assertEquals("wangwu", Data.str(remind, "username"));
        assertEquals("zhangsan", Data.str(remind, "remindBy"));

        // Awaiting review by lisi: zhangsan only reminds; the record tab lists the elimination.
        GasDetailActivity orange = gasDetail("g2");
        assertEquals("橙色警告", text(orange, R.id.tv_trouble_level));
        assertEquals(View.GONE, orange.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals(View.VISIBLE, orange.findViewById(R.id.btn_remind2).getVisibility());
        View history = page(orange, 1);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // count() reads the adapter's data, so 2 means two records without the header.
        AppDriver.waitUntil(() -> count(list) == 2);
        assertEquals("wangwu (监测中心)", text(history, R.id.tv_uploader_name));
        // Adapter position 2 is the second record, because position 0 is taken by the header.
        View row = row(list, 2);
        assertEquals("隐患消除", text(row, R.id.tv_trouble_status));
        assertEquals("同意", text(row, R.id.tv_name2));
        assertEquals("已开启风机，浓度回落", text(row, R.id.tv_name3));
        // The nested grid in that record reports two items.
        assertEquals(2, items(row.findViewById(R.id.recyclerView)));

        // Closed: no buttons at all.
        GasDetailActivity closed = gasDetail("g3");
        assertEquals("黄色警告", text(closed, R.id.tv_trouble_level));
        // Hiding the bottom container removes every action button at once, so only its visibility
        // is checked.
        assertEquals(View.GONE, closed.findViewById(R.id.bottomContainer).getVisibility());
    }

    /** The assignee eliminates (remark and photos required), then the reviewer agrees and the warning closes. */
    @Test
    public void gasWarningIsEliminatedThenReviewedAndClosed() throws Exception {
        startApp("zhangsan", "123456");
        GasDetailActivity detail = gasDetail("g1");
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        GasHandleActivity handle = start(GasHandleActivity.class);
        // The handle screen opens in elimination mode: its title reads as an elimination, a single
        // commit button is shown and the agree/reject row is hidden.
        assertEquals("消除警告", ((CommonTitleBar) handle.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        assertEquals(View.VISIBLE, handle.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.ll_yes_no).getVisibility());

        // The checks run in a fixed order: the remark is checked before the photos, and each
        // failed check leaves a toast and keeps the screen open.
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) handle.findViewById(R.id.et_remark)).setText("已加强通风，浓度正常");
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // Each addPhoto returns the URL the stub server gave the upload; both are compared later
        // with the stored attachments.
        String first = addPhoto(handle);
        String second = addPhoto(handle);
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        // The handle screen finishes itself only after the server accepts the submission.
        AppDriver.waitUntil(handle::isFinishing);

        JsonObject g1 = Data.byId(AppDriver.server().table("gas_warnings"), "g1");
        // Elimination moves the warning to step 2, the review step.
        assertEquals(2, g1.get("step").getAsInt());
        // The second history row of this warning is the new elimination record; its attachments
        // are the two photo URLs joined with "|" in the order they were added.
        JsonObject done = Data.where(AppDriver.server().table("gas_history"), o -> "g1".equals(Data.str(o, "gasWarnInfoId"))).get(1);
        assertEquals(first + "|" + second, Data.str(done, "attachments"));
        // The remark is stored as the taskComment of the first entry in the record's commentVo
        // array.
        assertEquals("已加强通风，浓度正常", done.getAsJsonArray("commentVo").get(0).getAsJsonObject().get("taskComment").getAsString());
        // The open detail reloads: now waiting for lisi's review.
        AppDriver.waitUntil(() -> "待复核".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_remind2).getVisibility());

        // Logs in as the reviewer; the screens opened earlier stay alive until tearDown.
        AppDriver.login("lisi", "abcdef");
        GasDetailActivity review = gasDetail("g1");
        // The same button is relabelled for the review step, so its text shows which step the
        // screen thinks the warning is in.
        assertEquals("复核", text(review, R.id.btn_destroy_trouble));
        AppDriver.click(review.findViewById(R.id.btn_destroy_trouble));
        GasHandleActivity agree = start(GasHandleActivity.class);
        // Review mode swaps the controls: the agree/reject row appears and the single commit
        // button is hidden. Agree is the btn_destroy_trouble view inside it and reject is
        // btn_remind, as the next test uses.
        assertEquals(View.VISIBLE, agree.findViewById(R.id.ll_yes_no).getVisibility());
        assertEquals(View.GONE, agree.findViewById(R.id.btn_commit).getVisibility());
        ((EditText) agree.findViewById(R.id.et_remark)).setText("复核通过");
        addPhoto(agree);
        AppDriver.click(agree.findViewById(R.id.btn_destroy_trouble));
        AppDriver.waitUntil(agree::isFinishing);
        // The open review detail reloads after the agree is accepted, and once closed its buttons
        // disappear.
        AppDriver.waitUntil(() -> "已关闭".equals(text(review, R.id.tv_status)));
        assertEquals(View.GONE, review.findViewById(R.id.bottomContainer).getVisibility());
    }

    /** Rules: a reject sends the warning back to elimination; a task handled already is refused with the server's message. */
    @Test
    public void gasReviewRejectGoesBackAndStaleTaskIsRefused() throws Exception {
        // Logs in as the reviewer, so the detail opens the handle screen in review mode.
        startApp("lisi", "abcdef");
        GasDetailActivity detail = gasDetail("g2");
        // Two handle screens are opened for the same task before either submits; once the first
        // one rejects, the second one holds a task that has already been handled.
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        GasHandleActivity reject = start(GasHandleActivity.class);
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        GasHandleActivity stale = start(GasHandleActivity.class);

        // Reject also requires a remark; the toast appears before any photo is checked.
        AppDriver.click(reject.findViewById(R.id.btn_remind));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.et_remark)).setText("浓度仍偏高，重新处理");
        addPhoto(reject);
        AppDriver.click(reject.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(reject::isFinishing);
        JsonObject g2 = Data.byId(AppDriver.server().table("gas_warnings"), "g2");
        // A reject moves the warning back to step 1, elimination.
        assertEquals(1, g2.get("step").getAsInt());
        AppDriver.waitUntil(() -> "待消除".equals(text(detail, R.id.tv_status)));
        // After the reload the reviewer no longer acts, so only the second reminder button is
        // shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_remind2).getVisibility());

        ((EditText) stale.findViewById(R.id.et_remark)).setText("同意");
        addPhoto(stale);
        AppDriver.click(stale.findViewById(R.id.btn_destroy_trouble));
        // The server refuses the second screen's agree, and its message is shown as a toast.
        AppDriver.waitUntil(() -> "任务已处理或不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission leaves the handle screen open, and the unchanged step shows that no
        // second transition happened.
        assertFalse(stale.isFinishing());
        assertEquals(1, Data.byId(AppDriver.server().table("gas_warnings"), "g2").get("step").getAsInt());
    }

    /** The mixing-station home's three tabs. */
    @Test
    public void mixStationHomeSwitchesThreeTabs() {
        startApp("zhangsan", "123456");
        MixstationMainActivity home = route("/app/work/Mixstation/MainActivity", MixstationMainActivity.class);
        ViewPager pager = home.findViewById(R.id.viewPager);
        View dynamics = page(home, 0);
        // The dynamics tab fills its project filter from the first project of an asynchronous tree
        // request.
        AppDriver.waitUntil(() -> "济青高速改扩建一标段".equals(text(dynamics, R.id.tv_filter_position)));

        AppDriver.click(home.findViewById(R.id.btn_excess_management));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.btn_excess_management)).isChecked());
        AppDriver.click(home.findViewById(R.id.btn_statistics));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.btn_statistics)).isChecked());
        // Only the third tab is a web page; its URL carries the login token like the other web
        // pages.
        assertEquals(base() + "/pages/aqgl/video/videoStatistics?modulename=spjk&token="
                + MMKVUtils.getInstance().getString("token1", ""), url(page(home, 2)));
        // Clicking the first button returns the pager to item 0.
        AppDriver.click(home.findViewById(R.id.btn_production_dynamics));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Counts, material totals, devices and their batches; a batch opens its record. */
    @Test
    public void productionDynamicsShowsCountsDevicesBatchesAndBatchDetail() {
        startApp("zhangsan", "123456");
        MixstationMainActivity home = route("/app/work/Mixstation/MainActivity", MixstationMainActivity.class);
        View v = page(home, 0);
        // The counts are polled on the to-do value; the other counts come from the same answer.
        AppDriver.waitUntil(() -> "5".equals(text(v, R.id.tv_to_do)));
        assertEquals("10.5", text(v, R.id.tv_total));
        assertEquals("3", text(v, R.id.tv_checking));
        assertEquals("1", text(v, R.id.tv_deal));
        // The expected rates are consistent with the counts above: 3 of 5 is 60% and 1 of 3 is
        // 33.33%.
        assertEquals("60%", text(v, R.id.tv_rate));
        assertEquals("33.33%", text(v, R.id.tv_deal_rate));
        // Material totals arrive in a separate answer, so they are polled again rather than read
        // with the counts.
        AppDriver.waitUntil(() -> "1.82".equals(text(v, R.id.tv_cement_consumption)));
        assertEquals("0.4", text(v, R.id.tv_powder_dosage));
        assertEquals("3.82", text(v, R.id.tv_xiguliao));
        assertEquals("5.3", text(v, R.id.tv_cuguliao));
        assertEquals("0.04", text(v, R.id.tv_additive_dosage));

        RecyclerView devices = v.findViewById(R.id.rcl_equipment);
        RecyclerView batches = v.findViewById(R.id.recyclerView);
        // Devices and batches load separately; ">=" lets the wait pass whether or not a load-more
        // page has been added.
        AppDriver.waitUntil(() -> count(devices) >= 2 && count(batches) >= 4);
        assertEquals("1号拌和机", text(row(devices, 0), R.id.tv_equipment_name));
        assertEquals("生产中", text(row(devices, 0), R.id.tv_status));
        assertEquals("停机", text(row(devices, 1), R.id.tv_status));
        // The first device's batches, newest first, with their over-limit tags.
        assertEquals("出料时间：2024-05-10 12:00:00", text(row(batches, 0), R.id.discharge_time));
        assertEquals(4, count(batches));
        // tags() joins the tag texts with commas, so an empty string means the batch has no
        // over-limit tag.
        assertEquals("砂低超标", tags(row(batches, 0).findViewById(R.id.flow_layout)));
        assertEquals("水泥高超标", tags(row(batches, 2).findViewById(R.id.flow_layout)));
        assertEquals("", tags(row(batches, 3).findViewById(R.id.flow_layout)));

        // Waits for the first device's load-more request to finish before switching; a late page
        // would otherwise replace the new device's rows.
        pagesLoaded(batches);
        // Selecting the second device reloads the batch list with its single batch.
        AppDriver.click(row(devices, 1));
        AppDriver.waitUntil(() -> count(batches) == 1);
        assertEquals("方量：3", text(row(batches, 0), R.id.square_amount));
        pagesLoaded(batches);
        // Selecting the first device again restores its four batches.
        AppDriver.click(row(devices, 0));
        AppDriver.waitUntil(() -> count(batches) == 4);

        // The batch with too much cement.
        AppDriver.click(row(batches, 2));
        // The batch row click opens the record screen; start() asserts its class.
        MixDetailRecordActivity record = start(MixDetailRecordActivity.class);
        AppDriver.waitUntil(() -> "赵六".equals(text(record, R.id.tv_uploader_name)));
        assertEquals("水泥高超标", tags(record.findViewById(R.id.tag_flow)));
        assertEquals("济青高速改扩建工程", text(record, R.id.tv_mix_desc));
        assertEquals("济青高速改扩建一标段主体工程", text(record, R.id.tv_project_name));
        assertEquals("C35", text(record, R.id.tv_work_number));
        View product = page(record, 0);
        assertEquals("2", text(product, R.id.tv_square_amount));
        assertEquals("PB-02", text(product, R.id.tv_proportion_number));
        assertEquals("92", text(product, R.id.tv_mixing_time));
        // The product tab is expected to show a double dash for this field.
        assertEquals("--", text(product, R.id.tv_save_time));
        assertEquals("2号墩身", text(product, R.id.tv_pouring_part));
        RecyclerView materials = page(record, 1).findViewById(R.id.recycler_detail);
        // The materials list is ready once it has at least six items, counting its header and
        // footer.
        AppDriver.waitUntil(() -> items(materials) >= 6);
        View cement = row(materials, 0);
        assertEquals("水泥", text(cement, R.id.tv_material_name));
        assertEquals("410", text(cement, R.id.tv_actual_value));
        assertEquals("350", text(cement, R.id.tv_theoretical_value));
        assertEquals("60", text(cement, R.id.tv_difference));
        // The expected values agree with each other: 410 actual minus 350 theoretical is 60, and
        // 60 / 350 is 17.14%.
        assertEquals("17.14%", text(cement, R.id.tv_percentage));
    }

    /** Rules: load-more pages the first device's batches; a node without devices empties the batch list. */
    @Test
    public void productionDynamicsPagesTheFirstDeviceAndEmptiesForANodeWithoutDevices() throws Exception {
        startApp("zhangsan", "123456");
        // Adds nine copies of batch b1 with new ids and discharge times, giving the first device
        // 13 batches: a first page of 10 and then 3 more.
        for (int i = 1; i <= 9; i++) {
            JsonObject b = Data.byId(AppDriver.server().table("mix_station_data"), "b1").deepCopy();
            b.addProperty("id", "bx" + i);
            b.addProperty("dischargeTime", "2024-05-01 0" + i + ":00:00");
            AppDriver.server().table("mix_station_data").add(b);
        }
        MixstationMainActivity home = route("/app/work/Mixstation/MainActivity", MixstationMainActivity.class);
        View v = page(home, 0);
        RecyclerView batches = v.findViewById(R.id.recyclerView);
        // The first page holds 10 rows; pagesLoaded lays out the list so the load-more footer
        // fetches the rest.
        AppDriver.waitUntil(() -> count(batches) == 10);
        pagesLoaded(batches);
        AppDriver.waitUntil(() -> count(batches) == 13);
        // The stub server's request log must show page 2 being requested for that device's code.
        assertTrue(AppDriver.server().log.stream().anyMatch(l -> l.contains("pageNo=2") && l.contains("deviceCode=BHZ-01")));

        // The project tree is a separate screen whose web page reports the choice through the
        // getProjectData bridge method with a JSON node.
        AppDriver.click(v.findViewById(R.id.tv_filter_position));
        FilterTreeActivity picker = start(FilterTreeActivity.class);
        bridge(picker.getWindow().getDecorView(), "getProjectData", "{\"id\":\"p2\",\"code\":\"P02\",\"title\":\"济青高速改扩建二标段\"}");
        // Lets half a second of scheduled work run, so the picker's result reaches the dynamics
        // tab.
        AppDriver.advance(500);
        // The chosen node has no devices, so the batch list must end with no rows and show exactly
        // one empty view.
        AppDriver.waitUntil(() -> "济青高速改扩建二标段".equals(text(v, R.id.tv_filter_position)) && count(batches) == 0
                && ((BaseQuickAdapter<?, ?>) batches.getAdapter()).getEmptyViewCount() == 1);
    }

    /** The over-limit warnings of the first project; picking another project in the tree reloads list and counts. */
    @Test
    public void overLimitListShowsWarningsAndFollowsTheProjectTree() throws Exception {
        startApp("zhangsan", "123456");
        MixstationMainActivity home = route("/app/work/Mixstation/MainActivity", MixstationMainActivity.class);
        AppDriver.click(home.findViewById(R.id.btn_excess_management));
        View v = page(home, 1);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        // Waits for both the list and the counts, since they come from separate requests.
        AppDriver.waitUntil(() -> count(list) >= 3 && "3".equals(text(v, R.id.tv_checking)));
        assertEquals("已关闭", text(row(list, 0), R.id.tv_status));
        assertEquals("材料低超标", text(row(list, 0), R.id.tv_tag));
        assertEquals("材料走向：废弃处理", text(row(list, 0), R.id.material_trend));
        assertEquals("警告复核", text(row(list, 1), R.id.tv_status));
        assertEquals("材料高超标", text(row(list, 2), R.id.tv_tag));
        // A warning with no material destination is expected to show a double dash.
        assertEquals("材料走向：--", text(row(list, 2), R.id.material_trend));
        assertEquals("工程名称：济青高速改扩建一标段2号墩", text(row(list, 2), R.id.project_name));

        AppDriver.click(v.findViewById(R.id.tv_filter_position));
        FilterTreeActivity picker = start(FilterTreeActivity.class);
        // The picker is opened with the module name and type extras that decide which tree it
        // shows.
        assertEquals("bhz", picker.getIntent().getStringExtra("modulename"));
        assertEquals(2, picker.getIntent().getIntExtra("type", 0));
        // Choosing another project must reload both the warning list and the counts for that
        // project.
        bridge(picker.getWindow().getDecorView(), "getProjectData", "{\"id\":\"p4\",\"code\":\"P04\",\"title\":\"港城大道拌合站\"}");
        AppDriver.advance(500);
        AppDriver.waitUntil(() -> "港城大道拌合站".equals(text(v, R.id.tv_filter_position))
                && count(list) == 1 && "1".equals(text(v, R.id.tv_to_do)));
        assertEquals("警告消除", text(row(list, 0), R.id.tv_status));
        assertEquals("100%", text(v, R.id.tv_rate));

        // The click goes to the row's root view, which is the view that opens the detail.
        AppDriver.click(row(list, 0).findViewById(R.id.root));
        MixStationDetailActivity detail = start(MixStationDetailActivity.class);
        AppDriver.waitUntil(() -> "警告消除".equals(text(detail, R.id.tv_status)));
    }

    /** A mix warning's detail, tabs and reminder; another's processing record; a closed one has no buttons. */
    @Test
    public void mixWarningDetailShowsTabsAndSendsReminder() {
        startApp("zhangsan", "123456");
        // mixDetail waits only for the container to become visible; the tabs load on their own.
        MixStationDetailActivity w1 = mixDetail("w1");
        assertEquals("警告消除", text(w1, R.id.tv_status));
        assertEquals("水泥高超标", tags(w1.findViewById(R.id.tag_flow)));
        assertEquals("C35", text(w1, R.id.tv_work_number));
        assertEquals(View.VISIBLE, w1.findViewById(R.id.btn_destroy_warning).getVisibility());
        assertEquals(View.GONE, w1.findViewById(R.id.btn_remind2).getVisibility());
        // materialList waits until the materials tab has at least six items before reading row 0.
        assertEquals("410", text(row(materialList(w1), 0), R.id.tv_actual_value));
        View report = page(w1, 2);
        AppDriver.waitUntil(() -> "zhaoliu".equals(text(report, R.id.tv_uploader_name)));
        // The status is compared with the app's string resource rather than a literal.
        assertEquals(getString(R.string.warning_report), text(report, R.id.tv_trouble_status));

        // Reminding writes a row to mix_reminds with the reminded user and the user who is logged
        // in.
        AppDriver.click(w1.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject remind = Data.first(AppDriver.server().table("mix_reminds"), "mixWarnInfoId", "w1");
        assertEquals("zhaoliu", Data.str(remind, "username"));
        assertEquals("zhangsan", Data.str(remind, "remindBy"));

        MixStationDetailActivity w2 = mixDetail("w2");
        assertEquals("外加剂中超标", tags(w2.findViewById(R.id.tag_flow)));
        assertEquals(View.GONE, w2.findViewById(R.id.btn_destroy_warning).getVisibility());
        assertEquals(View.VISIBLE, w2.findViewById(R.id.btn_remind2).getVisibility());
        // recordList(w2, 2) waits for two items, the header and one record; adapter position 1 is
        // that record.
        RecyclerView records = recordList(w2, 2);
        View eliminated = row(records, 1);
        assertEquals("消除警告", text(eliminated, R.id.tv_trouble_status));
        // The rl4 block is shown on the elimination record, and it holds the remark.
        assertEquals(View.VISIBLE, eliminated.findViewById(R.id.rl4).getVisibility());
        assertEquals("已调整外加剂用量", text(eliminated, R.id.tv_name3));

        MixStationDetailActivity w3 = mixDetail("w3");
        assertEquals("已关闭", text(w3, R.id.tv_status));
        assertEquals(View.GONE, w3.findViewById(R.id.bottomContainer).getVisibility());
    }

    /** Eliminating needs the material destination, a remark and a photo; the server then holds the destination. */
    @Test
    public void mixWarningEliminationNeedsMaterialDestination() throws Exception {
        startApp("zhangsan", "123456");
        MixStationDetailActivity detail = mixDetail("w1");
        // The handle screen for a warning in elimination shows the material destination field and
        // hides the agree/reject row.
        AppDriver.click(detail.findViewById(R.id.btn_destroy_warning));
        MixHandleActivity handle = start(MixHandleActivity.class);
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_material_trend).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.ll_yes_no).getVisibility());

        ((EditText) handle.findViewById(R.id.et_remark)).setText("已通知试验室复核配比");
        // The remark is already filled in, so the first failing check is the material destination,
        // then the photo.
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请输入材料走向", ShadowToast.getTextOfLatestToast());
        ((EditText) handle.findViewById(R.id.et_material_trend)).setText("降级用于垫层");
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        String photo = addPhoto(handle);
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(handle::isFinishing);

        JsonObject w1 = Data.byId(AppDriver.server().table("mix_warnings"), "w1");
        // The destination text is stored on the warning as materialWhere, and the warning moves to
        // step 2.
        assertEquals("降级用于垫层", Data.str(w1, "materialWhere"));
        assertEquals(2, w1.get("step").getAsInt());
        // With one photo, the history attachments are that single URL with no separator.
        assertEquals(photo, Data.str(Data.first(AppDriver.server().table("mix_history"), "mixWarnInfoId", "w1"), "attachments"));
        // RefreshMixDetailEvent reloads the detail and its record tab.
        AppDriver.waitUntil(() -> "警告复核".equals(text(detail, R.id.tv_status)));
        // recordList looks the list up afresh, because the detail reload rebuilds its pages.
        RecyclerView records = recordList(detail, 2);
        assertEquals("已通知试验室复核配比", text(row(records, 1), R.id.tv_name3));
    }

    /** Rules: review has no destination field; a reject steps back and refreshes the open mix screens. */
    @Test
    public void mixReviewRejectStepsBackAndRefreshesMixScreens() throws Exception {
        startApp("lisi", "abcdef");
        MixstationMainActivity home = route("/app/work/Mixstation/MainActivity", MixstationMainActivity.class);
        AppDriver.click(home.findViewById(R.id.btn_excess_management));
        RecyclerView list = page(home, 1).findViewById(R.id.recyclerView);
        // rowOrNull and text() both tolerate missing rows, so the wait keeps polling until row 1
        // exists and shows the review status.
        AppDriver.waitUntil(() -> count(list) >= 3 && "警告复核".equals(text(rowOrNull(list, 1), R.id.tv_status)));
        // Row 1 is warning w2, whose step is checked after the reject.
        AppDriver.click(row(list, 1).findViewById(R.id.root));
        MixStationDetailActivity detail = start(MixStationDetailActivity.class);
        AppDriver.waitUntil(() -> "警告复核".equals(text(detail, R.id.tv_status)));
        AppDriver.click(detail.findViewById(R.id.btn_destroy_warning));
        MixHandleActivity handle = start(MixHandleActivity.class);
        // In review mode the material destination field is hidden and the agree/reject row is
        // shown; reject is btn_remind.
        assertEquals(View.GONE, handle.findViewById(R.id.ll_material_trend).getVisibility());
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_yes_no).getVisibility());

        ((EditText) handle.findViewById(R.id.et_remark)).setText("处置记录不完整");
        addPhoto(handle);
        AppDriver.click(handle.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(handle::isFinishing);
        // The reject sends w2 back to step 1.
        assertEquals(1, Data.byId(AppDriver.server().table("mix_warnings"), "w2").get("step").getAsInt());
        AppDriver.waitUntil(() -> "警告消除".equals(text(detail, R.id.tv_status)));
        // The list on the still-open home screen refreshes as well, not only the detail.
        AppDriver.waitUntil(() -> "警告消除".equals(text(rowOrNull(list, 1), R.id.tv_status)));
        // Three items are the header and two records; adapter position 2 is the new reject record.
        RecyclerView records = recordList(detail, 3);
        assertEquals("拒绝", text(row(records, 2), R.id.tv_name2));
    }

    /** The environmental statistics page with the login token. */
    @Test
    public void environmentalMonitoringLoadsStatisticsPage() {
        startApp("zhangsan", "123456");
        EnvironmentalActivity env = route("/app/workEnvironmental/Activity", EnvironmentalActivity.class);
        // This screen has no pager; its web view is found under the activity's content root.
        assertEquals(base() + "/pages/aqgl/environmentalMonitoring/environmentStatistics?modulename=hjjc&token="
                + MMKVUtils.getInstance().getString("token1", ""), url(env.findViewById(android.R.id.content)));
    }

    /** Tunnel personnel location and overview pages, each with its title bar. */
    @Test
    public void personnelPositioningShowsLocationAndOverview() {
        // Positioning is checked with a third account; the token again comes from the login.
        startApp("wangwu", "654321");
        PositionMainActivity pos = route("/app/work/position/main", PositionMainActivity.class);
        String token = MMKVUtils.getInstance().getString("token1", "");
        View location = page(pos, 0);
        assertEquals(base() + "/pages/aqgl/tunnelPersonnel/location?modulename=sdrydw&token=" + token, url(location));
        // Each positioning page has its own title bar, and it must be visible.
        assertEquals("隧道人员定位", ((CommonTitleBar) location.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        assertEquals(View.VISIBLE, location.findViewById(R.id.toolbar).getVisibility());
        AppDriver.click(pos.findViewById(R.id.btn_overview));
        assertTrue(((RadioButton) pos.findViewById(R.id.btn_overview)).isChecked());
        assertEquals(base() + "/pages/aqgl/tunnelPersonnel/tunnelOverview?modulename=sdrydw&token=" + token, url(page(pos, 1)));
        // Clicking the location button sends the pager back to page 0.
        AppDriver.click(pos.findViewById(R.id.btn_location));
        assertEquals(0, ((ViewPager) pos.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---- helpers ----

    /** Logs in, starts the app from its launcher and lets the splash go to main. */
    private void startApp(String user, String password) {
        // The login happens before launch, so the app starts already signed in.
        AppDriver.login(user, password);
        AppDriver.launch();
        // Advances the clock one second so the splash screen's delayed start of the home screen
        // runs.
        AppDriver.advance(1000);
        // Consumes the home screen's intent; otherwise the next start() would receive it instead
        // of the routed screen.
        assertEquals("com.qd.jggl_app.ui.home.HomeActivity", AppDriver.nextStarted().getComponent().getClassName());
        // Camera and storage permissions are granted up front for the screens that check them.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Navigates by ARouter path, then builds the started activity and asserts its class.
     */
    private <T extends Activity> T route(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return start(cls);
    }

    /** Builds the next started activity (of class cls) and keeps it for tearDown. */
    private <T extends Activity> T start(Class<T> cls) {
        // nextStarted consumes the intent, so each call to start() matches exactly one navigation.
        Intent intent = AppDriver.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume and makes the activity visible, so its views can
        // be found right away.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Recording the controller is what lets tearDown close this screen.
        started.add(c);
        return c.get();
    }

    /**
     * Routes with the warning id as a string extra, which is how the detail screen gets its id.
     */
    private GasDetailActivity gasDetail(String id) {
        ARouter.getInstance().build("/app/work/Gas/Detail/Activity").withString("id", id).navigation();
        GasDetailActivity a = start(GasDetailActivity.class);
        // Waits for both conditions: the container alone may become visible before the header data
        // is filled.
        AppDriver.waitUntil(() -> a.findViewById(R.id.container).getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(text(a, R.id.tv_status)));
        return a;
    }

    /**
     * Unlike gasDetail, this waits only for the container; callers poll the fields they need.
     */
    private MixStationDetailActivity mixDetail(String id) {
        ARouter.getInstance().build("/app/work/Mix/Station/Detail/Activity").withString("id", id).navigation();
        MixStationDetailActivity a = start(MixStationDetailActivity.class);
        AppDriver.waitUntil(() -> a.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * The materials tab is page 1; six items, counting its header and footer, mark it as loaded.
     */
    private RecyclerView materialList(FragmentActivity a) {
        RecyclerView rv = page(a, 1).findViewById(R.id.recycler_detail);
        AppDriver.waitUntil(() -> items(rv) >= 6);
        return rv;
    }

    /** The view of the pager's page at position, once it exists. */
    private View page(FragmentActivity a, int position) {
        // A one-element array lets the lambda hand the found view back out.
        View[] found = new View[1];
        AppDriver.waitUntil(() -> (found[0] = currentPage(a, position)) != null);
        return found[0];
    }

    /** The view of the pager's page at position now; null while the pager has no adapter or the page no view. */
    private static View currentPage(FragmentActivity a, int position) {
        // Returns null rather than failing while the activity has not yet attached the pager's
        // adapter.
        ViewPager pager = a.findViewById(R.id.viewPager);
        if (pager == null || pager.getAdapter() == null) return null;
        // instantiateItem returns the page's fragment, and finishUpdate commits any pending
        // fragment transaction so the fragment's view is created.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        // Null while the fragment has no view yet; page() keeps polling in that case.
        return f.getView();
    }

    /**
     * The mix detail's record tab list once it has n items (header included). Looked up afresh on each
     * check: every completed detail load attaches the pager adapter again, which rebuilds the pages, and
     * the list gets its adapter only when its own process request answers.
     */
    private RecyclerView recordList(FragmentActivity a, int n) {
        // Polls with a fresh lookup of page 2 each time; a list kept from an earlier check could
        // belong to a discarded page.
        RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitUntil(() -> {
            View p = currentPage(a, 2);
            found[0] = p == null ? null : p.findViewById(R.id.recyclerView);
            // items() counts the header, so n = 2 means one record; it is -1 while the list has no
            // adapter.
            return items(found[0]) == n;
        });
        return found[0];
    }

    /** The row view at position (laid out). */
    private View row(RecyclerView rv, int position) {
        // Like rowOrNull, but a missing row fails the test with its position.
        View v = rowOrNull(rv, position);
        assertNotNull("no row " + position, v);
        return v;
    }

    /** The row view at position (laid out), or null while the list has no adapter or no such row. */
    private static View rowOrNull(RecyclerView rv, int position) {
        // Lists without an adapter yield null, so callers can poll before the data arrives.
        if (rv == null || rv.getAdapter() == null) return null;
        // Measures with the list's own width, or 1080 before it has been laid out, and up to 6000
        // high so many rows are bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth() > 0 ? rv.getWidth() : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        // Positions are adapter positions, so a header takes position 0 and the first data row is
        // position 1.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /**
     * Lets the list's load-more footer fetch its next page: an answer arriving after a switch to
     * another device would replace that device's rows (the screen does not drop stale pages).
     */
    private void pagesLoaded(RecyclerView rv) {
        // Laying out the first row binds the load-more footer, which starts the next page request;
        // the wait ends when the adapter is no longer loading.
        row(rv, 0);
        AppDriver.waitUntil(() -> rv.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading());
    }

    /** The rows of a list (without header and load-more footer); -1 while it has no adapter. */
    private static int count(RecyclerView rv) {
        // getData() holds only the rows, so headers and the load-more footer are not counted.
        return rv == null || rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The items of a list (with header and footer); -1 while it has no adapter. */
    private static int items(RecyclerView rv) {
        // getItemCount() also counts the header, footer and empty view.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The text of view id, or null while that view is not there (yet). */
    private static String text(Activity a, int id) {
        // findViewById returns the first match in the view tree, so with repeated ids this reads
        // the first one.
        TextView t = a.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static String text(View v, int id) {
        // Accepts a null root, so chains like text(rowOrNull(...), id) return null instead of
        // throwing.
        TextView t = v == null ? null : v.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Returns tag texts in display order, joined by commas, or an empty string when there are no
     * tags.
     */
    private static String tags(TagFlowLayout flow) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            // Each tag child is either a TextView itself or a group whose first child is one.
            TextView t = child instanceof TextView ? (TextView) child : (TextView) ((ViewGroup) child).getChildAt(0);
            b.append(b.length() == 0 ? "" : ",").append(t.getText());
        }
        return b.toString();
    }

    /**
     * Reads the string resource from the running test application.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The stub server's base URL; the expected page URLs and uploaded photo URLs begin with it.
     */
    private static String base() {
        return AppDriver.server().baseUrl();
    }

    /** The URL the page's web view was given. */
    private static String url(View root) {
        // The app's web view wraps a platform WebView returned by getView(), whose shadow records
        // the last URL it loaded.
        WebView web = root.findViewById(R.id.webView);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** Calls the page's "android" bridge as its JavaScript does. */
    private static void bridge(View root, String method, String... args) throws Exception {
        // The interface is looked up under the name "android", the name the page's script calls.
        WebView web = root.findViewById(R.id.webView);
        invoke(shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android"), method, (Object[]) args);
    }

    /**
     * Picks the first public method with the given name and argument count; overloads that differ
     * only in types are not told apart.
     */
    private static void invoke(Object target, String method, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // setAccessible allows calls when the interface class itself is not public.
                m.setAccessible(true);
                m.invoke(target, args);
                // settle runs the work the bridge call posted before the caller checks the result.
                AppDriver.settle();
                return;
            }
        }
        // An unknown name or argument count fails the test instead of passing silently.
        throw new AssertionError("no bridge method " + method);
    }

    /** Adds a photo as a user does: the add tile, "照片", a picture from the album; answers its uploaded URL. */
    private static String addPhoto(Activity a) throws Exception {
        // before counts the grid's items, including the add tile.
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        int before = items(grid);
        AppDriver.click(grid.findViewById(R.id.btn_add_photo));
        // Picks list position 1 in the latest MaterialDialog, the album choice, which must start
        // an ACTION_PICK request.
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 1, 1);
        AppDriver.settle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file name with nanoTime keeps several photos in one test apart; the picture is a small
        // 40x30 JPEG.
        File picture = new File(a.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file's Uri back as a successful pick result, which starts the upload.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.waitUntil(() -> items(grid) == before + 1);
        // The new image sits at data index before - 1, because the grid shows one item beyond its
        // data; in an empty grid 1 item becomes 2 and the photo is data index 0.
        String url = ((ImageInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(before - 1)).imgUrl;
        // The URL must point to the stub server's file store, which shows the upload reached it.
        assertTrue(url, url.startsWith(base() + "/files/"));
        return url;
    }
}
