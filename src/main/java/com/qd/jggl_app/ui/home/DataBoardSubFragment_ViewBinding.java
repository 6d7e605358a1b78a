/*
 * Connects DataBoardSubFragment's annotated fields and click handler to a layout. The constructor
 * looks up each required view by id and stores it into the fragment, then attaches a debounced
 * click listener to four views that all call onViewClicked. unbind reverses this exactly once,
 * nulling the fragment's view fields and detaching the listeners.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.youth.banner.Banner;

public class DataBoardSubFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private DataBoardSubFragment target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view and release it.
     */
    private View view2131231167;
    private View view2131231706;
    private View view2131231775;
    private View view2131231772;

    public DataBoardSubFragment_ViewBinding(final DataBoardSubFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a successful bind never leaves these fields null.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_total_jg = Utils.findRequiredViewAsType(source, R.id.tv_total_jg, "field 'tv_total_jg'", TextView.class);
        target.tv_total_points = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tv_total_points'", TextView.class);
        target.tv_total_dz = Utils.findRequiredViewAsType(source, R.id.tv_total_dz, "field 'tv_total_dz'", TextView.class);
        target.tv_total_lt = Utils.findRequiredViewAsType(source, R.id.tv_total_lt, "field 'tv_total_lt'", TextView.class);
        target.tv_total_cz = Utils.findRequiredViewAsType(source, R.id.tv_total_cz, "field 'tv_total_cz'", TextView.class);
        target.tv_total_sb = Utils.findRequiredViewAsType(source, R.id.tv_total_sb, "field 'tv_total_sb'", TextView.class);
        target.tv_village_user_count = Utils.findRequiredViewAsType(source, R.id.tv_village_user_count, "field 'tv_village_user_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_see_detail, "method 'onViewClicked'");
        view2131231775 = view;
        // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cgly, "method 'onViewClicked'");
        view2131231167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jz, "method 'onViewClicked'");
        view2131231706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sbsc, "method 'onViewClicked'");
        view2131231772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DataBoardSubFragment target = this.target;
        // Throws on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tv_total_jg = null;
        target.tv_total_points = null;
        target.tv_total_dz = null;
        target.tv_total_lt = null;
        target.tv_total_cz = null;
        target.tv_total_sb = null;
        target.tv_village_user_count = null;

        // Removing the listeners drops their reference to the target, so these views no longer
        // keep the fragment reachable.
        view2131231775.setOnClickListener(null);
        view2131231775 = null;
        view2131231167.setOnClickListener(null);
        view2131231167 = null;
        view2131231706.setOnClickListener(null);
        view2131231706 = null;
        view2131231772.setOnClickListener(null);
        view2131231772 = null;
    }
}
