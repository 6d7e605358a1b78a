/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes iv_scan
 * clicks to onViewClicked; unbind undoes both so the fragment no longer holds those views.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View ivScanView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view is of another type, and the message
        // names the field it was meant for.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mrecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mrecyclerView'", RecyclerView.class);
        target.noDataLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLinearLayout'", LinearLayout.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        ivScanView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not
        // start two scans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // unbind works only once: target is cleared here, so a second call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;

        target.swipeRefreshLayout = null;
        target.mrecyclerView = null;
        target.noDataLinearLayout = null;
        target.rl_search = null;

        // The listener is removed so the scan view stops referencing the fragment after unbinding.
        ivScanView.setOnClickListener(null);
        ivScanView = null;

    }
}
