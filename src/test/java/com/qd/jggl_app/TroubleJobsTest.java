/*
 * Robolectric tests of the hidden-trouble module. They cover the list with its counters and
 * spinner filters, the detail with its steps and tabs, handling (eliminate, review, approve),
 * reminders, reporting a trouble through its pickers, full-screen photos and the notice list. Each
 * test logs in, opens the module by its ARouter route and drives screens through AppDriver.
 * Assertions read both the views and the stub server's tables and request log. The private helpers
 * at the end wrap the common moves: opening screens from captured intents, answering the project
 * tree through its JavaScript bridge, adding a photo through the album intent, and reading list
 * rows by binding them directly.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.baoyachi.stepview.bean.StepBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.work.BigImageActivity;
import com.qd.jggl_app.ui.work.DangerSourceActivity;
import com.qd.jggl_app.ui.work.FilterTreeActivity;
import com.qd.jggl_app.ui.work.MessageActivity;
import com.qd.jggl_app.ui.work.TroubleDetailActivity;
import com.qd.jggl_app.ui.work.TroubleDoFragment;
import com.qd.jggl_app.ui.work.TroubleHandleActivity;
import com.qd.jggl_app.ui.work.TroubleHideActivity;
import com.qd.jggl_app.ui.work.TroubleIntroductionFragment;
import com.qd.jggl_app.ui.work.TroubleRecordFragment;
import com.qd.jggl_app.ui.work.TroubleSelectActivity;
import com.qd.jggl_app.ui.work.TroubleUploadActivity;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.view.step.CustomHorizontalStepView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** Hidden troubles (and the rules they rest on). */
@RunWith(RobolectricTestRunner.class)
public class TroubleJobsTest {

    /** A fresh app process has no sticky events (EventBus outlives a test in this JVM). */
    @Before
    public void freshEventBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The module home opens on the list tab; the other tab is the H5 statistics page with the token; 上报 opens the report. */
    @Test
    public void moduleHomeSwitchesTabsAndOpensReport() {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        ViewPager pager = home.findViewById(R.id.nav_host_fragment);
        assertEquals(0, pager.getCurrentItem());
        // A first row with id t01 shows that page one of the list has loaded.
        assertEquals("t01", ids(todo(home).getView()).get(0));

        // The second radio button moves the pager to page 1 and checks itself. The web tab must
        // then have loaded the statistics page with the module name and the token saved under
        // token1.
        AppDriver.click(home.findViewById(R.id.btn_hide));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.btn_hide)).isChecked());
        assertEquals(AppDriver.server().baseUrl() + "/pages/aqgl/hiddenPerils/hiddenStatistics?modulename=zdfxygl&token="
                + MMKVUtils.getInstance().getString("token1", ""), shadowOf(web(fragment(home, WebViewFragment.class).getView())).getLastLoadedUrl());
        // The first radio button brings the pager back to the list page.
        AppDriver.click(home.findViewById(R.id.btn_do_trouble));
        assertEquals(0, pager.getCurrentItem());

        // The title bar's right text opens the report screen.
        AppDriver.click(((CommonTitleBar) home.findViewById(R.id.toolbar)).getRightTextView());
        assertEquals(TroubleUploadActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    /** The first project's troubles, 10 a page, with counts; the view, level and status filters. */
    @Test
    public void troubleListShowsCountsAndFilters() {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        TroubleDoFragment todo = todo(home);
        View root = todo.getView();
        // The counters read total, to eliminate, under review and closed, in that order; the total
        // here is 12 = 5 + 4 + 3.
        assertCounts(root, "12", "5", "4", "3");
        assertEquals("济青高速改扩建一标段", text(root, R.id.tv_filter_position));
        // bound() binds rows without laying the list out, so reading them does not trigger a
        // request for the next page.
        View first = bound(list(root)).get(0);
        assertEquals("配电箱未设置漏电保护器", text(first, R.id.tv_title));
        assertEquals("Ⅰ级隐患", text(first, R.id.tv_trouble_level));
        assertEquals("待消除", text(first, R.id.btn_todo));
        assertEquals("lisi", text(first, R.id.tv_name));
        assertEquals("2030-12-31 18:00", text(first, R.id.tv_time));
        // A deadline already in the past gets the overdue suffix.
        assertEquals("2021-06-30 18:00(已超时)", text(bound(list(root)).get(1), R.id.tv_time));
        // Page one holds 10 of the 12 troubles. Scrolling to the end binds the load-more footer,
        // page 2 adds the last 2, and the request carries pageNo=2.
        loadMore(list(root));
        AppDriver.waitUntil(() -> rowsNow(root).size() == 12);
        assertTrue(AppDriver.logged("pageNo=2"));

        // 待我处理: the 5 to eliminate and the 2 to approve wait for zhangsan.
        select(root, R.id.tv_my_do, 4, 1);
        AppDriver.waitUntil(() -> ids(root).size() == 7);
        assertTrue(AppDriver.logged("sysView=todo"));
        // Position 1 of the 5-entry level spinner cuts the 7 rows down to three.
        select(root, R.id.tv_trouble_level, 5, 1);
        AppDriver.waitUntil(() -> ids(root).equals(Arrays.asList("t01", "t02", "t10")));
        // Position 4 of the status spinner leaves no rows, so the adapter shows exactly one empty
        // view.
        select(root, R.id.tv_trouble_status, 5, 4);
        AppDriver.waitUntil(() -> ids(root).isEmpty());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getEmptyViewCount());
        // 全部 sends no status at all.
        select(root, R.id.tv_trouble_status, 5, 0);
        // Clearing the status keeps the view and level filters, so the same three rows come back.
        AppDriver.waitUntil(() -> ids(root).size() == 3);
    }

    /** The project tree page (with the token) hands back a project; counts and list follow it. */
    @Test
    public void projectTreePickReloadsCountsAndList() {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        View root = todo(home).getView();
        assertCounts(root, "12", "5", "4", "3");
        // With all=true the tree is opened for the current project p1 and answers with p2. The
        // counters and rows then come from p2 alone, with 3 = 1 + 1 + 1.
        pickProject(root.findViewById(R.id.tv_filter_position), true, "p1", "{\"id\":\"p2\",\"code\":\"P02\",\"title\":\"济青高速改扩建二标段\"}");
        assertCounts(root, "3", "1", "1", "1");
        AppDriver.waitUntil(() -> ids(root).equals(Arrays.asList("t21", "t22", "t23")));
        assertEquals("济青高速改扩建二标段", text(root, R.id.tv_filter_position));

        // A project with no troubles gives zero on every counter and a single empty view.
        pickProject(root.findViewById(R.id.tv_filter_position), true, "p2", "{\"id\":\"p3\",\"code\":\"P03\",\"title\":\"小清河航道工程\"}");
        assertCounts(root, "0", "0", "0", "0");
        AppDriver.waitUntil(() -> ids(root).isEmpty());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getEmptyViewCount());
    }

    /** A row opens the detail: header, steps, the intro and record tabs, the assignee's buttons. */
    @Test
    public void detailShowsStepsIntroRecordAndButtons() {
        // t04 is waiting for approval by the logged-in user.
        TroubleDetailActivity detail = openDetail(openHome("zhangsan", "123456"), "t04");
        View top = detail.getWindow().getDecorView();
        assertEquals("Ⅱ级隐患", text(top, R.id.tv_trouble_level));
        assertEquals("脚手架未设置剪刀撑", text(top, R.id.tv_trouble_desc));
        assertEquals("lisi", text(top, R.id.tv_uploader_name));
        assertEquals("2024-05-17 08:40:00", text(top, R.id.tv_time));
        assertEquals("2030-12-31 18:00:00", text(top, R.id.tv_fix_time));
        // Each step is rendered as name:state; here the approval step is the only one at 0.
        assertSteps(detail, "上报:1 待消除:1 待复核:1 待审批:0 完成:-1");

        View intro = fragment(detail, TroubleIntroductionFragment.class).getView();
        assertEquals("P01", text(intro, R.id.tv_trouble_id));
        assertEquals("济青高速改扩建一标段", text(intro, R.id.tv_trouble_address));
        assertEquals("济南市1号墩脚手架", text(intro, R.id.tv_trouble_position));
        assertEquals("安全管理/高处作业/脚手架", text(intro, R.id.tv_trouble_type));
        // The intro tab's list holds two photos for this trouble.
        assertEquals(2, rowsNow(intro).size());

        View record = fragment(detail, TroubleRecordFragment.class).getView();
        RecyclerView history = list(record);
        // Position 0 of the record list is its header. The list must be laid out before
        // findViewHolderForAdapterPosition can return a holder for it.
        View header = layout(history).findViewHolderForAdapterPosition(0).itemView;
        // The header names the reporter (the first step), not whoever handled it since.
        assertEquals("李四 (监理办)", text(header, R.id.tv_uploader_name));
        assertEquals("2024-05-17 08:40:00", text(header, R.id.tv_time));
        // texts() reads only the data rows, after the header, one per handling step.
        assertEquals(Arrays.asList("隐患上报", "隐患消除", "隐患复核"), texts(history, R.id.tv_trouble_status));
        assertEquals(Arrays.asList("李四", "张三", "李四"), texts(history, R.id.tv_name1));
        assertEquals(Arrays.asList("同意", "同意", "同意"), texts(history, R.id.tv_name2));
        assertEquals("复核通过", texts(history, R.id.tv_name3).get(2));

        // As the current approver the user gets the approve label, the shown remind button and a
        // hidden second remind button.
        assertEquals("审批", text(top, R.id.btn_destroy_trouble));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_remind).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_remind2).getVisibility());
    }

    /** The assignee eliminates a trouble: remark and photo are required; it moves to review, counts and detail follow. */
    @Test
    public void eliminateNeedsRemarkAndPhotoThenMovesToReview() throws Exception {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        View root = todo(home).getView();
        assertCounts(root, "12", "5", "4", "3");
        // t01 is assigned to the logged-in user for elimination, so the detail offers the
        // eliminate label.
        TroubleDetailActivity detail = openDetail(home, "t01");
        assertEquals("消除隐患", text(detail.getWindow().getDecorView(), R.id.btn_destroy_trouble));
        TroubleHandleActivity handle = openHandle(detail, "隐患消除");
        assertEquals(View.VISIBLE, handle.findViewById(R.id.btn_commit).getVisibility());
        // Elimination uses the single commit button; the agree and reject pair stays hidden.
        assertEquals(View.GONE, handle.findViewById(R.id.ll_yes_no).getVisibility());

        // The checks run in a fixed order, remark first and then photo. Each one blocks the submit
        // with its own toast, and a filled remark reveals the photo check.
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) handle.findViewById(R.id.et_remark)).setText("已加装漏电保护器");
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // addPhoto uploads a picture and returns its server URL, which must later appear as this
        // step's attachments.
        String photo = addPhoto(handle, list(handle.getWindow().getDecorView()));
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(handle::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // On the stub server the trouble has moved to review under the reviewer. History entry 1
        // is the elimination step that follows the report at entry 0.
        JsonObject t01 = trouble("t01");
        assertEquals("待复核", Data.str(t01, "status"));
        assertEquals("lisi", Data.str(t01, "assignee"));
        JsonObject step = t01.getAsJsonArray("history").get(1).getAsJsonObject();
        assertEquals(photo, Data.str(step, "attachments"));
        assertEquals("已加装漏电保护器", Data.str(step, "taskComment"));
        // The detail and the list reload: zhangsan can now only remind; one less to eliminate.
        AppDriver.waitUntil(() -> "待复核".equals(text(detail.getWindow().getDecorView(), R.id.tv_status)));
        // Once the detail reloads, the user is no longer the assignee and can only remind.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_remind2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_destroy_trouble).getVisibility());
        // The counters follow the move: to eliminate drops from 5 to 4, review rises from 4 to 5,
        // and the total stays at 12.
        assertCounts(root, "12", "4", "5", "3");
        AppDriver.waitUntil(() -> "待复核".equals(text(bound(list(root)).get(0), R.id.btn_todo)));
    }

    /** Approving offers agree / reject: agree closes the trouble (two photos), reject sends it back to review. */
    @Test
    public void approveAgreeClosesAndRejectSendsBack() throws Exception {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        TroubleHandleActivity handle = openHandle(openDetail(home, "t04"), "隐患审批");
        // Approval swaps commit for the agree and reject pair. On this screen btn_destroy_trouble
        // agrees and btn_remind rejects.
        assertEquals(View.GONE, handle.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_yes_no).getVisibility());
        ((EditText) handle.findViewById(R.id.et_remark)).setText("同意关闭");
        // Two photos are joined with '|' in upload order into the approval step's attachments.
        String a = addPhoto(handle, list(handle.getWindow().getDecorView()));
        String b = addPhoto(handle, list(handle.getWindow().getDecorView()));
        AppDriver.click(handle.findViewById(R.id.btn_destroy_trouble));
        AppDriver.waitUntil(handle::isFinishing);
        JsonObject t04 = trouble("t04");
        assertEquals("已关闭", Data.str(t04, "status"));
        // History index 3 is the fourth step, after the report, the elimination and the review.
        assertEquals(a + "|" + b, Data.str(t04.getAsJsonArray("history").get(3).getAsJsonObject(), "attachments"));

        TroubleHandleActivity reject = openHandle(openDetail(home, "t10"), "隐患审批");
        ((EditText) reject.findViewById(R.id.et_remark)).setText("复核记录不全");
        // Rejecting also needs a photo; with only a remark it is refused.
        AppDriver.click(reject.findViewById(R.id.btn_remind));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addPhoto(reject, list(reject.getWindow().getDecorView()));
        AppDriver.click(reject.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(reject::isFinishing);
        // A rejection sends the trouble back to review under the reviewer and records taskStatus 0
        // on the approval step.
        JsonObject t10 = trouble("t10");
        assertEquals("待复核", Data.str(t10, "status"));
        assertEquals("lisi", Data.str(t10, "assignee"));
        assertEquals("0", Data.str(t10.getAsJsonArray("history").get(3).getAsJsonObject(), "taskStatus"));
    }

    /** Rules: a task handled elsewhere meanwhile is refused with the server's message and the screen stays. */
    @Test
    public void handlingAStaleTaskIsRefused() throws Exception {
        TroubleHandleActivity handle = openHandle(openDetail(openHome("zhangsan", "123456"), "t09"), "隐患消除");
        // Changing currentTaskId on the server after the screen opened makes the task id the
        // screen submits stale.
        trouble("t09").addProperty("currentTaskId", "handled-elsewhere");
        ((EditText) handle.findViewById(R.id.et_remark)).setText("已整改");
        addPhoto(handle, list(handle.getWindow().getDecorView()));
        AppDriver.click(handle.findViewById(R.id.btn_commit));
        // The server's refusal text is shown as the toast. The screen must stay open and the
        // trouble's status must stay unchanged.
        AppDriver.waitUntil(() -> "该任务已处理或不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(handle.isFinishing());
        assertEquals("待消除", Data.str(trouble("t09"), "status"));
    }

    /** Remind (催办) from the detail, as a non-assignee and as the assignee: the creator gets a notice. */
    @Test
    public void remindNotifiesTheCreator() {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        TroubleDetailActivity other = openDetail(home, "t03");
        // The user is not t03's assignee, so only the second remind button is offered.
        assertEquals(View.GONE, other.findViewById(R.id.btn_remind).getVisibility());
        AppDriver.click(other.findViewById(R.id.btn_remind2));
        AppDriver.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder row records who is reminded (username) and who reminded (remindBy).
        JsonObject remind = Data.first(AppDriver.server().table("trouble_reminds"), "hiddenTroubleInfoId", "t03");
        assertEquals("wangwu", Data.str(remind, "username"));
        assertEquals("zhangsan", Data.str(remind, "remindBy"));
        List<JsonObject> notices = Data.where(AppDriver.server().table("announcements"), o -> "t03".equals(Data.str(o, "busId")));
        // The newest notice for t03 is the last one in the table; its text names the reminder and
        // the trouble's description.
        JsonObject notice = notices.get(notices.size() - 1);
        assertEquals("张三催办隐患：电缆线路拖地敷设", Data.str(notice, "msgContent"));
        // A refused reminder shows the server's message, not a success.
        Data.byId(AppDriver.server().table("hidden_troubles"), "t03").addProperty("status", "已关闭");
        AppDriver.click(other.findViewById(R.id.btn_remind2));
        AppDriver.waitUntil(() -> "隐患已关闭，无需催办".equals(ShadowToast.getTextOfLatestToast()));
        // settle() lets any late callback run, so a success toast cannot replace the server's
        // message after the wait.
        AppDriver.settle();
        assertEquals("隐患已关闭，无需催办", ShadowToast.getTextOfLatestToast());

        // t06 is assigned to the logged-in user, so the first remind button is shown and used.
        TroubleDetailActivity mine = openDetail(home, "t06");
        AppDriver.click(mine.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(() -> Data.first(AppDriver.server().table("trouble_reminds"), "hiddenTroubleInfoId", "t06") != null);
        assertEquals("wangwu", Data.str(Data.first(AppDriver.server().table("trouble_reminds"), "hiddenTroubleInfoId", "t06"), "username"));
    }

    /** Rules: the buttons, steps and deadline follow the state and the user (lisi reviews; closed hides the bar). */
    @Test
    public void detailFollowsStateAndUser() {
        // Logged in as the reviewer account, the user sees t03 at review: review is the current
        // step and the button reads 复核.
        TroubleHideActivity home = openHome("lisi", "abcdef");
        TroubleDetailActivity review = openDetail(home, "t03");
        assertSteps(review, "上报:1 待消除:1 待复核:0 待审批:-1 完成:-1");
        assertEquals("复核", text(review.getWindow().getDecorView(), R.id.btn_destroy_trouble));
        assertEquals(View.VISIBLE, review.findViewById(R.id.btn_remind).getVisibility());
        // The handle screen opened from a review carries the review title in its intent.
        assertEquals("隐患复核", openHandle(review, "隐患复核").getIntent().getStringExtra("title"));

        // t02 is overdue and not this user's task, so the deadline gets the overdue suffix and
        // only the second remind button shows.
        TroubleDetailActivity overdue = openDetail(home, "t02");
        assertEquals("2021-06-30 18:00:00(已超时)", text(overdue.getWindow().getDecorView(), R.id.tv_fix_time));
        assertEquals(View.GONE, overdue.findViewById(R.id.btn_destroy_trouble).getVisibility());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.btn_remind2).getVisibility());

        // t06 was rejected at its third step; that record shows the rejection and its remark.
        TroubleDetailActivity rejected = openDetail(home, "t06");
        RecyclerView history = list(fragment(rejected, TroubleRecordFragment.class).getView());
        assertEquals(Arrays.asList("同意", "同意", "拒绝"), texts(history, R.id.tv_name2));
        assertEquals("整改不到位，请重新整改", texts(history, R.id.tv_name3).get(2));

        // A closed trouble has every step at 1, hides the whole bottom bar and lists four records.
        TroubleDetailActivity closed = openDetail(home, "t05");
        assertSteps(closed, "上报:1 待消除:1 待复核:1 待审批:1 完成:1");
        assertEquals(View.GONE, closed.findViewById(R.id.bottomContainer).getVisibility());
        assertEquals(4, count(list(fragment(closed, TroubleRecordFragment.class).getView())));
    }

    /** Report a trouble: the checks in their order (position, project, item, photo), the optional danger source; the list follows. */
    @Test
    public void reportTroubleChecksInOrderThenFilesIt() throws Exception {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        View list = todo(home).getView();
        assertCounts(list, "12", "5", "4", "3");
        TroubleUploadActivity upload = openUpload(home);
        View form = upload.getWindow().getDecorView();
        // Each submit reveals the next missing field in order: position, project, item, then
        // photo.
        AppDriver.click(upload.findViewById(R.id.btn_commit));
        assertEquals("请选择隐患地理位置", ShadowToast.getTextOfLatestToast());
        pickPosition(upload, 36.6512, 117.1203);
        // The picked coordinates are shown with six decimals, so 36.6512 becomes 36.651200.
        assertEquals("36.651200, 117.120300", text(form, R.id.et_select_position));
        AppDriver.click(upload.findViewById(R.id.btn_commit));
        assertEquals("请选择所属工程", ShadowToast.getTextOfLatestToast());
        // With all=false the tree URL also carries the needdisabled and delete parameters.
        pickProject(upload.findViewById(R.id.et_select_project), false, "p1", "{\"id\":\"p1\",\"code\":\"P01\",\"title\":\"济青高速改扩建一标段\"}");
        assertEquals("济青高速改扩建一标段", text(form, R.id.et_select_project));
        AppDriver.click(upload.findViewById(R.id.btn_commit));
        assertEquals("请选择隐患", ShadowToast.getTextOfLatestToast());
        // The first item whose title contains the words is picked.
        pickItem(upload, "剪刀撑", 0);
        AppDriver.click(upload.findViewById(R.id.btn_commit));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickDanger(upload, "高支模施工");
        ((EditText) upload.findViewById(R.id.et_input_desc)).setText("3号墩高支模脚手架缺剪刀撑");
        String a = addPhoto(upload, list(form));
        String b = addPhoto(upload, list(form));

        // The source was removed meanwhile: the server refuses and the form stays.
        JsonObject rs4 = Data.byId(AppDriver.server().table("risk_sources"), "rs4");
        Data.remove(AppDriver.server().table("risk_sources"), "rs4");
        AppDriver.click(upload.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(() -> "风险源不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
        // The source row is put back so the retry can succeed.
        AppDriver.server().table("risk_sources").add(rs4);

        AppDriver.click(upload.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored record carries the project code, the item's detail id and description, and
        // the source id. Photos are joined by '|', and mapData holds a JSON string whose location
        // object uses the key locatio.
        JsonObject added = Data.first(AppDriver.server().table("hidden_troubles"), "description", "3号墩高支模脚手架缺剪刀撑");
        assertEquals("P01", Data.str(added, "projectCode"));
        assertEquals("d5", Data.str(added, "hiddenTroubleTypeDetailId"));
        assertEquals("脚手架未设置剪刀撑", Data.str(added, "troubleShoot"));
        assertEquals("rs4", Data.str(added, "riskSourceId"));
        assertEquals(a + "|" + b, Data.str(added, "liveSituation"));
        assertEquals("36.6512", Data.str(added, "lat"));
        JsonObject map = com.google.gson.JsonParser.parseString(Data.str(added, "mapData")).getAsJsonObject();
        assertEquals("当前位置", Data.str(map, "addressName"));
        assertEquals("117.1203", Data.str(map.getAsJsonObject("locatio"), "lng"));
        assertEquals("待消除", Data.str(added, "status"));
        assertEquals("zhangsan", Data.str(added, "createBy"));
        // The new trouble adds one to the total and to the to-eliminate count (12 to 13, 5 to 6)
        // and heads the list.
        assertCounts(list, "13", "6", "4", "3");
        AppDriver.waitUntil(() -> ids(list).get(0).equals(Data.str(added, "id")));
    }

    /** The position picker locates the device and lists the place; a pick fills the report; a failed fix can be retried. */
    @Test
    public void positionPickerLocatesAndHandsBackThePlace() {
        TroubleUploadActivity upload = openUpload(openHome("zhangsan", "123456"));
        pickPosition(upload, 36.6601, 117.0452);
        assertEquals("36.660100, 117.045200", text(upload.getWindow().getDecorView(), R.id.et_select_position));

        // No fix comes (and none is cached): the screen says so, and a tap on that line locates again.
        android.location.LocationManager lm = (android.location.LocationManager) upload.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Removing the last known GPS location leaves the picker no cached fix to fall back on.
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, null);
        AppDriver.click(upload.findViewById(R.id.et_select_position));
        com.qd.jggl_app.ui.work.TroubleLoactionActivity map = AppDriver.startNext(com.qd.jggl_app.ui.work.TroubleLoactionActivity.class);
        // After 16000 ms with no fix the footer shows the failure text. Tapping it locates again,
        // and the simulated fix then fills the place list.
        AppDriver.advance(16000);
        TextView foot = map.findViewById(R.id.text_foot);
        assertEquals("定位失败，请检查定位服务后重试", foot.getText().toString());
        AppDriver.click(foot);
        answerFix(map, 36.7001, 117.1001);
        pickPlace(map, 0);
        assertTrue(map.isFinishing());
        assertEquals("36.700100, 117.100100", text(upload.getWindow().getDecorView(), R.id.et_select_position));
    }

    /** The item picker: search, level, the type tree dialog; a row is handed back to the report. */
    @Test
    public void troubleItemPickerSearchesFiltersAndHandsBack() {
        TroubleUploadActivity upload = openUpload(openHome("zhangsan", "123456"));
        pickProject(upload.findViewById(R.id.et_select_project), false, "p1", "{\"id\":\"p1\",\"code\":\"P01\",\"title\":\"济青高速改扩建一标段\"}");
        AppDriver.click(upload.findViewById(R.id.tv_select_trouble));
        TroubleSelectActivity picker = AppDriver.startNext(TroubleSelectActivity.class);
        View root = picker.getWindow().getDecorView();
        // The picker lists the picked project's eight items, and the request carries its project
        // code.
        AppDriver.waitUntil(() -> rowsNow(root).size() == 8);
        assertTrue(AppDriver.logged("projectCode=P01"));

        // The search leaves two items; level position 3 then leaves one.
        search(root, "脚手");
        AppDriver.waitUntil(() -> rowsNow(root).size() == 2);
        select(root, R.id.tv_trouble_level, 5, 3);
        AppDriver.waitUntil(() -> rowsNow(root).size() == 1);
        assertEquals("脚手板未满铺", text(bound(list(root)).get(0), R.id.tv_trouble_content));
        assertEquals("Ⅲ级隐患", text(bound(list(root)).get(0), R.id.tv_trouble_level));

        // An empty search starts over; the level then stays with the type picked after it.
        search(root, "");
        AppDriver.waitUntil(() -> rowsNow(root).size() == 8);
        select(root, R.id.tv_trouble_level, 5, 3);
        // After the empty search, level position 3 alone leaves two of the eight items.
        AppDriver.waitUntil(() -> rowsNow(root).size() == 2);

        // The type tree: 安全管理 > 施工用电 > 配电箱.
        AppDriver.click(root.findViewById(R.id.tv_trouble_type));
        // The type tree opens in a TDialog fragment with three linked lists. Picking the first row
        // of the first two levels fills the third.
        Fragment dialog = fragment(picker, com.timmy.tdialog.TDialog.class);
        View d = dialog.getView();
        AppDriver.click(row(d.findViewById(R.id.recyclerView1), 0).findViewById(R.id.container));
        AppDriver.click(row(d.findViewById(R.id.recyclerView2), 0).findViewById(R.id.container));
        assertEquals(Arrays.asList("配电箱", "线路敷设"), texts(d.findViewById(R.id.recyclerView3), R.id.tv_title));
        AppDriver.click(row(d.findViewById(R.id.recyclerView3), 0).findViewById(R.id.container));
        AppDriver.click(d.findViewById(R.id.btn_commit));
        assertEquals("配电箱", text(root, R.id.tv_trouble_type));
        // The log is streamed while holding its monitor, so entries appended meanwhile cannot
        // change it mid-iteration.
        AppDriver.waitUntil(() -> {
            synchronized (AppDriver.server().log) {
                return AppDriver.server().log.stream().anyMatch(l -> l.contains("hiddenTroubleTypeCode=A0101")
                        && l.contains("projectCode=P01") && l.contains("level=3"));
            }
        });
        // Search text, level and type together leave one item.
        AppDriver.waitUntil(() -> titles(root, R.id.tv_trouble_content).equals(Arrays.asList("配电箱门未上锁")));
        View item = row(list(root), 0);
        assertEquals("隐患编号: YH-A0101-02", text(item, R.id.tv_trouble_code));
        assertEquals("整改期限: 3天", text(item, R.id.tv_trouble_time));

        // Tapping the row finishes the picker and fills the report. The prompt to select an item
        // is then hidden, and the deadline reads as a number of days.
        AppDriver.click(item.findViewById(R.id.container));
        assertTrue(picker.isFinishing());
        View form = upload.getWindow().getDecorView();
        assertEquals("配电箱门未上锁", text(form, R.id.tv_trouble_content));
        assertEquals("YH-A0101-02", text(form, R.id.tv_trouble_code));
        assertEquals("安全管理/施工用电/配电箱", text(form, R.id.tv_trouble_type));
        assertEquals("3 天", text(form, R.id.tv_trouble_time));
        assertEquals(View.GONE, upload.findViewById(R.id.tv_select_trouble).getVisibility());
    }

    /** The danger-source picker: the project's sources, search, level and status; a row is handed back. */
    @Test
    public void dangerSourcePickerFiltersAndHandsBack() {
        TroubleUploadActivity upload = openUpload(openHome("zhangsan", "123456"));
        pickProject(upload.findViewById(R.id.et_select_project), false, "p1", "{\"id\":\"p1\",\"code\":\"P01\",\"title\":\"济青高速改扩建一标段\"}");
        AppDriver.click(upload.findViewById(R.id.tv_select_danger));
        DangerSourceActivity picker = AppDriver.startNext(DangerSourceActivity.class);
        View root = picker.getWindow().getDecorView();
        // The picked project has four sources; type position 2 leaves two of them.
        AppDriver.waitUntil(() -> rowsNow(root).size() == 4);
        select(root, R.id.tv_danger_type, 5, 2);
        AppDriver.waitUntil(() -> titles(root, R.id.tv_danger_title).equals(Arrays.asList("盾构始发", "高支模施工")));
        // A written-off (已核销) source shows its state in grey.
        int grey = androidx.core.content.ContextCompat.getColor(picker, R.color.color_969799);
        // The written-off first row uses color_969799 for its status and the second row does not.
        assertEquals(grey, ((TextView) bound(list(root)).get(0).findViewById(R.id.tv_danger_status)).getCurrentTextColor());
        assertFalse(grey == ((TextView) bound(list(root)).get(1).findViewById(R.id.tv_danger_status)).getCurrentTextColor());
        // Status position 2 keeps only the source under construction.
        select(root, R.id.tv_danger_status, 4, 2);
        AppDriver.waitUntil(() -> titles(root, R.id.tv_danger_title).equals(Arrays.asList("高支模施工")));
        // A search starts over with only the words.
        search(root, "深基坑");
        // The search drops the type and status filters, so a source outside them can be found.
        AppDriver.waitUntil(() -> titles(root, R.id.tv_danger_title).equals(Arrays.asList("深基坑开挖")));
        View source = row(list(root), 0);
        assertEquals("Ⅰ级风险", text(source, R.id.tv_trouble_level));
        assertEquals("施工中", text(source, R.id.tv_danger_status));

        AppDriver.click(source.findViewById(R.id.container));
        assertTrue(picker.isFinishing());
        View form = upload.getWindow().getDecorView();
        // The form shows the title in tv_danger_code and the level as the bare numeral, without
        // its suffix.
        assertEquals("深基坑开挖", text(form, R.id.tv_danger_code));
        assertEquals("Ⅰ", text(form, R.id.tv_danger_level));
        assertEquals("施工中", text(form, R.id.tv_danger_time));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.danger1).getVisibility());
    }

    /** A photo of the detail opens full screen at that photo, with the n/N counter; pages load their image. */
    @Test
    public void photosOpenFullScreenWithCounter() {
        TroubleDetailActivity detail = openDetail(openHome("zhangsan", "123456"), "t01");
        View intro = fragment(detail, TroubleIntroductionFragment.class).getView();
        // t01 has three photos. Tapping the second opens the viewer at index 1, so the counter
        // reads 2/3 (index + 1 over the count).
        assertEquals(3, rowsNow(intro).size());
        AppDriver.click(row(list(intro), 1));
        BigImageActivity big = AppDriver.startNext(BigImageActivity.class);
        ViewPager pager = big.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(big.getWindow().getDecorView(), R.id.pic_page));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(big.getWindow().getDecorView(), R.id.pic_page));
        // Pages 2 and 3 fetch their images, which shows up as file requests in the log.
        AppDriver.waitUntil(() -> AppDriver.logged("/files/t01_2.png") && AppDriver.logged("/files/t01_3.png"));
    }

    /** My notices, newest first, unread marked; search; a tap marks it read and opens its source. */
    @Test
    public void messagesSearchMarkReadAndJumpToSource() {
        startMain("zhangsan", "123456");
        ARouter.getInstance().build("/app/work/trouble/message").navigation();
        MessageActivity messages = AppDriver.startNext(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcl_message);
        // The first page shows five notices, newest first.
        AppDriver.waitUntil(() -> count(list) == 5);
        assertEquals(Arrays.asList("隐患待消除", "隐患待审批", "重大风险源提醒", "视频预警", "质量抽检通知"), texts(list, R.id.message_tile));
        // unread() reports whether each row's red dot is visible.
        assertEquals(Arrays.asList(true, false, true, true, false), unread(list));
        // Ten extra notices (i = 10 to 19) sent to user u1 give the unfiltered list more than one
        // page, and their titles do not contain the search word.
        for (int i = 10; i < 20; i++) {
            JsonObject n = Data.insert(AppDriver.server().table("announcements"), new JsonObject());
            n.addProperty("titile", "消防演练" + i);
            n.addProperty("sendTime", "2024-01-" + i + " 08:00:00");
            JsonObject send = Data.insert(AppDriver.server().table("announcement_sends"), new JsonObject());
            send.addProperty("anntId", Data.str(n, "id"));
            send.addProperty("userId", "u1");
        }

        EditText search = messages.findViewById(R.id.tv_serch);
        search.setText("隐患");
        // Sending IME_ACTION_SEARCH runs the search the way the keyboard's search key does; the
        // request must carry the encoded msgContent parameter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> count(list) == 2);
        assertTrue(AppDriver.logged("msgContent=%E9%9A%90%E6%82%A3"));
        // Later pages keep the search text.
        loadMore(list);
        // The wait lasts until loading has ended and a page-2 request carrying the same msgContent
        // was logged. The count stays at 2 because nothing more matches.
        AppDriver.waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading()
                && AppDriver.server().log.stream().anyMatch(l -> l.contains("pageNo=2") && l.contains("msgContent=%E9%9A%90%E6%82%A3")));
        assertEquals(2, count(list));
        // Tapping a notice opens its source, here the detail of t01. It also marks the send row
        // read, which clears the row's dot.
        AppDriver.click(row(list, 0));
        Intent open = AppDriver.nextStarted();
        assertEquals(TroubleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("t01", open.getStringExtra("id"));
        AppDriver.waitUntil(() -> !unread(list).get(0));
        assertEquals("1", Data.str(Data.byId(AppDriver.server().table("announcement_sends"), "s1"), "readFlag"));

        // An empty search goes back to all notices, and the first page then shows 10.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> count(list) == 10);
        // Rows 2 and 3 open a risk detail and a video-warning detail. Row 4 has no screen and only
        // shows a toast.
        AppDriver.click(row(list, 2));
        open = AppDriver.nextStarted();
        assertEquals("com.qd.jggl_app.ui.work.risk.RiskDetailActivity", open.getComponent().getClassName());
        assertEquals("rs1", open.getStringExtra("id"));
        AppDriver.click(row(list, 3));
        open = AppDriver.nextStarted();
        assertEquals("com.qd.jggl_app.ui.work.video.VideoWarningDetailActivity", open.getComponent().getClassName());
        assertEquals("vw1", open.getStringExtra("id"));
        AppDriver.click(row(list, 4));
        assertEquals("应用开发中，请前往网页处理", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static void startMain(String user, String pwd) {
        // Logs in, launches the splash and, after its 1000 ms, starts home; settle lets pending
        // work finish before the caller goes on.
        AppDriver.login(user, pwd);
        AppDriver.launch();
        AppDriver.advance(1000);
        AppDriver.startNext(HomeActivity.class);
        AppDriver.settle();
    }

    /** The module home, reached by its route after start. */
    private static TroubleHideActivity openHome(String user, String pwd) {
        startMain(user, pwd);
        ARouter.getInstance().build("/app/work/trouble").navigation();
        return AppDriver.startNext(TroubleHideActivity.class);
    }

    /** The report screen, from the home's 上报, once its default project has loaded. */
    private static TroubleUploadActivity openUpload(TroubleHideActivity home) {
        // Location permissions and an enabled GPS provider are set up first, so the report screen
        // and its position picker can locate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        AppDriver.click(((CommonTitleBar) home.findViewById(R.id.toolbar)).getRightTextView());
        TroubleUploadActivity upload = AppDriver.startNext(TroubleUploadActivity.class);
        // The wait covers the module's menu and project-list requests, so the default project is
        // in place before any check.
        AppDriver.waitUntil(() -> AppDriver.logged("moduleName=MODULE_MENU_PATH_HIDDEN_TROUBLE") && AppDriver.logged("/sys/common/project/list"));
        AppDriver.settle();
        return upload;
    }

    /** Opens the position picker, answers a fix there and picks the first place. */
    private static void pickPosition(TroubleUploadActivity upload, double lat, double lng) {
        AppDriver.click(upload.findViewById(R.id.et_select_position));
        com.qd.jggl_app.ui.work.TroubleLoactionActivity map = AppDriver.startNext(com.qd.jggl_app.ui.work.TroubleLoactionActivity.class);
        answerFix(map, lat, lng);
        // The first listed place is the current position, and it is the one picked.
        assertEquals("当前位置", text(placeRow(map, 0), R.id.tv_location_name));
        pickPlace(map, 0);
        assertTrue(map.isFinishing());
    }

    /** The device reports a GPS fix; waits until the picker lists the places. */
    private static void answerFix(Activity map, double lat, double lng) {
        // The simulated fix has a current wall-clock time, elapsed-realtime value and 5 m
        // accuracy, as a real GPS fix has.
        android.location.LocationManager lm = (android.location.LocationManager) map.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        ListView places = map.findViewById(R.id.list_view);
        // The wait lasts until the place list has an adapter with at least one entry.
        AppDriver.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
    }

    private static View placeRow(Activity map, int i) {
        ListView places = map.findViewById(R.id.list_view);
        // A ListView only creates children when laid out, so it is measured and laid out at 1080 ×
        // 4000 px before getChildAt. A row below that height would come back null.
        places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1080, 4000);
        return places.getChildAt(i);
    }

    private static void pickPlace(Activity map, int i) {
        ListView places = map.findViewById(R.id.list_view);
        // The click passes the row view, its position and the adapter's id for it, as a real tap
        // does.
        places.performItemClick(placeRow(map, i), i, places.getItemIdAtPosition(i));
        AppDriver.settle();
    }

    /** Picks, in the item picker, row i of the items found by the words. */
    private static void pickItem(TroubleUploadActivity upload, String words, int i) {
        AppDriver.click(upload.findViewById(R.id.tv_select_trouble));
        TroubleSelectActivity picker = AppDriver.startNext(TroubleSelectActivity.class);
        View root = picker.getWindow().getDecorView();
        AppDriver.waitUntil(() -> !rowsNow(root).isEmpty());
        search(root, words);
        // The wait lasts until every listed title contains the words, so the click hits the search
        // result and not the unfiltered first page.
        AppDriver.waitUntil(() -> titles(root, R.id.tv_trouble_content).stream().allMatch(t -> t.contains(words)));
        AppDriver.click(row(list(root), i).findViewById(R.id.container));
        assertTrue(picker.isFinishing());
    }

    /** Picks, in the danger-source picker, the source of that name. */
    private static void pickDanger(TroubleUploadActivity upload, String name) {
        AppDriver.click(upload.findViewById(R.id.tv_select_danger));
        DangerSourceActivity picker = AppDriver.startNext(DangerSourceActivity.class);
        View root = picker.getWindow().getDecorView();
        AppDriver.waitUntil(() -> titles(root, R.id.tv_danger_title).contains(name));
        // indexOf finds the row by its title; afterwards the form must show that name.
        AppDriver.click(row(list(root), titles(root, R.id.tv_danger_title).indexOf(name)).findViewById(R.id.container));
        assertTrue(picker.isFinishing());
        assertEquals(name, text(upload.getWindow().getDecorView(), R.id.tv_danger_code));
    }

    /** The list tab, once its first page is shown. */
    private static TroubleDoFragment todo(TroubleHideActivity home) {
        TroubleDoFragment f = fragment(home, TroubleDoFragment.class);
        // A fragment's view exists before its first page arrives, so the wait also requires rows.
        AppDriver.waitUntil(() -> f.getView() != null && !rowsNow(f.getView()).isEmpty());
        return f;
    }

    /** Taps the list row of that trouble and shows the detail once loaded. */
    private static TroubleDetailActivity openDetail(TroubleHideActivity home, String id) {
        View root = todo(home).getView();
        AppDriver.waitUntil(() -> ids(root).contains(id));
        AppDriver.click(row(list(root), ids(root).indexOf(id)));
        TroubleDetailActivity detail = AppDriver.startNext(TroubleDetailActivity.class);
        // The wait also compares the loaded trouble's id, so checks run against that trouble and
        // not a half-loaded screen.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.container).getVisibility() == View.VISIBLE
                && id.equals(detailId(detail)));
        AppDriver.settle();
        return detail;
    }

    private static String detailId(TroubleDetailActivity d) {
        try {
            // Reads the private troubleInfo field by reflection; it is null until loaded. A
            // reflection failure fails the test as an AssertionError.
            java.lang.reflect.Field f = TroubleDetailActivity.class.getDeclaredField("troubleInfo");
            f.setAccessible(true);
            Object info = f.get(d);
            return info == null ? null : ((com.qd.jggl_app.ui.work.model.TroubleInfo) info).getHiddenTroubleInfo().getId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the detail's handle button and shows the handle screen, whose title must be title. */
    private static TroubleHandleActivity openHandle(TroubleDetailActivity detail, String title) {
        AppDriver.click(detail.findViewById(R.id.btn_destroy_trouble));
        // The intent is captured rather than left to start, and the handle screen is built from
        // it, so both the title extra and the title bar can be checked.
        Intent intent = AppDriver.nextStarted();
        assertEquals(title, intent.getStringExtra("title"));
        TroubleHandleActivity handle = Robolectric.buildActivity(TroubleHandleActivity.class, intent).setup().get();
        assertEquals(title, ((CommonTitleBar) handle.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        return handle;
    }

    /** Adds a photo as the user does (add tile, 照片, the album answers a picture); returns its uploaded address. */
    @SuppressWarnings("rawtypes")
    private static String addPhoto(Activity screen, RecyclerView photos) throws Exception {
        // Camera and storage permissions are granted first, so the photo flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The add tile is the last row, at before - 1. With no photos the data holds only the
        // tile, so row 0 is tapped; afterwards the count is 2 and the new photo sits at index 0,
        // ahead of the tile.
        int before = count(photos);
        AppDriver.click(row(photos, before - 1).findViewById(R.id.btn_add_photo));
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entry 1 of the dialog is the album entry, and the intent it starts must be ACTION_PICK.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 40 × 40 PNG goes into the cache directory under a nanoTime name, so two photos in one
        // test use different files.
        File file = new File(screen.getCacheDir(), "site" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer is delivered as RESULT_OK with the file URI.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.waitUntil(() -> count(photos) == before + 1);
        String url = ((com.qd.jggl_app.ui.work.adpter.ImageInfo) ((BaseQuickAdapter) photos.getAdapter()).getData().get(before - 1)).imgUrl;
        // The URL must point under the stub server's /files/, which shows the upload reached the
        // server.
        assertTrue(url, url.startsWith(AppDriver.server().baseUrl() + "/files/"));
        return url;
    }

    /** Taps the project picker, checks the tree page it loads, and answers it as the page does (JS getProjectData). */
    private static void pickProject(View picker, boolean all, String currentId, String json) {
        AppDriver.click(picker);
        // The click's intent carries the current project id; the tree screen is then built from
        // that intent.
        Intent intent = AppDriver.nextStarted();
        assertEquals(currentId, intent.getStringExtra("projectId"));
        FilterTreeActivity tree = Robolectric.buildActivity(FilterTreeActivity.class, intent).setup().get();
        WebView web = web(tree.getWindow().getDecorView());
        // With all=false the URL adds needdisabled and delete; both forms end with the project id
        // and the saved token.
        assertEquals(AppDriver.server().baseUrl() + "/components/common/projectTree?modulename=zdfxygl"
                + (all ? "" : "&needdisabled=区域,线路,标段&delete=") + "&projectid=" + currentId + "&token="
                + MMKVUtils.getInstance().getString("token1", ""), shadowOf(web).getLastLoadedUrl());
        try {
            // The JavaScript interface registered as android is looked up and its getProjectData
            // is called with the project JSON, as the page would do.
            Object bridge = shadowOf(web).getJavascriptInterface("android");
            Method m = bridge.getClass().getMethod("getProjectData", String.class);
            m.setAccessible(true);
            m.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.settle();
        assertTrue(tree.isFinishing());
        // The extra 500 ms lets the delayed work that follows the pick run.
        AppDriver.advance(500);
    }

    private static void assertCounts(View root, String all, String toDo, String checking, String closed) {
        // The counters reload asynchronously, so the check waits until all four match together.
        AppDriver.waitUntil(() -> Arrays.asList(all, toDo, checking, closed).equals(Arrays.asList(text(root, R.id.tv_total),
                text(root, R.id.tv_to_do), text(root, R.id.tv_checking), text(root, R.id.tv_closed))));
    }

    private static void assertSteps(TroubleDetailActivity detail, String expected) {
        StringBuilder b = new StringBuilder();
        for (StepBean s : ((CustomHorizontalStepView) detail.findViewById(R.id.step_view)).getSteps()) {
            // Steps are joined as name:state with a space between them, with no leading space
            // before the first.
            b.append(b.length() == 0 ? "" : " ").append(s.getName()).append(':').append(s.getState());
        }
        assertEquals(expected, b.toString());
    }

    /** Picks position of the spinner once its n entries are there (after its first, ignored, selection). */
    private static void select(View root, int id, int n, int position) {
        Spinner s = root.findViewById(id);
        // The wait requires exactly n entries, so a spinner still holding an earlier or partial
        // list is not used.
        AppDriver.waitUntil(() -> s.getAdapter() != null && s.getAdapter().getCount() == n);
        // Advancing 100 ms before and after the selection gives the spinner's posted selection
        // callback time to run.
        AppDriver.advance(100);
        // The two-argument form: Robolectric's one-argument setSelection also calls the listener itself.
        s.setSelection(position, false);
        AppDriver.advance(100);
        AppDriver.settle();
    }

    private static void search(View root, String words) {
        EditText box = root.findViewById(R.id.et_search);
        // Setting the text and then sending IME_ACTION_SEARCH mimics the keyboard's search key.
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The ids of the trouble rows now listed. */
    private static List<String> ids(View root) {
        List<String> out = new ArrayList<>();
        // Every row is cast to TroubleListInfo, so this only fits the trouble list.
        for (Object o : rowsNow(root)) out.add(((com.qd.jggl_app.ui.work.model.TroubleItemInfo.TroubleListInfo) o).getId());
        return out;
    }

    private static List<String> titles(View root, int id) {
        return texts(list(root), id);
    }

    private static List<Boolean> unread(RecyclerView list) {
        List<Boolean> out = new ArrayList<>();
        // A row is unread when its tv_is_red view is visible.
        for (View v : bound(list)) out.add(v.findViewById(R.id.tv_is_red).getVisibility() == View.VISIBLE);
        return out;
    }

    private static JsonObject trouble(String id) {
        // Tests edit the returned record in place to change what the stub server holds.
        return Data.byId(AppDriver.server().table("hidden_troubles"), id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Waits until a fragment of the class has a view, then returns the first one of that
        // class.
        AppDriver.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(View root) {
        // Each list helper expects a RecyclerView with id recyclerView under root.
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        assertNotNull(rv);
        return rv;
    }

    private static List<?> rowsNow(View root) {
        return ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getData();
    }

    private static int count(RecyclerView rv) {
        // Zero when no adapter is set; otherwise the size of the data list, which holds no header
        // or footer rows.
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Scrolls to the end so the load-more footer is bound (the adapter then asks for the next page). */
    private static void loadMore(RecyclerView rv) {
        // Scrolling to the last adapter item and laying out binds the load-more footer; each
        // settle lets the posted work run.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.settle();
        layout(rv);
        AppDriver.settle();
    }

    /** Lays the list out tall enough to hold every row. */
    private static RecyclerView layout(RecyclerView rv) {
        // findViewHolderForAdapterPosition only finds holders that layout has created, hence the
        // 1080 × 8000 px pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The view of data row i (after the headers). */
    private static View row(RecyclerView rv, int i) {
        layout(rv);
        // Adding the header count turns data index i into an adapter position; with one header,
        // row 0 is position 1.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount());
        assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** The text of view id in each data row, in list order (rows bound apart from the list). */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View v : bound(rv)) out.add(text(v, id));
        return out;
    }

    /** Each data row as the adapter binds it, without laying the list out (which could ask for more). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<View> bound(RecyclerView rv) {
        // Creating and binding a holder for each data row gives views for every row, however tall
        // the list is.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        int headers = ((BaseQuickAdapter<?, ?>) a).getHeaderLayoutCount();
        for (int i = 0; i < count(rv); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i + headers));
            a.bindViewHolder(h, i + headers);
            out.add(h.itemView);
        }
        return out;
    }

    /** The system WebView the X5 view of root falls back to. */
    private static WebView web(View root) {
        // The view under R.id.webView is the X5 WebView; getView() returns the system WebView
        // whose shadow records loaded URLs and JavaScript interfaces.
        return (WebView) ((com.tencent.smtt.sdk.WebView) root.findViewById(R.id.webView)).getView();
    }

    private static String text(View root, int id) {
        // A missing view fails with its id rather than with a NullPointerException.
        TextView v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return v.getText().toString();
    }
}
