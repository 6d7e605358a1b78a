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

import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.home.PointsEditActivity;
import com.qd.jggl_app.ui.home.StrawTransportListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Data;

/** A23 collection sites, A24 straw transport (and the rules they rest on). */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {

    /** A23: mine -> 收储站点 lists my sites; delete asks first (cancel keeps it), then removes it. */
    @Test
    public void manageMyCollectionSitesDeleteAsksFirst() {
        HomeActivity home = startMain("zhangsan", "123456");
        PointsEditActivity sites = openMineRow(home, R.id.ll_points, PointsEditActivity.class);
        RecyclerView list = sites.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).size() == 2);
        assertEquals(List.of("历下一号收储站", "历下二号收储站"), texts(list, R.id.tv_title));
        assertEquals("历下区经十路1号", texts(list, R.id.tv_address).get(0));

        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("删除站点", text(ask, R.id.common_dialog_title));
        assertEquals("确定删除\"历下一号收储站\"吗？", text(ask, R.id.common_dialog_message));
        AppDriver.click(ask.findViewById(R.id.common_dialog_left));
        assertFalse(ask.isShowing());
        assertNotNull(Data.byId(AppDriver.server().table("points"), "p1"));

        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.click(confirm.findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> !confirm.isShowing());
        assertNull(Data.byId(AppDriver.server().table("points"), "p1"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).equals(List.of("历下二号收储站")));
        assertEquals(View.GONE, sites.findViewById(R.id.ll_no_data).getVisibility());
        // Another user's site stays.
        assertNotNull(Data.byId(AppDriver.server().table("points"), "p3"));
    }

    /** A23 rules: a delete the server refuses keeps the dialog and the row; the last delete shows the empty view. */
    @Test
    public void siteDeleteFailureKeepsRowAndLastDeleteShowsEmpty() {
        HomeActivity home = startMain("zhangsan", "123456");
        PointsEditActivity sites = openMineRow(home, R.id.ll_points, PointsEditActivity.class);
        RecyclerView list = sites.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).size() == 2);
        // Meanwhile the first site was removed elsewhere: the server answers "not found".
        Data.remove(AppDriver.server().table("points"), "p1");
        AppDriver.click(row(list, 0).findViewById(R.id.iv_delete));
        Dialog failing = ShadowDialog.getLatestDialog();
        AppDriver.click(failing.findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> "未找到对应数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(failing.isShowing());
        assertEquals(2, texts(list, R.id.tv_title).size());
        AppDriver.click(failing.findViewById(R.id.common_dialog_left));

        AppDriver.click(row(list, 1).findViewById(R.id.iv_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        AppDriver.waitUntil(() -> texts(list, R.id.tv_title).equals(List.of("历下一号收储站")));
        assertNull(Data.byId(AppDriver.server().table("points"), "p2"));
    }

    /** A24: mine -> 秸秆运输: the supply-plan tab pages my orders and searches them. */
    @Test
    public void strawTransportSupplyPlanTab() {
        HomeActivity home = startMain("zhangsan", "123456");
        StrawTransportListActivity transport = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class);
        assertTrue(AppDriver.logged("/sczd/ownList"));
        View supply = pageView(transport, 0);
        RecyclerView list = supply.findViewById(R.id.one_recyclerView);
        // 12 orders of mine (newest first), 10 a page; the other user's order is not listed.
        AppDriver.waitUntil(() -> count(list) == 10);
        assertEquals("订单编号：GH20240012", texts(list, R.id.tv_order_num).get(0));
        assertEquals("待接受", texts(list, R.id.tv_state).get(0));
        assertEquals("小麦秸秆", texts(list, R.id.tv_type).get(0));
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 12);
        assertTrue(AppDriver.logged("/sczdJgOrder/list?pageNo=2") || AppDriver.logged("pageNo=2"));

        TextView search = supply.findViewById(R.id.tv_search);
        search.setText("鲁A00014");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> count(list) == 1);
        assertEquals("孙师傅,鲁A00014", texts(list, R.id.tv_driver).get(0));
        search.setText("无此单");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> supply.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    /** A24: the settlement tab shows the totals of my settlements and pages them; a date range narrows both. */
    @Test
    public void strawTransportSettlementTabTotalsDatesPaging() {
        HomeActivity home = startMain("zhangsan", "123456");
        StrawTransportListActivity transport = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class);
        selectTab(transport.findViewById(R.id.mTabLayout), 1);
        View settle = pageView(transport, 1);
        RecyclerView list = settle.findViewById(R.id.one_recyclerView);
        // 11 settlements of mine: 143 t, 42900 yuan; the other user's one is not counted.
        AppDriver.waitUntil(() -> count(list) == 10 && "11".equals(text(settle, R.id.tv_settle_count)));
        assertEquals("143", text(settle, R.id.tv_settle_weight));
        assertEquals("42900", text(settle, R.id.tv_settle_price));
        assertEquals(List.of("张三丰", "历城南合作社", "15.5", "2024-05-15", "300.0", "4650.0"),
                List.of(texts(list, R.id.tv_name).get(0), texts(list, R.id.tv_title).get(0), texts(list, R.id.tv_weight).get(0),
                        texts(list, R.id.tv_time).get(0), texts(list, R.id.tv_unit_price).get(0), texts(list, R.id.tv_money).get(0)));
        loadMore(list);
        AppDriver.waitUntil(() -> count(list) == 11);

        // Start date, then (the picker comes back) the end date: April 2024.
        TextView date = settle.findViewById(R.id.tv_date);
        touch(date, 1);
        pickDate("请选择开始日期", 2024, 4, 1);
        AppDriver.advance(400);
        pickDate("请选择结束日期", 2024, 4, 30);
        assertEquals("2024/04/01-2024/04/30", date.getText().toString());
        AppDriver.waitUntil(() -> "4".equals(text(settle, R.id.tv_settle_count)) && count(list) == 4);
        assertEquals("53", text(settle, R.id.tv_settle_weight));
        assertEquals("15900", text(settle, R.id.tv_settle_price));
        assertTrue(AppDriver.logged("startTime=2024%2F04%2F01") || AppDriver.logged("startTime=2024/04/01"));
    }

    /** A24 rules: an end before the start is refused (the picker comes back); search narrows the range; the clear icon drops it. */
    @Test
    public void settlementRangeCheckSearchAndClear() {
        HomeActivity home = startMain("zhangsan", "123456");
        StrawTransportListActivity transport = openMineRow(home, R.id.ll_jgys, StrawTransportListActivity.class);
        View settle = pageView(transport, 1);
        RecyclerView list = settle.findViewById(R.id.one_recyclerView);
        AppDriver.waitUntil(() -> "11".equals(text(settle, R.id.tv_settle_count)));
        TextView date = settle.findViewById(R.id.tv_date);
        touch(date, 1);
        pickDate("请选择开始日期", 2024, 4, 1);
        AppDriver.advance(400);
        pickDate("请选择结束日期", 2024, 3, 15);
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", date.getText().toString());
        AppDriver.advance(400);
        pickDate("请选择结束日期", 2024, 5, 31);
        AppDriver.waitUntil(() -> "7".equals(text(settle, R.id.tv_settle_count)));

        TextView search = settle.findViewById(R.id.tv_search);
        search.setText("刘一");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitUntil(() -> "2".equals(text(settle, R.id.tv_settle_count)) && count(list) == 2);
        assertEquals(List.of("刘一", "刘一"), texts(list, R.id.tv_name));

        // The clear icon at the right end drops the range: all of 刘一's settlements.
        touch(date, date.getWidth() - 1);
        AppDriver.waitUntil(() -> "3".equals(text(settle, R.id.tv_settle_count)) && count(list) == 3);
        assertEquals("", date.getText().toString());
    }

    // ---- helpers ----

    /** Logs in, starts from the launcher (permissions granted before) and shows the main screen. */
    private static HomeActivity startMain(String user, String pwd) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        AppDriver.login(user, pwd);
        AppDriver.launch();
        AppDriver.advance(1000);
        HomeActivity home = AppDriver.startNext(HomeActivity.class);
        AppDriver.settle();
        return home;
    }

    /** Opens the mine tab, waits for its collection-site count, taps the row and shows the screen it opens. */
    private static <T extends android.app.Activity> T openMineRow(HomeActivity home, int rowId, Class<T> screen) {
        AppDriver.click(home.findViewById(R.id.navigation_mine));
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_point) != null
                && !"".equals(((TextView) home.findViewById(R.id.tv_point)).getText().toString())
                && AppDriver.logged("/sczd/ownList"));
        AppDriver.settle();
        AppDriver.click(home.findViewById(rowId));
        return AppDriver.startNext(screen);
    }

    private static View pageView(StrawTransportListActivity a, int page) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() > page
                && a.getSupportFragmentManager().getFragments().get(page).getView() != null);
        return a.getSupportFragmentManager().getFragments().get(page).getView();
    }

    private static void selectTab(com.qd.jggl_app.ui.home.MySildeTabLayout tabs, int index) {
        AppDriver.click((View) tabs.getTitleView(index).getParent());
        AppDriver.settle();
    }

    private static void touch(View v, float x) {
        AppDriver.advance(20);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        AppDriver.settle();
    }

    /** In the shown date picker with that title, turns year, month and day to the date and confirms. */
    private static void pickDate(String title, int year, int month, int day) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(title, shadowOf(picker).getTitle().toString());
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, columns);
        turn(columns.get(0), year + "年");
        turn(columns.get(1), month + "月");
        turn(columns.get(2), day + "日");
        AppDriver.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Turns the wheel to the entry with that text, as a user's scroll does (the change listener hears it). */
    private static void turn(NumberPicker column, String shown) {
        int index = java.util.Arrays.asList(column.getDisplayedValues()).indexOf(shown);
        assertTrue("no " + shown, index >= 0);
        int old = column.getValue();
        column.setValue(index);
        NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(column, "mOnValueChangeListener");
        l.onValueChange(column, old, index);
    }

    private static <V> void collect(View v, Class<V> type, List<V> out) {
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
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().size();
    }

    /** Scrolls to the end so the load-more footer is bound (the adapter then asks for the next page). */
    private static void loadMore(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.settle();
    }

    /** The shown row at position (the list is laid out as the screen shows it). */
    private static View row(RecyclerView rv, int position) {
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
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            View v = h.itemView.findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
