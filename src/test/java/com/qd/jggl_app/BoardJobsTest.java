package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        assertEquals("已完成", texts(list, R.id.tv_state).get(0));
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

    // ---- helpers ----

    private static HomeActivity startMain(String user, String pwd) {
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
        android.content.Intent i = AppDriver.nextStarted();
        System.out.println("NEXT " + i + " " + i.getExtras());
        return null;
    }

    private static View pageView(StrawTransportListActivity a, int page) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() > page
                && a.getSupportFragmentManager().getFragments().get(page).getView() != null);
        return a.getSupportFragmentManager().getFragments().get(page).getView();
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
