package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.work.TroubleHideActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1–W12: hidden troubles (and the rules they rest on). */
@RunWith(RobolectricTestRunner.class)
public class TroubleJobsTest {

    /** W1 + W2: the module home lists the first project's troubles with counts. */
    @Test
    public void moduleHomeListsTroublesWithCounts() {
        TroubleHideActivity home = openHome("zhangsan", "123456");
        View todo = page(home, 0);
        RecyclerView list = todo.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> count(list) == 10);
        assertEquals("一号线一标段", ((TextView) todo.findViewById(R.id.tv_filter_position)).getText().toString());
        assertEquals("12", ((TextView) todo.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("5", ((TextView) todo.findViewById(R.id.tv_to_do)).getText().toString());
        assertEquals("4", ((TextView) todo.findViewById(R.id.tv_checking)).getText().toString());
        assertEquals("3", ((TextView) todo.findViewById(R.id.tv_closed)).getText().toString());
        System.out.println(texts(list, R.id.tv_title));
    }

    // ---- helpers ----

    private static void startMain(String user, String pwd) {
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

    private static View page(androidx.fragment.app.FragmentActivity a, int page) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() > page
                && a.getSupportFragmentManager().getFragments().get(page).getView() != null);
        return a.getSupportFragmentManager().getFragments().get(page).getView();
    }

    private static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) a).getData().size();
    }

    /** The text of view id in each row as the list's adapter renders it, in list order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        if (a == null) return out;
        com.chad.library.adapter.base.BaseQuickAdapter q = (com.chad.library.adapter.base.BaseQuickAdapter) a;
        for (int i = 0; i < q.getData().size(); i++) {
            int pos = i + q.getHeaderLayoutCount();
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
            a.bindViewHolder(h, pos);
            View v = h.itemView.findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
