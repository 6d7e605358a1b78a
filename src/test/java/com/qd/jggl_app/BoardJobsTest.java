/*
 * Drives the app end to end under Robolectric against AppDriver's server. Each test starts with
 * startMain, which logs in, goes through the launcher and closes the start ad, then reaches a
 * screen through the mine tab (openMineRow) or an ARouter route (navigate). Assertions read the
 * server's tables through Data and its request log through requested and askedSince. The list
 * helpers read rows from the adapter's data rather than from the laid-out views. Waits pass a
 * condition to AppDriver.waitUntil, and several of them also require that an earlier answer has
 * been replaced, because a reply that lands later would overwrite the state under test. Pickers
 * are driven by turning their NumberPicker columns and calling the change listener by hand.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.ActiveAddActivity;
import com.qd.jggl_app.ui.home.ActiveAvtivity;
import com.qd.jggl_app.ui.home.AddressBookChildActivity;
import com.qd.jggl_app.ui.home.CarRequestListActivity;
import com.qd.jggl_app.ui.home.EmptyWebActivity;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.home.HomeViewModel;
import com.qd.jggl_app.ui.home.PlantPublishActivity;
import com.qd.jggl_app.ui.home.PointsEditActivity;
import com.qd.jggl_app.ui.home.StrawTransportListActivity;
import com.qd.jggl_app.ui.home.VillageUserListActivity;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Data;

/**
 * Collection sites, straw transport, planting reports, activity board, publishing an activity, car-use
 * requests, village admins, address book (and the rules they rest on).
 */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {

    /** Mine -> 收储站点 lists my sites; delete asks first (cancel keeps it), then removes it. */
    @Test
    public void manageMyCollectionSitesDeleteAsksFirst() {
        HomeActivity home = startMain("zhangsan", "123456");
        // openMineRow builds the sites screen from the intent the row tap started and hands back
        // its controller, so the test owns that activity.
        PointsEditActivity sites = openMineRow(home, R.id.ll_points, PointsEditActivity.class).get();
        RecyclerView list = sites.findViewById(R.id.recycler_view);
        // The list fills once the server answers; reading titles before both rows are in would
        // compare against a shorter list.
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).size() == 2);
        assertEquals(List.of("历下一号收储站", "历下二号收储站"), texts(list, R.id.tv_title));
        assertEquals("历下区经十路1号", texts(list, R.id.tv_address).get(0));

        // The delete icon only opens a confirmation dialog, and the table is read after the cancel
        // to prove nothing was removed.
        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("删除站点", text(ask, R.id.common_dialog_title));
        assertEquals("确定删除\"历下一号收储站\"吗？", text(ask, R.id.common_dialog_message));
        // The left button is the cancel side here, as the record that survives in the table shows.
        AppDriver.click(ask.findViewById(R.id.common_dialog_left));
        assertFalse(ask.isShowing());
        assertNotNull(Data.byId(AppDriver.server().table("points"), "p1"));

        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.click(confirm.findViewById(R.id.common_dialog_right));
        // The refused-delete test shows that the dialog stays open when the server fails, so
        // waiting for it to close means the delete went through.
        AppDriver.waitUntil(() -> !confirm.isShowing());
        assertNull(Data.byId(AppDriver.server().table("points"), "p1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).equals(List.of("历下二号收储站")));
        assertEquals(View.GONE, sites.findViewById(R.id.ll_no_data).getVisibility());
        // Another user's site stays; the last of mine gone, the empty view shows.
        assertNotNull(Data.byId(AppDriver.server().table("points"), "p3"));
        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        // Both sides of the swap are checked: the empty view shows and the RecyclerView itself
        // goes GONE, not merely empty.
        AppDriver.waitUntil(() -> sites.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Rule: a delete the server refuses (the site was removed elsewhere) keeps the dialog open and the row. */
    @Test
    public void siteDeleteRefusedKeepsDialogAndRow() {
        HomeActivity home = startMain("zhangsan", "123456");
        PointsEditActivity sites = openMineRow(home, R.id.ll_points, PointsEditActivity.class).get();
        RecyclerView list = sites.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).size() == 2);
        // Removing p1 from the server table behind the app's back makes the next delete of that
        // still-listed row fail on the server.
        Data.remove(AppDriver.server().table("points"), "p1");
        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog failing = ShadowDialog.getLatestDialog();
        AppDriver.click(failing.findViewById(R.id.common_dialog_right));
        // The refusal surfaces only as a toast carrying the server's message, so the wait keys on
        // that text; the dialog's state does not change.
        AppDriver.waitUntil(() -> "未找到对应数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(failing.isShowing());
        assertEquals(2, texts(list, R.id.tv_title).size());
    }

    /** Mine -> 秸秆运输: the supply-plan tab pages my orders and searches them. */
    @Test
    public void strawTransportSupplyPlanTab() {
        HomeActivity home = startMain("zhangsan", "123456");
        StrawTransportListActivity transport = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class).get();
        // openMineRow already waited for this request, so it must be in the log by the time the
        // transport screen is open.
        assertTrue(AppDriver.logged("/sczd/ownList"));
        // pageView waits until the fragment at index 0 exists and has a view, because the pager
        // creates its fragments after the activity starts.
        View supply = pageView(transport, 0);
        RecyclerView list = supply.findViewById(R.id.one_recyclerView);
        // 12 orders of mine (newest first), 10 a page; the other user's order is not listed.
        AppDriver.waitUntil(() -> count(list) == 10);
        assertEquals("订单编号：GH20240012", texts(list, R.id.tv_order_num).get(0));
        assertEquals("待接受", texts(list, R.id.tv_state).get(0));
        assertEquals("小麦秸秆", texts(list, R.id.tv_type).get(0));
        // With 12 orders and 10 to a page, scrolling to the end binds the load-more footer and the
        // second page adds the last 2 rows.
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 12);
        // requested matches each parameter as a whole query entry, so pageNo=2 does not match a
        // request that carries pageNo=20.
        assertTrue(requested("/sczdJgOrder/list", "pageNo=2", "pageSize=10"));

        TextView search = supply.findViewById(R.id.tv_search);
        search.setText("鲁A00014");
        // The search runs when IME_ACTION_SEARCH is sent to the field after setText, as the
        // keyboard's search key would send it.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> count(list) == 1);
        assertEquals("孙师傅,鲁A00014", texts(list, R.id.tv_driver).get(0));
        search.setText("无此单");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows ll_no_data in place of the rows.
        AppDriver.waitUntil(() -> supply.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    /** The settlement tab: totals of my settlements, paging, a row's page (back: page 1 again), a date range. */
    @Test
    public void strawTransportSettlementTabTotalsDatesPaging() {
        HomeActivity home = startMain("zhangsan", "123456");
        // The controller is kept so the screen can be paused and resumed later, as when returning
        // from the web page.
        ActivityController<StrawTransportListActivity> screen = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class);
        StrawTransportListActivity transport = screen.get();
        // selectTab taps the tab cell (the parent of its title view) and settles, so the
        // settlement page is the one shown.
        selectTab(transport.findViewById(R.id.mTabLayout), 1);
        View settle = pageView(transport, 1);
        RecyclerView list = settle.findViewById(R.id.one_recyclerView);
        // 11 settlements of mine: 143 t, 42900 yuan; the other user's one is not counted.
        AppDriver.waitUntil(() -> count(list) == 10 && "11".equals(text(settle, R.id.tv_settle_count)));
        assertEquals("143", text(settle, R.id.tv_settle_weight));
        assertEquals("42900", text(settle, R.id.tv_settle_price));
        // The money column is weight times unit price: 15.5 × 300.0 = 4650.0.
        assertEquals(List.of("张三丰", "历城南合作社", "15.5", "2024-05-15", "300.0", "4650.0"),
                List.of(texts(list, R.id.tv_name).get(0), texts(list, R.id.tv_title).get(0), texts(list, R.id.tv_weight).get(0),
                        texts(list, R.id.tv_time).get(0), texts(list, R.id.tv_unit_price).get(0), texts(list, R.id.tv_money).get(0)));
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 11);
        // Position 10 is the row the second page added; its page is an EmptyWebActivity whose URL
        // ends with that settlement's id.
        AppDriver.click(row(list, 10));
        assertTrue(AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL).endsWith("/supplyinfo?id=ss1"));
        // Back from that page the list starts again from the first page (not just the last page's row).
        int asked = AppDriver.server().log.size();
        // pause() then resume() plays the return from the web page, which triggers the reload
        // checked next.
        screen.pause().resume();
        // askedSince matches the end of the line, so only a request whose query ends right after
        // pageNo=1 counts.
        AppDriver.waitUntil(() -> askedSince(asked, "/ownlist?pageNo=1") && count(list) >= 10);
        // settle lets the page-1 answer finish binding, so the first row's date comes from the
        // reloaded first page.
        AppDriver.settle();
        assertEquals("2024-05-15", texts(list, R.id.tv_time).get(0));

        // Start date, then (the picker comes back) the end date: April 2024.
        TextView date = settle.findViewById(R.id.tv_date);
        // A touch near the left edge of the date field opens the start-date picker; a touch at its
        // right end hits the clear icon instead.
        touch(date, 1);
        pickDate("请选择开始日期", 2024, 4, 1);
        // The end-date picker appears only after a delay, so 400 ms pass between the two pickers.
        AppDriver.advance(400);
        pickDate("请选择结束日期", 2024, 4, 30);
        assertEquals("2024/04/01-2024/04/30", date.getText().toString());
        // The totals follow 300 per tonne here as well: 53 × 300 = 15900, just as the full set
        // gives 143 × 300 = 42900.
        AppDriver.waitUntil(() -> "4".equals(text(settle, R.id.tv_settle_count)) && count(list) == 4);
        assertEquals("53", text(settle, R.id.tv_settle_weight));
        assertEquals("15900", text(settle, R.id.tv_settle_price));
        // The dates go to the server in the same slash form the field shows.
        assertTrue(requested("/sczzSupplierAccount/ownAllMessage", "startTime=2024/04/01", "endTime=2024/04/30"));
    }

    /**
     * Rules: the search icon and the clear icon start again from page 1 (after paging); an end date
     * before the start is refused and the picker comes back.
     */
    @Test
    public void settlementSearchIconRangeCheckAndClear() {
        HomeActivity home = startMain("zhangsan", "123456");
        StrawTransportListActivity transport = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class).get();
        // The settlement tab is not tapped here; pageView needs only the second fragment's view to
        // exist.
        View settle = pageView(transport, 1);
        RecyclerView list = settle.findViewById(R.id.one_recyclerView);
        AppDriver.waitUntil(() -> "11".equals(text(settle, R.id.tv_settle_count)) && count(list) == 10);
        // Paging first shows that the search replaces the list from page 1 rather than appending
        // to the 11 rows already shown.
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 11);
        TextView search = settle.findViewById(R.id.tv_search);
        search.setText("刘一");
        // A touch at width − 1 lands on the icon at the field's right end, which runs the search
        // without the IME action used elsewhere.
        touch(search, search.getWidth() - 1);
        AppDriver.advance(100);
        AppDriver.waitUntil(() -> "3".equals(text(settle, R.id.tv_settle_count)) && count(list) == 3);
        assertEquals(List.of("刘一", "刘一", "刘一"), texts(list, R.id.tv_name));
        // An empty search brings back all 11 settlements in the count, with only the first 10 rows
        // loaded.
        search(search, "");
        AppDriver.waitUntil(() -> "11".equals(text(settle, R.id.tv_settle_count)) && count(list) == 10);

        TextView date = settle.findViewById(R.id.tv_date);
        touch(date, 1);
        pickDate("请选择开始日期", 2024, 3, 1);
        AppDriver.advance(400);
        // An end date before the start date is refused with a toast and the field stays empty.
        pickDate("请选择结束日期", 2024, 2, 15);
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", date.getText().toString());
        // The end-date picker comes back after the refusal, again after a delay.
        AppDriver.advance(400);
        pickDate("请选择结束日期", 2024, 5, 31);
        assertEquals("2024/03/01-2024/05/31", date.getText().toString());
        // The wider range covers all 11 settlements, so count and first page are the same as with
        // no dates at all.
        AppDriver.waitUntil(() -> "11".equals(text(settle, R.id.tv_settle_count)) && count(list) == 10);
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 11);
        // The clear icon at the right end drops the range: the first page again, without dates.
        int asked = AppDriver.server().log.size();
        touch(date, date.getWidth() - 1);
        assertEquals("", date.getText().toString());
        // The tail test fails for a request that still carries dates after pageNo=1, so a match
        // proves the range was dropped.
        AppDriver.waitUntil(() -> askedSince(asked, "/ownlist?pageNo=1") && count(list) >= 10);
        AppDriver.settle();
        assertEquals("2024-05-15", texts(list, R.id.tv_time).get(0));
    }

    /** zgly home grid 种植上报: public reports with area names, year filter and search; my reports with delete. */
    @Test
    public void plantingReportsFilterSearchAndDeleteMine() {
        // This user's home grid carries the planting-report entry, so the test waits for that text
        // to be shown before tapping it.
        HomeActivity home = startMain("lisi", "abcdef");
        AppDriver.waitUntil(() -> find(home.getWindow().getDecorView(), "种植上报") != null);
        // clickText climbs from the label to the nearest ancestor with a click listener, since the
        // grid cell and not the text takes the tap.
        clickText(home.getWindow().getDecorView(), "种植上报");
        PlantPublishActivity reports = AppDriver.startNext(PlantPublishActivity.class);
        RecyclerView list = reports.findViewById(R.id.recycler_view);
        // Newest first; the area code is shown by its name once the area list is in.
        AppDriver.waitUntil(() -> count(list) == 5 && "市中区".equals(texts(list, R.id.tv_name).get(0)));
        assertEquals(List.of("市中区", "历下区", "历下区", "历下区", "市中区"), texts(list, R.id.tv_name));
        assertEquals(List.of("玉米", "玉米", "玉米,小麦", "大豆", "小麦"), texts(list, R.id.tv_type));
        assertEquals("60", texts(list, R.id.tv_weight).get(0));
        // tv_add is hidden on this screen for this user.
        assertEquals(View.GONE, reports.findViewById(R.id.tv_add).getVisibility());

        // pickOption keeps tapping until the year options have arrived from the server and the
        // picker is shown.
        pickOption(reports.findViewById(R.id.tv_category), "2023");
        assertEquals("2023", text(reports.getWindow().getDecorView(), R.id.tv_category));
        AppDriver.waitUntil(() -> texts(list, R.id.tv_type).equals(List.of("大豆", "小麦")));
        search(reports.findViewById(R.id.tv_search), "李");
        AppDriver.waitUntil(() -> texts(list, R.id.tv_type).equals(List.of("小麦")));
        // The search term is sent wrapped in asterisks; requested decodes the URL first, so the
        // comparison uses the plain characters.
        assertTrue(requested("/jgInfoReport/list", "name=*李*", "yearText=2023"));

        // My reports (the year 2023 and the search stay): then all of mine, and delete one.
        search(reports.findViewById(R.id.tv_search), "");
        // The year goes back to 全部 before switching, so all three of this user's reports come into
        // view.
        pickOption(reports.findViewById(R.id.tv_category), "全部");
        // iv_delete switches the screen to my reports, shown in a second list inside
        // mySwipeRefreshLayout.
        AppDriver.click(reports.findViewById(R.id.iv_delete));
        RecyclerView mine = reports.findViewById(R.id.my_recycler_view);
        AppDriver.waitUntil(() -> count(mine) == 3);
        assertEquals(View.VISIBLE, reports.findViewById(R.id.mySwipeRefreshLayout).getVisibility());
        assertEquals(List.of("2024-05-03 10:00:00", "2024-04-20 10:00:00", "2023-06-01 10:00:00"), texts(mine, R.id.tv_time));
        // The middle row is pr3, the report whose record is then gone from the server table.
        AppDriver.click(row(mine, 1).findViewById(R.id.iv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", text(ask, R.id.common_dialog_title));
        AppDriver.click(ask.findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> count(mine) == 2);
        assertNull(Data.byId(AppDriver.server().table("plantReports"), "pr3"));

        // A row opens the report's page.
        AppDriver.click(row(mine, 0));
        assertTrue(AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL).endsWith("/cropOrder?id=pr1"));
    }

    /** The board's tabs list activities by type; a row's sheet shows the detail; the reporter completes or voids it. */
    @Test
    public void activityBoardTabsDetailCompleteAndVoid() {
        startMain("zhangsan", "123456");
        // navigate opens the board by its route and takes the activity that route started.
        ActiveAvtivity board = navigate("/app/home/car/active/List", ActiveAvtivity.class);
        View latest = pageView(board, 0);
        RecyclerView all = latest.findViewById(R.id.recycler_view);
        // The wait also requires the first row's type label, so the type names have been resolved
        // before the rows are compared.
        AppDriver.waitUntil(() -> count(all) == 5 && "其他".equals(texts(all, R.id.tv_type).get(0)));
        assertEquals(List.of("其他求助", "维修拖拉机", "秸秆出售", "打捆机出租", "招收割机手"), texts(all, R.id.tv_title));
        assertEquals(List.of("未完成", "未完成", "已完成", "未完成", "未完成"), texts(all, R.id.tv_type_answer));

        // Tab 2 lists only the device-type activities: the repair one and the rental one.
        selectTab(board.findViewById(R.id.mTabLayout), 2);
        View devices = pageView(board, 2);
        RecyclerView deviceList = devices.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> texts(deviceList, R.id.tv_title).equals(List.of("维修拖拉机", "打捆机出租")));
        assertEquals(List.of("设备维修", "设备出租"), texts(deviceList, R.id.tv_type));

        // Someone else's activity: detail only, no tools; the phone calls the reporter.
        AppDriver.click(row(deviceList, 0));
        Dialog sheet = sheet(null);
        assertEquals(List.of("维修拖拉机", "设备维修", "维修拖拉机的详细内容", "王五", "13800000003"),
                List.of(text(sheet, R.id.tv_alert_title), text(sheet, R.id.tv_alert_type), text(sheet, R.id.tv_alert_content),
                        text(sheet, R.id.tv_alert_user), text(sheet, R.id.tv_alert_phone)));
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_alert_tool).getVisibility());
        // askedForCallPermission first proves a tap without CALL_PHONE only asks for it; it grants
        // the permission afterwards, so the next tap calls.
        askedForCallPermission(sheet.findViewById(R.id.tv_alert_phone));
        AppDriver.click(sheet.findViewById(R.id.tv_alert_phone));
        android.content.Intent call = AppDriver.nextStarted();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
        // The sheet is closed so that the next row's sheet is a new dialog that sheet() can tell
        // apart.
        AppDriver.click(sheet.findViewById(R.id.rl_alert_close));

        // Mine, status 20: 完成 sets status 30.
        AppDriver.click(row(deviceList, 1));
        // Passing the closed sheet makes the wait hold out for a dialog other than that one.
        Dialog mineSheet = sheet(sheet);
        assertEquals("已收到", text(mineSheet, R.id.tv_alert_rt));
        assertEquals(View.VISIBLE, mineSheet.findViewById(R.id.ll_alert_tool).getVisibility());
        AppDriver.click(mineSheet.findViewById(R.id.tv_alert_complete));
        // Completing closes the sheet and the row is reloaded; status 30 then shows as 已完成, as in
        // the all list.
        AppDriver.waitUntil(() -> !mineSheet.isShowing() && texts(deviceList, R.id.tv_type_answer).get(1).equals("已完成"));
        assertEquals("30", Data.str(Data.byId(AppDriver.server().table("activities"), "ac2"), "status"));

        // Mine, status 10: 作废 asks, then voids it.
        selectTab(board.findViewById(R.id.mTabLayout), 0);
        // Back on tab 0, position 4 is ac1, an activity of this user that is still open.
        AppDriver.click(row(all, 4));
        AppDriver.click(sheet(mineSheet).findViewById(R.id.tv_alert_cancel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定作废吗？", text(ask, R.id.common_dialog_message));
        AppDriver.click(ask.findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> count(all) == 4);
        // Voiding takes the record out of the server table rather than setting a new status on it.
        assertNull(Data.byId(AppDriver.server().table("activities"), "ac1"));
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast());
    }

    /** iv_delete shows my activities; the type filter and search narrow them; a row is deleted after asking. */
    @Test
    public void activityBoardManageFilterSearchDelete() {
        startMain("zhangsan", "123456");
        ActiveAvtivity board = navigate("/app/home/car/active/List", ActiveAvtivity.class);
        RecyclerView mine = board.findViewById(R.id.my_recycler_view);
        AppDriver.waitUntil(() -> count(mine) == 3);
        // iv_delete reloads the same rows: wait for that answer, or it may land after the filter's below.
        List<?> loaded = new ArrayList<>(rows(mine));
        // Tapping iv_delete shows ll_my_active and hides ll_active, the board's own list.
        AppDriver.click(board.findViewById(R.id.iv_delete));
        assertEquals(View.VISIBLE, board.findViewById(R.id.ll_my_active).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.ll_active).getVisibility());
        // The rows are compared by reference (o == r), so the wait ends only when the reload has
        // put new row objects in, even though their content is equal.
        AppDriver.waitUntil(() -> rows(mine).stream().noneMatch(r -> loaded.stream().anyMatch(o -> o == r))
                && texts(mine, R.id.tv_title).equals(List.of("秸秆出售", "打捆机出租", "招收割机手")));

        pickOption(board.findViewById(R.id.tv_category), "设备");
        AppDriver.waitUntil(() -> texts(mine, R.id.tv_title).equals(List.of("打捆机出租")));
        // The device type is sent as event_type=A01A02, the same code a published device activity
        // is stored with.
        assertTrue(requested("/enent_info/own_list", "event_type=A01A02"));
        pickOption(board.findViewById(R.id.tv_category), "全部");
        // Each choice reloads at once and the last answer to land is shown: search once this one is in.
        AppDriver.waitUntil(() -> count(mine) == 3);
        search(board.findViewById(R.id.tv_search), "收割");
        AppDriver.waitUntil(() -> texts(mine, R.id.tv_title).equals(List.of("招收割机手")));
        search(board.findViewById(R.id.tv_search), "无此信息");
        AppDriver.waitUntil(() -> board.findViewById(R.id.my_ll_no_data).getVisibility() == View.VISIBLE);

        search(board.findViewById(R.id.tv_search), "");
        AppDriver.waitUntil(() -> count(mine) == 3);
        // Row 0 is ac3, the record checked before and after the two delete taps.
        AppDriver.click(row(mine, 0).findViewById(R.id.rl_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", text(ask, R.id.common_dialog_title));
        // The left button cancels; the record is still in the table afterwards.
        AppDriver.click(ask.findViewById(R.id.common_dialog_left));
        assertNotNull(Data.byId(AppDriver.server().table("activities"), "ac3"));
        AppDriver.click(row(mine, 0).findViewById(R.id.rl_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> texts(mine, R.id.tv_title).equals(List.of("打捆机出租", "招收割机手")));
        assertNull(Data.byId(AppDriver.server().table("activities"), "ac3"));
    }

    /** Rules: the 回复状态 filter narrows the planting reports and my activities to completed or open ones. */
    @Test
    public void answerStatusFilterNarrowsReportsAndActivities() {
        startMain("zhangsan", "123456");
        // deepCopy keeps ac3 itself unchanged; the copy gets a new id, name and a later
        // createTime, so it sorts first and shares ac3's completed status.
        JsonObject done = Data.byId(AppDriver.server().table("activities"), "ac3").deepCopy();
        done.addProperty("id", "ac6");
        done.addProperty("eventName", "秸秆收购");
        done.addProperty("createTime", "2024-05-06 09:00:00");
        AppDriver.server().table("activities").add(done);
        // The planting-report list is opened straight by its route, without the home grid.
        PlantPublishActivity reports = navigate("/app/home/car/plant/publish/list", PlantPublishActivity.class);
        RecyclerView list = reports.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> count(list) == 5);
        pickOption(reports.findViewById(R.id.tv_answer), "已完成");
        AppDriver.waitUntil(() -> texts(list, R.id.tv_type).equals(List.of("玉米", "大豆")));
        // 已完成 is sent as isComplete=Y.
        assertTrue(requested("/jgInfoReport/list", "isComplete=Y"));
        pickOption(reports.findViewById(R.id.tv_answer), "未完成");
        AppDriver.waitUntil(() -> texts(list, R.id.tv_type).equals(List.of("玉米", "玉米,小麦", "小麦")));

        ActiveAvtivity board = navigate("/app/home/car/active/List", ActiveAvtivity.class);
        RecyclerView mine = board.findViewById(R.id.my_recycler_view);
        // With the copy added, this user now has four activities.
        AppDriver.waitUntil(() -> count(mine) == 4);
        List<?> loaded = new ArrayList<>(rows(mine));
        AppDriver.click(board.findViewById(R.id.iv_delete));
        // As in the manage test, waiting for new row objects keeps the iv_delete reload from
        // landing after the filter's answer.
        AppDriver.waitUntil(() -> rows(mine).stream().noneMatch(r -> loaded.stream().anyMatch(o -> o == r)));
        pickOption(board.findViewById(R.id.tv_answer), "已完成");
        // Only the completed ones stay: the copy first, being newer, then ac3.
        AppDriver.waitUntil(() -> texts(mine, R.id.tv_title).equals(List.of("秸秆收购", "秸秆出售")));
        assertTrue(requested("/enent_info/own_list", "isComplete=Y"));
        pickOption(board.findViewById(R.id.tv_answer), "未完成");
        AppDriver.waitUntil(() -> texts(mine, R.id.tv_title).equals(List.of("打捆机出租", "招收割机手")));
    }

    /** Publish from the board: title, type, content checked in order; eight photos at most, uploaded; the board reloads. */
    @Test
    public void publishActivityWithTypeAndPhotos() throws Exception {
        startMain("zhangsan", "123456");
        ActiveAvtivity board = navigate("/app/home/car/active/List", ActiveAvtivity.class);
        AppDriver.click(board.findViewById(R.id.iv_add));
        ActiveAddActivity add = AppDriver.startNext(ActiveAddActivity.class);
        RecyclerView types = add.findViewById(R.id.type_recyclerView);
        // The type options load from the server; four must be in before a type can be tapped.
        AppDriver.waitUntil(() -> count(types) == 4);
        assertEquals(List.of("人员", "设备", "秸秆", "其他"), texts(types, R.id.rb));
        assertTrue(AppDriver.logged("DELETE /jeecg-guozhen/frontend/enent_info/event_type"));

        // An empty form is refused with the title check first; with a title set, the content is
        // checked next.
        AppDriver.click(add.findViewById(R.id.tv_add));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_title)).setText("出租打包机");
        AppDriver.click(add.findViewById(R.id.tv_add));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_content)).setText("打包机两台，按天出租");
        // Row 1 is the device type, which the posted record carries as A01A02.
        AppDriver.click(row(types, 1));

        RecyclerView photos = add.findViewById(R.id.recyclerView);
        // Each addPhoto adds one photo before the add tile, so 8 photos plus the tile give 9 rows.
        for (int i = 0; i < 8; i++) addPhoto(add, photos);
        assertEquals(9, count(photos));
        // A ninth photo is refused with a toast and no picker is opened.
        AppDriver.click(row(photos, 8).findViewById(R.id.btn_add_photo));
        assertEquals("最多只能上传8张图片", ShadowToast.getTextOfLatestToast());

        // The new record is appended, so it sits at index before once the size grows by one.
        int before = AppDriver.server().table("activities").size();
        AppDriver.click(add.findViewById(R.id.tv_add));
        AppDriver.waitUntil(() -> AppDriver.server().table("activities").size() == before + 1);
        com.google.gson.JsonObject posted = AppDriver.server().table("activities").get(before).getAsJsonObject();
        assertEquals("出租打包机", Data.str(posted, "eventName"));
        assertEquals("A01A02", Data.str(posted, "eventType"));
        assertEquals("u1", Data.str(posted, "reportUserId"));
        String[] urls = Data.str(posted, "eventImg").split(",");
        assertEquals(8, urls.length);
        // Every URL lies under the server's /files/ path, so each photo was uploaded before the
        // publish request was sent.
        for (String url : urls) assertTrue(url, url.startsWith(AppDriver.server().baseUrl() + "/files/"));
        // 300 ms after the answer the screen closes; the board hears UpdateActiveEvent and reloads my list.
        AppDriver.waitUntil(() -> later(100) && add.isFinishing());
        RecyclerView mine = board.findViewById(R.id.my_recycler_view);
        AppDriver.waitUntil(() -> later(100) && count(mine) == 4 && texts(mine, R.id.tv_title).get(0).equals("出租打包机"));
    }

    /** Car-use requests: type and state filters, search, my requests with delete. */
    @Test
    public void carRequestsFilterSearchAndDeleteMine() {
        startMain("zhangsan", "123456");
        CarRequestListActivity cars = navigate("/app/home/car/request/List", CarRequestListActivity.class);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> count(list) == 5);
        assertEquals(List.of("李四", "王五", "张三", "张三", "张三"), texts(list, R.id.tv_name));
        assertEquals(List.of("已通过", "待处理", "已拒绝", "待处理", "已通过"), texts(list, R.id.tv_state));
        // The first request's weight shows as a whole number.
        assertEquals("22", texts(list, R.id.tv_weight).get(0));

        // Types: the children of the first tree node named with 车.
        pickOption(cars.findViewById(R.id.tv_category), "货车");
        // 货车 leaves 2 of the 5 requests.
        AppDriver.waitUntil(() -> count(list) == 2);
        pickOption(cars.findViewById(R.id.tv_answer), "待处理");
        // The chosen state shows on the trigger itself.
        assertEquals("待处理", text(cars.getWindow().getDecorView(), R.id.tv_answer));
        AppDriver.waitUntil(() -> count(list) == 1);
        search(cars.findViewById(R.id.tv_search), "王");
        // With the type and state filters still on, this search matches nothing and the empty view
        // shows.
        AppDriver.waitUntil(() -> cars.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        search(cars.findViewById(R.id.tv_search), "张");
        AppDriver.waitUntil(() -> count(list) == 1 && texts(list, R.id.tv_time).get(0).equals("2024-05-02 10:00:00"));
        AppDriver.click(row(list, 0));
        // The row opens a web page for cr2, the one request left after all three filters.
        assertTrue(AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL).endsWith("/carapplydetails?id=cr2"));

        // My requests, same filters: delete the one left.
        AppDriver.click(cars.findViewById(R.id.iv_delete));
        RecyclerView mine = cars.findViewById(R.id.my_recycler_view);
        // My list applies the same three filters, so only cr2 is left in it.
        AppDriver.waitUntil(() -> count(mine) == 1);
        AppDriver.click(row(mine, 0).findViewById(R.id.iv_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> cars.findViewById(R.id.my_ll_no_data).getVisibility() == View.VISIBLE);
        assertNull(Data.byId(AppDriver.server().table("carRequests"), "cr2"));
        // cr4 survives: only the row that was shown is deleted.
        assertNotNull(Data.byId(AppDriver.server().table("carRequests"), "cr4"));
        AppDriver.click(cars.findViewById(R.id.iv_add));
        // Adding a request opens a web page as well, not a native form.
        assertTrue(AppDriver.nextStarted().getStringExtra(EmptyWebActivity.WEBURL).endsWith("/addcarapply"));
    }

    /** The village admins with their areas, paged; the call button calls one. */
    @Test
    public void villageAdminDirectoryPagesAndCalls() {
        // Eleven more village admins (the seeded users hold one).
        for (int i = 1; i <= 11; i++) {
            // Each added user is a cgly with its own id, username and name, so the list can page
            // past 10 entries.
            com.google.gson.JsonObject u = new com.google.gson.JsonObject();
            u.addProperty("id", "cg" + i);
            u.addProperty("username", "cgly" + i);
            u.addProperty("name", "管理员" + i);
            // %04d pads i to four digits: i = 1 gives the number ending in 0001 that the call test
            // dials, and i = 11 ends in 0011.
            u.addProperty("telephone", String.format("1360000%04d", i));
            u.addProperty("userType", "cgly");
            // Even i get one area code and odd i the other, so the first two added admins show
            // different area names.
            u.addProperty("addressCode", i % 2 == 0 ? "370103" : "370112");
            AppDriver.server().table("users").add(u);
        }
        startMain("zhangsan", "123456");
        VillageUserListActivity admins = navigate("/app/home/village/Active/List", VillageUserListActivity.class);
        RecyclerView list = admins.findViewById(R.id.one_recyclerView);
        // One seeded admin plus 11 added makes 12; the first page holds 10, and the wait also
        // needs an area name resolved.
        AppDriver.waitUntil(() -> count(list) == 10 && "历下区".equals(texts(list, R.id.tv_user_address).get(0)));
        assertEquals(List.of("张三", "管理员1", "管理员2"), texts(list, R.id.tv_user_name).subList(0, 3));
        assertEquals(List.of("历下区", "历城区", "市中区"), texts(list, R.id.tv_user_address).subList(0, 3));
        loadMore(list);
        // The second page adds the remaining 2.
        AppDriver.waitUntil(() -> count(list) == 12);
        assertEquals("管理员11", texts(list, R.id.tv_user_name).get(11));

        // Row 1 is the first added admin, whose number the call intent must carry.
        askedForCallPermission(row(list, 1).findViewById(R.id.iv_call));
        AppDriver.click(row(list, 1).findViewById(R.id.iv_call));
        android.content.Intent call = AppDriver.nextStarted();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000001", call.getDataString());
    }

    /** The address book's child screen by its route with a department: sub-departments, then people. */
    @Test
    public void addressBookDepartmentThenPeople() {
        startMain("zhangsan", "123456");
        // The departments as the address book reads them (the tree's root holds them).
        List<SysDepartInfo> departs = new ArrayList<>();
        // The department tree is queried directly through HomeViewModel; the callback appends the
        // root's departments to the list.
        new HomeViewModel(RuntimeEnvironment.getApplication()).queryMyDeptTreelist(departs::addAll);
        AppDriver.waitUntil(() -> departs.size() == 3);
        SysDepartInfo storage = departs.get(0);
        assertEquals("收储科", storage.getTitle());
        // The screen's route takes the title, the department object and its id as extras, the same
        // ones the address book passes.
        ARouter.getInstance().build("/app/home/Address/Book/Child/Activity").withString("title", storage.getTitle())
                .withSerializable("sysDepartInfo", storage).withString("depId", storage.getId()).navigation();
        AddressBookChildActivity book = AppDriver.startNext(AddressBookChildActivity.class);
        RecyclerView list = book.findViewById(R.id.rcl_depart);
        assertEquals("收储科", ((CommonTitleBar) book.findViewById(R.id.toolbar)).getCenterTextView().getText().toString());
        // Four rows: the one sub-department first, then the three people of the department.
        AppDriver.waitUntil(() -> count(list) == 4);
        assertEquals(List.of("收储一组", "郑科长", "冯干事", "陈干事"), texts(list, R.id.title));
        // Index 1 is the first person; the sub-department row at index 0 has no number.
        assertEquals("13700000004", texts(list, R.id.tv_phone_number).get(1));

        // The sub-department opens one level deeper (this screen closes).
        AppDriver.click(row(list, 0));
        // A sub-department tap finishes this screen and starts a new one for that department.
        assertTrue(book.isFinishing());
        AddressBookChildActivity group = AppDriver.startNext(AddressBookChildActivity.class);
        RecyclerView groupList = group.findViewById(R.id.rcl_depart);
        AppDriver.waitUntil(() -> texts(groupList, R.id.title).equals(List.of("卫组长")));

        // A department with neither sub-departments nor people shows the empty view.
        SysDepartInfo empty = departs.get(2);
        ARouter.getInstance().build("/app/home/Address/Book/Child/Activity").withString("title", empty.getTitle())
                .withSerializable("sysDepartInfo", empty).withString("depId", empty.getId()).navigation();
        AddressBookChildActivity none = AppDriver.startNext(AddressBookChildActivity.class);
        RecyclerView noneList = none.findViewById(R.id.rcl_depart);
        // The adapter count of 1 on an empty list is the empty view alone, and logged("depId=d3")
        // makes sure the answer came from this department's request.
        AppDriver.waitUntil(() -> AppDriver.logged("depId=d3") && noneList.getAdapter().getItemCount() == 1);
        // count reads the adapter's data, which stays empty; the empty view is not part of it.
        assertEquals(0, count(noneList));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) noneList.getAdapter()).getEmptyViewCount());
    }

    // ---- helpers ----

    /** Logs in, starts from the launcher (permissions granted before) and shows the main screen, ad closed. */
    private static HomeActivity startMain(String user, String pwd) {
        // Granting every permission up front keeps runtime permission requests from interrupting
        // the launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        AppDriver.login(user, pwd);
        AppDriver.launch();
        // With a login already stored, the screen started after the splash delay is HomeActivity;
        // AppStart, without login, gets the login screen.
        AppDriver.advance(1000);
        HomeActivity home = AppDriver.startNext(HomeActivity.class);
        // The pop-up ad of the start: the user closes it.
        AppDriver.waitUntil(() -> shownWith(R.id.iv_ad) != null);
        AppDriver.click(shownWith(R.id.iv_ad).findViewById(R.id.rl_alert_close));
        // settle lets the ad's closing finish before the test touches the home screen.
        AppDriver.settle();
        return home;
    }

    /** Opens the mine tab, waits for its collection-site count, taps the row and shows the screen it opens. */
    private static <T extends android.app.Activity> ActivityController<T> openMineRow(HomeActivity home, int rowId, Class<T> screen) {
        // The mine tab loads the user's sites; the wait below makes sure that answer is in before
        // a row is tapped.
        AppDriver.click(home.findViewById(R.id.navigation_mine));
        // tv_point may not exist until the tab is built, hence the null check before its text is
        // read.
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_point) != null
                && !"".equals(((TextView) home.findViewById(R.id.tv_point)).getText().toString())
                && AppDriver.logged("/sczd/ownList"));
        AppDriver.settle();
        AppDriver.click(home.findViewById(rowId));
        android.content.Intent next = AppDriver.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs the new screen's lifecycle up to resume with the intent the row tap produced.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /**
     * Fragments are found by their index in the fragment manager's list, which the pager fills
     * after the activity starts, so the wait needs more than page fragments and a view on the one
     * wanted.
     */
    private static View pageView(androidx.fragment.app.FragmentActivity a, int page) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() > page
                && a.getSupportFragmentManager().getFragments().get(page).getView() != null);
        return a.getSupportFragmentManager().getFragments().get(page).getView();
    }

    /** Navigates a route no in-app code calls, as a deep link does, and shows the screen. */
    private static <T extends android.app.Activity> T navigate(String route, Class<T> screen) {
        ARouter.getInstance().build(route).navigation();
        return AppDriver.startNext(screen);
    }

    /**
     * Depth-first search for the first shown TextView with exactly that text; isShown skips copies
     * inside hidden parents.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest ancestor that takes clicks. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        AppDriver.click(v);
    }

    private static void search(TextView box, String text) {
        box.setText(text);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // settle after the action lets the search request start before the caller waits on its
        // answer.
        AppDriver.settle();
    }

    /**
     * Taps the trigger until its options picker shows (the options come from the server; till then a tap
     * does nothing), turns the first column to the entry and confirms.
     */
    private static void pickOption(View trigger, String first) {
        // The condition itself taps the trigger while no picker shows, so each check is one more
        // try until the options have arrived.
        AppDriver.waitUntil(() -> {
            if (shownPicker() == null) AppDriver.click(trigger);
            return shownPicker() != null;
        });
        AlertDialog picker = shownPicker();
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, columns);
        // Only the first column is set; any other columns keep their current entry.
        turn(columns.get(0), first);
        AppDriver.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static AlertDialog shownPicker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog that holds at least one visible NumberPicker counts as the
        // picker; other dialogs give null.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        List<NumberPicker> columns = new ArrayList<>();
        collect(d.getWindow().getDecorView(), NumberPicker.class, columns);
        return columns.isEmpty() ? null : (AlertDialog) d;
    }

    /** The add tile -> 照片 -> the album answers a picture: it is uploaded and shown before the tile. */
    private static void addPhoto(android.app.Activity screen, RecyclerView photos) throws Exception {
        // The add tile is the last row, so before − 1 is its position and before already counts
        // the tile.
        int before = count(photos);
        AppDriver.click(row(photos, before - 1).findViewById(R.id.btn_add_photo));
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("相机", "照片"), choose.getItems().stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        // Position 1 of the MaterialDialog list is 照片, the album choice.
        choose.getListView().performItemClick(null, 1, 1);
        AppDriver.settle();
        // The album is opened for a result; that pending request is taken so its intent can be
        // answered.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        // Each photo gets its own file name, built from the row count, so earlier pictures are not
        // overwritten.
        java.io.File png = new java.io.File(screen.getCacheDir(), "album" + before + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering RESULT_OK with the file's Uri hands the picture back as the album would, which
        // starts the upload.
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        AppDriver.waitUntil(() -> count(photos) == before + 1);
    }

    /** Did the server get a request to the path with all these (decoded) query parameters? */
    private static boolean requested(String path, String... params) {
        // The log is read under its own monitor, the same one askedSince holds, while requests
        // keep arriving.
        synchronized (AppDriver.server().log) {
            for (String line : AppDriver.server().log) {
                // Decoding first lets parameters be given as typed, with Chinese text and
                // asterisks instead of their percent escapes.
                String l = java.net.URLDecoder.decode(line, java.nio.charset.StandardCharsets.UTF_8);
                // Each parameter must follow ? or & and end at & or at the line's end: "pageNo=2"
                // matches "?pageNo=2&pageSize=10" but not "?pageNo=20".
                if (l.contains(path) && java.util.Arrays.stream(params).allMatch(p -> l.matches(".*[?&]" + java.util.regex.Pattern.quote(p) + "(&.*)?$"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Did a request since the log had that many lines end with the tail (path and whole query)? */
    private static boolean askedSince(int from, String tail) {
        synchronized (AppDriver.server().log) {
            // subList starts at the saved size, so only requests logged since then are checked,
            // and endsWith ties the tail to the end of the line.
            return AppDriver.server().log.subList(from, AppDriver.server().log.size()).stream().anyMatch(l -> l.endsWith(tail));
        }
    }

    /** Lets the main looper's clock run on (for delayed steps); always true. */
    private static boolean later(long millis) {
        AppDriver.advance(millis);
        return true;
    }

    private static Dialog shownWith(int id) {
        // getShownDialogs can still hold dialogs that were shown and then closed, so isShowing is
        // checked as well.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Waits for the activity detail sheet (a new one, not the previous) to show. */
    private static Dialog sheet(Dialog previous) {
        AppDriver.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != previous && d.isShowing() && d.findViewById(R.id.tv_alert_title) != null;
        });
        // The latest dialog is read again after the wait; it is the sheet the condition just
        // accepted.
        return ShadowDialog.getLatestDialog();
    }

    private static void selectTab(com.qd.jggl_app.ui.home.MySildeTabLayout tabs, int index) {
        // The click goes to the title view's parent, the tab cell, rather than to the title text
        // itself.
        AppDriver.click((View) tabs.getTitleView(index).getParent());
        AppDriver.settle();
    }

    private static void touch(View v, float x) {
        // The clock moves 20 ms before each touch, so pending delayed steps run before the new
        // gesture.
        AppDriver.advance(20);
        // DOWN then UP at (x, 5) in the view's own coordinates; x picks the part of the field that
        // is hit, such as 1 for the left edge or width − 1 for the icon at the right end.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        AppDriver.settle();
    }

    /** In the shown date picker with that title, turns year, month and day to the date and confirms. */
    private static void pickDate(String title, int year, int month, int day) {
        // The date picker is assumed to be the latest dialog, and its title tells the start picker
        // from the end picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(title, shadowOf(picker).getTitle().toString());
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, columns);
        // The columns show their values with suffixes, so year 2024 is looked up as "2024年", month
        // 4 as "4月" and day 1 as "1日".
        turn(columns.get(0), year + "年");
        turn(columns.get(1), month + "月");
        turn(columns.get(2), day + "日");
        AppDriver.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Turns the wheel to the entry with that text, as a user's scroll does (the change listener hears it). */
    private static void turn(NumberPicker column, String shown) {
        // indexOf on the displayed values gives the index the column is then set to; a missing
        // entry gives −1 and fails the assert.
        int index = java.util.Arrays.asList(column.getDisplayedValues()).indexOf(shown);
        assertTrue("no " + shown, index >= 0);
        int old = column.getValue();
        column.setValue(index);
        // NumberPicker.setValue does not notify the change listener, so the listener is read by
        // reflection and called with the old and new values.
        NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(column, "mOnValueChangeListener");
        l.onValueChange(column, old, index);
    }

    private static <V> void collect(View v, Class<V> type, List<V> out) {
        // Only a visible view is added, but the recursion goes on into invisible groups.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // The count is the adapter's data size, so headers, footers and empty views are never
        // counted.
        return rows(rv).size();
    }

    /** The row items the list's adapter holds (an answer replaces them with new ones). */
    private static List<?> rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // A list with no adapter yet reads as empty instead of failing.
        return a == null ? List.of() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData();
    }

    /** Scrolls to the end so the load-more footer is bound (the adapter then asks for the next page). */
    private static void loadMore(RecyclerView rv) {
        AppDriver.settle();
        // The last adapter position includes the footer, so scrolling there binds it.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.settle();
    }

    /** The shown row at position (the list is laid out as the screen shows it). */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first and letting 20 ms pass gives the list time to lay the row out; a row
        // still not laid out fails the assert.
        rv.scrollToPosition(position);
        AppDriver.advance(20);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The text of view id in each row as the list's adapter renders it, in list order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        if (a == null) return out;
        for (int i = 0; i < count(rv); i++) {
            // A fresh holder is created and bound for each position, so off-screen rows are read
            // too without depending on layout.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            View v = h.itemView.findViewById(id);
            // Rows that lack the id or where it is not a TextView add nothing, so the result can
            // be shorter than count.
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Without the call permission a phone tap asks for it and places no call; the permission is then granted. */
    private static void askedForCallPermission(View phone) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Pending started activities are drained so that the next intent read here is the one the
        // phone tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Denying CALL_PHONE makes the tap ask for the permission instead of calling.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(phone);
        android.content.Intent ask = shadowOf(app).getNextStartedActivity();
        // A permission request surfaces as an activity started with this action, naming only
        // CALL_PHONE.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // No call intent follows the request, so nothing was dialled without the permission.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    }
}
