/*
 * Robolectric tests that drive the risk-management screens the way a user would. Each test logs in
 * through AppDriver, opens screens by ARouter route or by clicking rows, and checks views, started
 * intents, dialogs, toasts and the tables and request log of the server AppDriver provides. The
 * helpers chain together: openRiskHome, then openDetail, then documentsTab, then openFiles. Each
 * one waits with AppDriver.waitUntil until its rows have loaded, so callers can read views
 * straight away. Some tests change server tables while a screen is open, so the order of steps
 * inside a test matters. Rows are found through the BaseQuickAdapter data and through view holders
 * that exist only after a forced layout.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.WebViewFragment;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.work.FilterTreeActivity;
import com.qd.jggl_app.ui.work.risk.DocumentApprovalActivity;
import com.qd.jggl_app.ui.work.risk.DocumentPreviewActivity;
import com.qd.jggl_app.ui.work.risk.RiskDetailActivity;
import com.qd.jggl_app.ui.work.risk.RiskDoFragment;
import com.qd.jggl_app.ui.work.risk.RiskIntroductionFragment;
import com.qd.jggl_app.ui.work.risk.RiskMainActivity;
import com.qd.jggl_app.ui.work.risk.RiskProjectReportActivity;
import com.qd.jggl_app.ui.work.risk.RiskRelatedDangersFragment;
import com.qd.jggl_app.ui.work.risk.RiskRelevantInfoFragment;
import com.qd.jggl_app.ui.work.risk.ViewDocumentNameActivity;
import com.qd.jggl_app.util.MMKVUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;

/** Risk home, risk sources, their detail, documents, approval, files, preview, plan submission. */
@RunWith(RobolectricTestRunner.class)
public class RiskJobsTest {

    /** The risk home opens on the risk list; the other tab is the H5 statistics page with the token. */
    @Test
    public void riskHomeSwitchesBetweenListAndStatisticsTabs() {
        // openRiskHome returns only once the risk list has rows, so the pager and its fragments
        // already exist here.
        RiskMainActivity home = openRiskHome("zhangsan", "123456");
        ViewPager pager = home.findViewById(R.id.viewPager);
        RadioButton listTab = home.findViewById(R.id.btn_do_trouble);
        RadioButton statsTab = home.findViewById(R.id.btn_hide);
        assertEquals(0, pager.getCurrentItem());
        // rows() waits until the list is non-empty; the first project has four risk sources.
        assertEquals(4, rows(fragment(home, RiskDoFragment.class)).size());

        // Clicking the statistics radio button moves the pager to page 1, which holds a
        // WebViewFragment.
        AppDriver.click(statsTab);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(statsTab.isChecked());
        // web() unwraps the X5 view to the system WebView, so the Robolectric shadow can report
        // the last loaded URL.
        WebView web = web(fragment(home, WebViewFragment.class).getView());
        // The expected URL is built from the server base URL, the page path, the module name and
        // the token the app keeps in MMKV under token1.
        assertEquals(AppDriver.server().baseUrl() + "/pages/aqgl/risk/riskStatistics?modulename=zdfxygl&token="
                + MMKVUtils.getInstance().getString("token1", ""), shadowOf(web).getLastLoadedUrl());

        // Clicking the list radio button returns the pager to page 0.
        AppDriver.click(listTab);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(listTab.isChecked());
    }

    /** The first project's risk sources with counts per build status; the project tree picks another. */
    @Test
    public void riskSourcesShowCountsAndFollowTheProjectTree() {
        RiskMainActivity home = openRiskHome("zhangsan", "123456");
        RiskDoFragment list = fragment(home, RiskDoFragment.class);
        assertEquals(4, rows(list).size());
        // row() skips any header views, so index 0 is the first risk source.
        View first = row(list.getView(), 0);
        assertEquals("济青高速改扩建一标段", text(list.getView(), R.id.tv_filter_position));
        // The three counts are waited for, not read once, because they load separately from the
        // rows; 2 + 1 + 1 = 4 matches the four rows.
        assertCounts(list, "2", "1", "1");
        assertEquals("深基坑开挖", text(first, R.id.tv_title));
        assertEquals("Ⅰ级风险", text(first, R.id.tv_trouble_level));
        assertEquals("施工中", text(first, R.id.btn_todo));
        assertEquals("已核销", text(row(list.getView(), 1), R.id.btn_todo));

        // pickProject answers the project tree with project p2; p1 is the project id the filter
        // intent must carry as the current one.
        pickProject(list, "{\"id\":\"p2\",\"code\":\"P02\",\"title\":\"济青高速改扩建二标段\"}", "p1");
        // The list reloads asynchronously after the pick, so the test waits for the new project's
        // two rows.
        AppDriver.waitUntil(() -> rowsNow(list).size() == 2);
        assertEquals("济青高速改扩建二标段", text(list.getView(), R.id.tv_filter_position));
        assertEquals("临近建筑物暗挖", text(row(list.getView(), 0), R.id.tv_title));
        // Counts for the second project: 1 + 0 + 1 = 2, matching its two rows.
        assertCounts(list, "1", "0", "1");

        // A project without risk sources: the empty view and zero counts.
        pickProject(list, "{\"id\":\"p3\",\"code\":\"P03\",\"title\":\"小清河航道工程\"}", "p2");
        // The third project has no risk sources, so the wait is for an empty data list, not for a
        // row count.
        AppDriver.waitUntil(() -> rowsNow(list).isEmpty());
        // With no data, the adapter shows exactly one empty view.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) listView(list.getView()).getAdapter()).getEmptyViewCount());
        assertCounts(list, "0", "0", "0");
    }

    /** A row opens the risk-source detail: header, three tabs and the details tab. */
    @Test
    public void riskDetailShowsHeaderAndThreeTabs() {
        RiskMainActivity home = openRiskHome("zhangsan", "123456");
        // openDetail clicks row 0 of the list and waits until the detail's pager has an adapter.
        RiskDetailActivity detail = openDetail(home, 0);
        // Header fields are read from the decor view because they sit in the activity's own
        // layout, not in a tab fragment.
        assertEquals("深基坑开挖", text(detail.getWindow().getDecorView(), R.id.tv_trouble_desc));
        assertEquals("Ⅰ级风险", text(detail.getWindow().getDecorView(), R.id.tv_trouble_level));
        assertEquals("施工中", text(detail.getWindow().getDecorView(), R.id.tv_status));
        // Mileage is shown as start and end joined by a tilde.
        assertEquals("1200 ~ 1450", text(detail.getWindow().getDecorView(), R.id.tv_risk_mileage));
        assertEquals("2023-03-01", text(detail.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("2023-09-30", text(detail.getWindow().getDecorView(), R.id.tv_fix_time));
        // The tab titles are checked in order, because later steps select tabs by index (1 is
        // documents, 2 is troubles).
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("风险源详情", tabs.getTabAt(0).getText().toString());
        assertEquals("相关资料", tabs.getTabAt(1).getText().toString());
        assertEquals("相关隐患", tabs.getTabAt(2).getText().toString());

        // Page 0 holds the details fragment, which shows project, units, contact and measures.
        View intro = fragment(detail, RiskIntroductionFragment.class).getView();
        assertEquals("济青高速改扩建一标段", text(intro, R.id.tv_trouble_id));
        assertEquals("中铁一局", text(intro, R.id.tv_trouble_address));
        assertEquals("济南监理公司", text(intro, R.id.tv_trouble_position));
        // The contact field shows a name and a phone number separated by a space.
        assertEquals("张三 13800000001", text(intro, R.id.tv_trouble_type));
        assertEquals("分层分段开挖，及时支护，加强监测", text(intro, R.id.tv_measures_content));

        // Selecting tab 2 moves the pager; settle lets the page change complete before it is
        // checked.
        tabs.getTabAt(2).select();
        AppDriver.settle();
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());

        // Another source: a written-off one of level Ⅱ.
        RiskDetailActivity second = openDetail(home, 1);
        assertEquals("盾构始发", text(second.getWindow().getDecorView(), R.id.tv_trouble_desc));
        assertEquals("Ⅱ级风险", text(second.getWindow().getDecorView(), R.id.tv_trouble_level));
        assertEquals("已核销", text(second.getWindow().getDecorView(), R.id.tv_status));

        // A documents answer that cannot be read ends the spinner.
        JsonObject unreadable = new JsonObject();
        // documentName is given as an object instead of a string, so the documents answer for
        // source rs2 cannot be parsed as expected.
        unreadable.addProperty("sourceId", "rs2");
        unreadable.add("documentName", new JsonObject());
        // Adding the record to the plan_submit_infos table makes it part of rs2's documents
        // answer.
        AppDriver.server().table("plan_submit_infos").add(unreadable);
        ((TabLayout) second.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The test first waits for the request for rs2 to reach the server, so the spinner check
        // below is not satisfied before loading even starts.
        AppDriver.waitUntil(() -> AppDriver.logged("sourceId=rs2"));
        // The spinner must hide even though the answer failed to parse.
        AppDriver.waitUntil(() -> !spinning(second));

        // A source gone since the list loaded: the message shows and the spinner ends.
        AppDriver.server().table("risk_sources").remove(Data.byId(AppDriver.server().table("risk_sources"), "rs3"));
        AppDriver.click(row(fragment(home, RiskDoFragment.class).getView(), 2));
        // startNext returns the activity started by the row click.
        RiskDetailActivity gone = AppDriver.startNext(RiskDetailActivity.class);
        // The not-found toast text is polled because the detail request answers asynchronously.
        AppDriver.waitUntil(() -> "未找到对应数据".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner must also end on the not-found path.
        AppDriver.waitUntil(() -> !spinning(gone));
    }

    /** Whether the screen's spinner over the content shows. */
    private static boolean spinning(android.app.Activity a) {
        // Only direct children of the content frame are scanned, so a ProgressBar nested deeper in
        // the layout does not count as the spinner.
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // A spinner that is present but not VISIBLE counts as stopped.
            if (content.getChildAt(i) instanceof android.widget.ProgressBar && content.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** The documents tab lists the source's plans; view opens the files, approve the approval screen. */
    @Test
    public void relatedDocumentsOpenTheirFilesAndApproval() {
        RiskDetailActivity detail = openDetail(openRiskHome("zhangsan", "123456"), 0);
        // documentsTab selects tab 1 and waits until it holds four rows.
        View docs = documentsTab(detail, 4);
        View newest = row(docs, 0);
        assertEquals("专项施工方案", text(newest, R.id.tv_risk_type));
        assertEquals("深基坑专项施工方案", text(newest, R.id.tv_title));
        assertEquals("zhangsan", text(newest, R.id.tv_owner_name));
        assertEquals("2023-03-05 10:00:00", text(newest, R.id.tv_time_name));
        assertEquals("审批中", text(newest, R.id.btn_status));
        // An in-approval document shows the approve link.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_approve).getVisibility());
        // Row 2 is a rejected plan.
        assertEquals("审批不通过", text(row(docs, 2), R.id.btn_status));
        // Row 3 is the source-information entry, which is approved and shows no approve link.
        View info = row(docs, 3);
        assertEquals("风险源信息", text(info, R.id.tv_risk_type));
        assertEquals("审批通过", text(info, R.id.btn_status));
        assertEquals(View.GONE, info.findViewById(R.id.tv_approve).getVisibility());

        // Viewing a document starts the file list with the attachment extra set to full URLs.
        AppDriver.click(newest.findViewById(R.id.tv_view_document));
        Intent files = AppDriver.nextStarted();
        assertEquals(ViewDocumentNameActivity.class.getName(), files.getComponent().getClassName());
        String base = AppDriver.server().baseUrl();
        // Worked value: two file URLs, each the base URL plus /files/ plus the file name, joined
        // by a comma with no space.
        assertEquals(base + "/files/jikeng-fangan.pdf," + base + "/files/jikeng-tuzhi.dwg", files.getStringExtra("attachment"));
        // The approve link starts the approval screen and passes the plan id and its status text
        // as extras.
        AppDriver.click(newest.findViewById(R.id.tv_approve));
        Intent approval = AppDriver.nextStarted();
        assertEquals(DocumentApprovalActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals("plan2", approval.getStringExtra("id"));
        assertEquals("审批中", approval.getStringExtra("checkStatus_dictText"));
    }

    /** The troubles tab lists the hidden troubles the source caused; a row opens the trouble. */
    @Test
    public void relatedHiddenTroublesOpenTheTroubleDetail() {
        RiskDetailActivity detail = openDetail(openRiskHome("zhangsan", "123456"), 0);
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The troubles tab loads only after selection, so the test waits for its three rows.
        RiskRelatedDangersFragment tab = fragment(detail, RiskRelatedDangersFragment.class);
        AppDriver.waitUntil(() -> rowsNow(tab).size() == 3);
        View newest = row(tab.getView(), 0);
        assertEquals("K12+300处配电箱无漏电保护", text(newest, R.id.tv_title));
        assertEquals("Ⅰ级隐患", text(newest, R.id.tv_trouble_level));
        assertEquals("待消除", text(newest, R.id.btn_todo));
        assertEquals("lisi", text(newest, R.id.tv_name));
        // Row 2 is a closed trouble, so the status label differs from row 0.
        assertEquals("已关闭", text(row(tab.getView(), 2), R.id.btn_todo));
        // The request path carries the source id rs1, which shows the troubles are fetched per
        // source.
        assertTrue(AppDriver.logged("/admin/risk_source/rs1/list_hidden_trouble"));

        // Clicking a trouble row starts the trouble detail with the trouble id as the id extra.
        AppDriver.click(newest);
        Intent trouble = AppDriver.nextStarted();
        assertEquals("com.qd.jggl_app.ui.work.TroubleDetailActivity", trouble.getComponent().getClassName());
        assertEquals("t01", trouble.getStringExtra("id"));
    }

    /** The current approver sees the records, passes the document after the confirmation, then reminds the next one. */
    @Test
    public void approverPassesDocumentThenRemindsNextApprover() {
        // This user is the current assignee of plan2, so approval is offered.
        RiskDetailActivity detail = openDetail(openRiskHome("lisi", "abcdef"), 0);
        View docs = documentsTab(detail, 4);
        View newest = row(docs, 0);
        // The number of first-page document loads is recorded now, so a reload after the decision
        // can be proven by a larger count.
        int listLoads = count("/admin/plan_submit_info/list", "pageNo=1");
        AppDriver.click(newest.findViewById(R.id.tv_approve));
        DocumentApprovalActivity approval = AppDriver.startNext(DocumentApprovalActivity.class);
        View screen = approval.getWindow().getDecorView();
        // The approval records load asynchronously; two rows exist before the decision.
        AppDriver.waitUntil(() -> rowsNow(screen).size() == 2);
        assertEquals("审批中", text(screen, R.id.tv_status));
        assertEquals("zhangsan(施工单位)", text(row(screen, 0), R.id.tv_uploader_name));
        assertEquals("lisi(安全部)", text(row(screen, 1), R.id.tv_uploader_name));
        // Before deciding, the approval button shows and the remind button is hidden.
        assertEquals(View.VISIBLE, approval.findViewById(R.id.btn_approval).getVisibility());
        assertEquals(View.GONE, approval.findViewById(R.id.btn_remind).getVisibility());

        // The sheet's OK button stays disabled until a choice is made.
        AppDriver.click(approval.findViewById(R.id.btn_approval));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(sheet.findViewById(R.id.btn_ok).isEnabled());
        // tap is used on the radio button because it may have no click listener for
        // AppDriver.click to trigger.
        tap(sheet.findViewById(R.id.rb_approved));
        AppDriver.click(sheet.findViewById(R.id.btn_ok));
        // OK does not send the decision; it opens a confirmation dialog with its own question.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确定审批通过吗？", text(confirm.getWindow().getDecorView(), R.id.common_dialog_title));
        // The right button of the confirmation sends the decision.
        AppDriver.click(confirm.findViewById(R.id.common_dialog_right));
        // After the pass, the server moves the assignee on to the next approver and adds a record,
        // so the list grows from two rows to three.
        AppDriver.waitUntil(() -> "wangwu".equals(Data.str(plan("plan2"), "assignee")) && rowsNow(screen).size() == 3);
        // The plan stays CHECKING because further approval steps remain.
        assertEquals("CHECKING", Data.str(plan("plan2"), "checkStatus"));
        assertEquals("审批中", text(screen, R.id.tv_status));
        // The user is no longer the assignee, so the approval button is hidden.
        assertEquals(View.GONE, approval.findViewById(R.id.btn_approval).getVisibility());
        // The detail's documents reload on the decision.
        AppDriver.waitUntil(() -> count("/admin/plan_submit_info/list", "pageNo=1") > listLoads);

        // Remind adds one plan_alerts row that names the plan, the current assignee and the user
        // who sent the alert.
        AppDriver.click(approval.findViewById(R.id.btn_remind));
        AppDriver.waitUntil(() -> AppDriver.server().table("plan_alerts").size() == 1);
        JsonObject alert = AppDriver.server().table("plan_alerts").get(0).getAsJsonObject();
        assertEquals("plan2", Data.str(alert, "planId"));
        assertEquals("wangwu", Data.str(alert, "username"));
        assertEquals("lisi", Data.str(alert, "alertBy"));
        AppDriver.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Approval rules: cancel sends nothing, a task changed meanwhile is refused, a reject ends the flow (remind then goes to the submitter); the last pass ends it passed. */
    @Test
    public void rejectingOrPassingTheLastStepEndsTheFlow() {
        // openApproval logs in as the assignee of plan6 and opens its approval screen by route.
        DocumentApprovalActivity approval = openApproval("lisi", "abcdef", "plan6", "审批中");
        // Choosing reject and then the left button of the confirmation cancels the decision.
        decide(approval, R.id.rb_approval_failed, "确定审批不通过吗？", R.id.common_dialog_left);
        AppDriver.settle();
        assertEquals("CHECKING", Data.str(plan("plan6"), "checkStatus"));
        // After the cancel, the request log holds no call to the deal endpoint.
        assertFalse(AppDriver.logged("/admin/plan_submit_info/deal"));

        // The real task id is saved and replaced on the server, so the app's next decision names a
        // task the server no longer knows.
        String task = Data.str(plan("plan6"), "taskId");
        plan("plan6").addProperty("taskId", "taken-by-another-session");
        decide(approval, R.id.rb_approval_failed, "确定审批不通过吗？", R.id.common_dialog_right);
        // The server refuses the decision, the refusal shows as a toast, and the displayed status
        // does not change.
        AppDriver.waitUntil(() -> "该任务已处理或不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("审批中", text(approval.getWindow().getDecorView(), R.id.tv_status));

        // With the task id restored, the same rejection goes through.
        plan("plan6").addProperty("taskId", task);
        decide(approval, R.id.rb_approval_failed, "确定审批不通过吗？", R.id.common_dialog_right);
        AppDriver.waitUntil(() -> "CHECK_NO_PASS".equals(Data.str(plan("plan6"), "checkStatus")));
        // The records reload: the step just decided now has its time.
        AppDriver.waitUntil(() -> !text(row(approval.getWindow().getDecorView(), 1), R.id.tv_time).isEmpty());
        // A rejection ends the flow, so the status shows not passed and approval is no longer
        // offered.
        assertEquals("审批不通过", text(approval.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(View.GONE, approval.findViewById(R.id.btn_approval).getVisibility());
        // A rejected plan: remind asks its submitter to revise it.
        AppDriver.click(approval.findViewById(R.id.btn_remind));
        // For a rejected plan, the alert goes to the plan's submitter instead of an approver.
        AppDriver.waitUntil(() -> AppDriver.server().table("plan_alerts").size() == 1);
        assertEquals("zhangsan", Data.str(AppDriver.server().table("plan_alerts").get(0).getAsJsonObject(), "username"));

        // This user holds the last approval step of plan4; its three records must load before
        // deciding.
        DocumentApprovalActivity last = openApproval("wangwu", "654321", "plan4", "审批中");
        AppDriver.waitUntil(() -> rowsNow(last.getWindow().getDecorView()).size() == 3);
        decide(last, R.id.rb_approved, "确定审批通过吗？", R.id.common_dialog_right);
        AppDriver.waitUntil(() -> "审批通过".equals(text(last.getWindow().getDecorView(), R.id.tv_status)));
        // Passing the last step sets CHECK_PASS on the server.
        assertEquals("CHECK_PASS", Data.str(plan("plan4"), "checkStatus"));
        // The whole bottom bar is hidden once the flow has ended as passed.
        assertEquals(View.GONE, last.findViewById(R.id.ll_bottom).getVisibility());
    }

    /** A document's files are listed; one is downloaded, another opened for preview. */
    @Test
    public void documentFilesAreListedAndDownloaded() {
        // openFiles opens the file list of row 0 of the first source's documents.
        ViewDocumentNameActivity files = openFiles();
        View screen = files.getWindow().getDecorView();
        String base = AppDriver.server().baseUrl();
        // There is one row per comma-separated URL in the attachment extra.
        assertEquals(2, rowsNow(screen).size());
        assertEquals(base + "/files/jikeng-fangan.pdf", text(row(screen, 0), R.id.tv_name));
        assertEquals(base + "/files/jikeng-tuzhi.dwg", text(row(screen, 1), R.id.tv_name));

        // Downloading row 1 enqueues exactly one DownloadManager request.
        AppDriver.click(row(screen, 1).findViewById(R.id.tv_download));
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The toast names the file by the last path segment of its URL.
        assertEquals("开始下载：jikeng-tuzhi.dwg", ShadowToast.getTextOfLatestToast());

        // Viewing a file starts the preview and passes its full URL as downLoadUrl.
        AppDriver.click(row(screen, 0).findViewById(R.id.tv_view_document));
        Intent preview = AppDriver.nextStarted();
        assertEquals(DocumentPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(base + "/files/jikeng-fangan.pdf", preview.getStringExtra("downLoadUrl"));
    }

    /** The preview shows each file in the web view under its name. */
    @Test
    public void previewLoadsTheDocument() {
        ViewDocumentNameActivity files = openFiles();
        String base = AppDriver.server().baseUrl();
        // Both files are previewed in turn, each from a fresh click on its own row.
        for (int i = 0; i < 2; i++) {
            AppDriver.click(row(files.getWindow().getDecorView(), i).findViewById(R.id.tv_view_document));
            DocumentPreviewActivity preview = AppDriver.startNext(DocumentPreviewActivity.class);
            String name = i == 0 ? "jikeng-fangan.pdf" : "jikeng-tuzhi.dwg";
            // The preview's title bar shows the file name, not the full URL.
            assertEquals(name, ((CommonTitleBar) preview.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
            // The web view loads the file's full URL.
            assertEquals(base + "/files/" + name, shadowOf(web(preview.getWindow().getDecorView())).getLastLoadedUrl());
        }
    }

    /** A plan document is typed, named, uploaded and submitted; the detail's documents reload with it. */
    @Test
    public void submittedPlanDocumentAppearsInTheDetail() throws Exception {
        RiskDetailActivity detail = openDetail(openRiskHome("zhangsan", "123456"), 0);
        // The documents tab is loaded first with four rows, so the reload after submission can be
        // seen as a fifth row.
        documentsTab(detail, 4);
        // The toolbar's right text opens the plan submission screen for this source.
        AppDriver.click(((CommonTitleBar) detail.findViewById(R.id.toolbar)).getRightTextView());
        RiskProjectReportActivity report = AppDriver.startNext(RiskProjectReportActivity.class);
        // The submission screen fetches its type dictionary; the test waits for that request so
        // the chooser has entries.
        AppDriver.waitUntil(() -> AppDriver.logged("/sys/dict/getDictItems/plan_submit_type"));
        // Submitting before any type is chosen is refused with a toast.
        AppDriver.click(report.findViewById(R.id.btn_commit));
        assertEquals("请选择方案类型", ShadowToast.getTextOfLatestToast());

        chooseType(report, 2, "应急预案");
        addFile(report, "yingji-v2.pdf", "PDF-1");
        addFile(report, "yingji-tu.dwg", "DWG-2");
        // Both uploads finish asynchronously; uploaded counts rows whose status is 1.
        AppDriver.waitUntil(() -> uploaded(report) == 2);
        // The name field is filled from the first file's name without its extension: yingji-v2.pdf
        // gives yingji-v2.
        assertEquals("yingji-v2", ((EditText) report.findViewById(R.id.et_document_name)).getText().toString());
        ((EditText) report.findViewById(R.id.et_document_name)).setText("深基坑坍塌应急预案（修订）");
        AppDriver.click(report.findViewById(R.id.btn_commit));
        AppDriver.waitUntil(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The table now holds seven plans, so exactly one record was added.
        assertEquals(7, AppDriver.server().table("plan_submit_infos").size());
        // The new record is found by the edited name, not by a position in the table.
        JsonObject added = Data.first(AppDriver.server().table("plan_submit_infos"), "documentName", "深基坑坍塌应急预案（修订）");
        assertEquals("rs1", Data.str(added, "sourceId"));
        // The chosen type label is stored as its dictionary code.
        assertEquals("yingjiyuan", Data.str(added, "type"));
        assertEquals("zhangsan", Data.str(added, "createBy"));
        // The server assigns the first approver as the new record's assignee.
        assertEquals("lisi", Data.str(added, "assignee"));
        // Attachments are stored as comma-joined URLs in the order the files were picked.
        String[] urls = Data.str(added, "attachment").split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].endsWith("yingji-v2.pdf") && urls[1].endsWith("yingji-tu.dwg"));

        RiskRelevantInfoFragment docs = fragment(detail, RiskRelevantInfoFragment.class);
        // The detail's documents reload without a tap: four rows plus the new one make five.
        AppDriver.waitUntil(() -> rowsNow(docs).size() == 5);
        // The new plan appears in row 0.
        assertEquals("深基坑坍塌应急预案（修订）", text(row(docs.getView(), 0), R.id.tv_title));
        assertEquals("应急预案", text(row(docs.getView(), 0), R.id.tv_risk_type));
    }

    /** Plan submission rules: the source's own information cannot be chosen; name and files are required; a failed file is left out. */
    @Test
    public void planSubmissionRefusesInfoTypeAndNeedsNameAndFiles() {
        // openReport opens the submission screen for source rs2 without waiting for anything.
        RiskProjectReportActivity report = openReport("rs2");
        AppDriver.waitUntil(() -> AppDriver.logged("/sys/dict/getDictItems/plan_submit_type"));
        AppDriver.click(report.findViewById(R.id.tv_select_type));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.recycler);
        // The type chooser lists four entries.
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 is refused with a toast, and the chooser dialog stays open.
        AppDriver.click(row(list, 0));
        assertEquals("此类型不可选择", ShadowToast.getTextOfLatestToast());
        assertTrue(types.isShowing());
        // A selectable type closes the chooser and fills the type field.
        AppDriver.click(row(list, 3));
        assertFalse(types.isShowing());
        assertEquals("监测方案", text(report.getWindow().getDecorView(), R.id.tv_select_type));

        // With a type set, a missing name is the next thing to be refused.
        AppDriver.click(report.findViewById(R.id.btn_commit));
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_document_name)).setText("盾构监测方案");
        // With a name set, a missing file is refused.
        AppDriver.click(report.findViewById(R.id.btn_commit));
        assertEquals("请上传方案文件", ShadowToast.getTextOfLatestToast());
        // A file that cannot be read fails its row, and failed rows are not sent.
        AppDriver.click(report.findViewById(R.id.tv_add_file));
        // The picker is answered with a path that does not exist, so reading the file fails.
        shadowOf(report).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/no/such/dir/jiance.pdf"))));
        AppDriver.waitUntil(() -> "文件读取失败：jiance.pdf".equals(ShadowToast.getTextOfLatestToast()));
        // The failed file still gets a row, marked with its failure label.
        assertEquals(View.VISIBLE, row(report.getWindow().getDecorView(), 0).findViewById(R.id.tv_status_fail).getVisibility());
        // The only row has failed, so the submission is refused as having no files and no add
        // request is sent.
        AppDriver.click(report.findViewById(R.id.btn_commit));
        assertEquals("请上传方案文件", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.logged("/admin/plan_submit_info/add"));
    }

    // ---- helpers ----

    /** Logs in, starts the app from the launcher, then opens the risk home by its route. */
    private static RiskMainActivity openRiskHome(String user, String password) {
        // Login happens before launch so the launcher screen moves on to HomeActivity.
        AppDriver.login(user, password);
        AppDriver.launch();
        // The clock is advanced so the launcher screen has started HomeActivity before it is
        // checked.
        AppDriver.advance(1000);
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The risk home is opened by its ARouter route, not through a home screen click.
        ARouter.getInstance().build("/app/work/risk/main").navigation();
        RiskMainActivity home = AppDriver.startNext(RiskMainActivity.class);
        RiskDoFragment list = fragment(home, RiskDoFragment.class);
        // Waiting requires both a created fragment view and at least one row.
        AppDriver.waitUntil(() -> list.getView() != null && !rowsNow(list).isEmpty());
        return home;
    }

    /** Taps row i of the risk list and opens the detail it routes to. */
    private static RiskDetailActivity openDetail(RiskMainActivity home, int i) {
        // Row i is read from the list fragment currently attached to home.
        AppDriver.click(row(fragment(home, RiskDoFragment.class).getView(), i));
        RiskDetailActivity detail = AppDriver.startNext(RiskDetailActivity.class);
        // The pager adapter is set only after the detail has set up its tabs, so this marks the
        // screen as ready.
        AppDriver.waitUntil(() -> ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        // settle lets the pager's fragments attach before callers look them up.
        AppDriver.settle();
        return detail;
    }

    /** Selects the documents tab and waits for its n rows. */
    private static View documentsTab(RiskDetailActivity detail, int n) {
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The tab's fragment is looked up after selection, because the pager may create it only
        // then.
        RiskRelevantInfoFragment tab = fragment(detail, RiskRelevantInfoFragment.class);
        AppDriver.waitUntil(() -> rowsNow(tab).size() == n);
        return tab.getView();
    }

    /** The files of the newest document of the first risk source, opened from its row. */
    private static ViewDocumentNameActivity openFiles() {
        // Source 0 and its four documents are the fixed starting point for both file tests.
        View docs = documentsTab(openDetail(openRiskHome("zhangsan", "123456"), 0), 4);
        AppDriver.click(row(docs, 0).findViewById(R.id.tv_view_document));
        return AppDriver.startNext(ViewDocumentNameActivity.class);
    }

    /** Opens the approval screen by its route, as a document row does. */
    private static DocumentApprovalActivity openApproval(String user, String password, String id, String status) {
        // Unlike openRiskHome, the clock is not advanced; the route is opened right after launch.
        AppDriver.login(user, password);
        AppDriver.launch();
        ARouter.getInstance().build("/app/workDocument/Approval/Activity")
                .withString("id", id).withString("checkStatus_dictText", status).navigation();
        DocumentApprovalActivity approval = AppDriver.startNext(DocumentApprovalActivity.class);
        // Waiting for at least one approval record means the screen has loaded its plan.
        AppDriver.waitUntil(() -> !rowsNow(approval.getWindow().getDecorView()).isEmpty());
        return approval;
    }

    /**
     * Logs in as the submitting user and opens the plan submission screen for source sourceId by
     * its route; it does not wait for the type dictionary, so callers do that wait themselves.
     */
    private static RiskProjectReportActivity openReport(String sourceId) {
        AppDriver.login("zhangsan", "123456");
        AppDriver.launch();
        ARouter.getInstance().build("/app/work/Risk/ProjectReport/Activity").withString("id", sourceId).navigation();
        return AppDriver.startNext(RiskProjectReportActivity.class);
    }

    /** Approve/reject sheet: choose, OK, then a button of the confirmation. */
    private static void decide(DocumentApprovalActivity approval, int choice, String question, int button) {
        // The sheet is opened anew on each call, so decide can be repeated on the same screen.
        AppDriver.click(approval.findViewById(R.id.btn_approval));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(choice));
        AppDriver.click(sheet.findViewById(R.id.btn_ok));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation question shows which choice reached the confirmation.
        assertEquals(question, text(confirm.getWindow().getDecorView(), R.id.common_dialog_title));
        AppDriver.click(confirm.findViewById(button));
        // The sheet closes after the confirmation, whichever button was pressed.
        assertFalse(sheet.isShowing());
    }

    /** Opens the type chooser and taps row i, which must read title. */
    private static void chooseType(RiskProjectReportActivity report, int i, String title) {
        AppDriver.click(report.findViewById(R.id.tv_select_type));
        // The chooser is the most recent dialog; its list holds the type rows.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // The row's label is checked before the click, so a wrong index fails here and not later.
        assertEquals(title, text(row(list, i), R.id.tv_context));
        AppDriver.click(row(list, i));
        // The chosen label is copied into the type field on the report screen.
        assertEquals(title, text(report.getWindow().getDecorView(), R.id.tv_select_type));
    }

    /** Taps add file and answers the picker with a file of that name and content. */
    private static void addFile(RiskProjectReportActivity report, String name, String content) throws Exception {
        AppDriver.click(report.findViewById(R.id.tv_add_file));
        Intent picker = AppDriver.nextStarted();
        // Add file starts a chooser intent; its result is fed back by hand below.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // A new temporary directory keeps the file's name exactly as given, since the app reads
        // the name from the file URI.
        File dir = Files.createTempDirectory("pick").toFile();
        File file = new File(dir, name);
        Files.writeString(file.toPath(), content);
        // The result is delivered as if the picker had returned this file.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Counts the report's file rows whose status is 1, casting each adapter item to
     * UpLoadDocnmentInfo.
     */
    private static int uploaded(RiskProjectReportActivity report) {
        int done = 0;
        for (Object o : rowsNow(report.getWindow().getDecorView())) {
            if (((com.qd.jggl_app.ui.work.model.gas.UpLoadDocnmentInfo) o).getStatus() == 1) done++;
        }
        return done;
    }

    /** Answers the project tree as its page does (JS bridge getProjectData), after tapping the filter. */
    private static void pickProject(RiskDoFragment list, String json, String currentId) {
        // Tapping the project filter starts the tree screen with the current project id as an
        // extra.
        AppDriver.click(list.getView().findViewById(R.id.tv_filter_position));
        Intent intent = AppDriver.nextStarted();
        assertEquals(currentId, intent.getStringExtra("projectId"));
        assertEquals("zdfxygl", intent.getStringExtra("modulename"));
        // isAll defaults to false here, so the assertion only passes when the extra is actually
        // sent as true.
        assertTrue(intent.getBooleanExtra("isAll", false));
        // nextStarted gives only the intent, so the tree activity is built and set up from that
        // intent here.
        FilterTreeActivity tree = org.robolectric.Robolectric.buildActivity(FilterTreeActivity.class, intent).setup().get();
        WebView web = web(tree.getWindow().getDecorView());
        // The tree page URL carries the module name and the current project id.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/components/common/projectTree?modulename=zdfxygl&projectid=" + currentId));
        try {
            // The page talks to the app through a JavaScript interface registered under the name
            // android.
            Object bridge = shadowOf(web).getJavascriptInterface("android");
            Method pick = bridge.getClass().getMethod("getProjectData", String.class);
            // setAccessible lets the reflective call work even when the bridge class is not
            // public.
            pick.setAccessible(true);
            // Invoking getProjectData with the JSON text is what the page itself would do on a
            // pick.
            pick.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are turned into test failures rather than being passed on as
            // checked exceptions.
            throw new AssertionError(e);
        }
        // The tree finishes itself once it has a project.
        assertTrue(tree.isFinishing());
        // The clock is advanced so the list can handle the pick before callers wait on its rows.
        AppDriver.advance(500);
    }

    /**
     * Waits until the three count labels read building, hexiao and noBuild, in the to-do, checking
     * and closed views.
     */
    private static void assertCounts(RiskDoFragment list, String building, String hexiao, String noBuild) {
        AppDriver.waitUntil(() -> {
            // The list is laid out on each poll so its count header gets bound; until then
            // tv_to_do can be missing.
            layout(listView(list.getView()));
            TextView toDo = list.getView().findViewById(R.id.tv_to_do);
            return toDo != null && building.equals(toDo.getText().toString())
                    && hexiao.equals(text(list.getView(), R.id.tv_checking)) && noBuild.equals(text(list.getView(), R.id.tv_closed));
        });
    }

    /**
     * Looks up a plan row by id in the server's plan_submit_infos table.
     */
    private static JsonObject plan(String id) {
        return Data.byId(AppDriver.server().table("plan_submit_infos"), id);
    }

    /** How many requests the server got whose line holds both parts. */
    private static int count(String path, String part) {
        // Counts log lines that contain both the path and the part, for example first-page loads
        // of the document list.
        int n = 0;
        // The log's lock is held while scanning it.
        synchronized (AppDriver.server().log) {
            for (String l : AppDriver.server().log) if (l.contains(path) && l.contains(part)) n++;
        }
        return n;
    }

    /**
     * Returns the first fragment of the given class among the activity's top-level support
     * fragments.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        // A missing fragment fails the test with the class name in the message.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Every list these tests read uses the id recyclerView; a missing one fails the test at once.
     */
    private static RecyclerView listView(View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        assertNotNull(rv);
        return rv;
    }

    /**
     * Waits for a created view with at least one row, then returns that data.
     */
    private static List<?> rows(Fragment f) {
        AppDriver.waitUntil(() -> f.getView() != null && !rowsNow(f).isEmpty());
        return rowsNow(f);
    }

    /**
     * A fragment without a view reads as an empty list, so waits can poll before the view exists.
     */
    private static List<?> rowsNow(Fragment f) {
        return f.getView() == null ? java.util.Collections.emptyList() : rowsNow(f.getView());
    }

    /**
     * Reads the adapter's data list, not the views, so rows that are not laid out are counted too.
     */
    private static List<?> rowsNow(View root) {
        return ((BaseQuickAdapter<?, ?>) listView(root).getAdapter()).getData();
    }

    /** Lays the list out tall enough to hold every row. */
    private static RecyclerView layout(RecyclerView rv) {
        // An exact 1080 by 6000 size is tall enough for the lists here, so every row gets a view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // layout places the list at the measured size; without it findViewHolderForAdapterPosition
        // finds nothing.
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The view of data row i of the list in root (after its headers). */
    private static View row(View root, int i) {
        // Resolves the recyclerView inside root first, then defers to the RecyclerView overload.
        return row(listView(root), i);
    }

    private static View row(RecyclerView rv, int i) {
        // The first layout binds the rows and may reach the end of the list.
        layout(rv);
        int headers = 0;
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            // Showing the end of the list asks for the next page: let that answer first.
            AppDriver.waitUntil(() -> !adapter.isLoading());
            // The second layout binds any rows the load added.
            layout(rv);
            // Header views sit before the data rows in adapter positions.
            headers = adapter.getHeaderLayoutCount();
        }
        // Worked case: with one header, data row 0 is at adapter position 1.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i + headers);
        // A row that was never laid out fails here with its index.
        assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** The system WebView the X5 view of root falls back to. */
    private static WebView web(View root) {
        // The X5 view's getView result is cast to the system WebView that the Robolectric shadow
        // understands.
        return (WebView) ((com.tencent.smtt.sdk.WebView) root.findViewById(R.id.webView)).getView();
    }

    /** Taps a view that may have no click listener of its own (a radio button). */
    private static void tap(View v) {
        // performClick runs the view's own click handling, such as checking a radio button.
        v.performClick();
        // settle lets listeners react before the next step.
        AppDriver.settle();
    }

    /**
     * Reads the text of the view with this id under root as a plain string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
