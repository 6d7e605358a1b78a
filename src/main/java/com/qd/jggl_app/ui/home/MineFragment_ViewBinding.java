/*
 * Binds MineFragment's views and click handling to a root view, and later releases them. The
 * constructor looks up each required view by id and stores it in a field of the fragment. Thirteen
 * clickable views also get a debouncing listener, and each of these is kept in a private field.
 * Every listener forwards to the single target.onViewClicked, which must tell views apart by id.
 * unbind undoes all of this exactly once: it clears the fragment's fields, removes every listener
 * and drops the private references.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone, and unbind uses that as its guard.
     */
    private MineFragment target;

    /**
     * Each of these thirteen View fields holds one clickable view from the constructor, only so
     * that unbind can remove its listener; they are filled and cleared in the same order.
     */
    private View view7f080191;

    private View view7f0801cd;

    private View view7f0801c6;

    private View view7f0801c3;

    private View view7f080211;

    private View view7f0801c1;

    private View view7f0801cb;

    private View view7f0801c0;

    private View view7f0801db;

    private View view7f0801d2;

    private View view7f08039b;

    private View view7f0801d3;

    private View view7f0801ca;

    /**
     * Every lookup is required: a missing id or a view of the wrong type fails here at bind time,
     * and the description string names the field or method in the error message.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Display-only fields are found and cast in one step and get no listener, so nothing about
        // them needs keeping for unbind.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", AppCompatTextView.class);
        target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", AppCompatTextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", AppCompatTextView.class);
        target.tv_devices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'tv_devices'", AppCompatTextView.class);
        target.tv_jg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tv_jg'", AppCompatTextView.class);
        // Reused as a temporary for each clickable view, which must be both cast into a field and
        // given a listener.
        View view;
        // Found first as a plain View so the same object can be cast into the fragment field and
        // then stored for unbind; the description names both bindings so a failure says which one
        // broke.
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'onViewClicked'");
        target.iv_qrcode = Utils.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        view7f080191 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, and doClick
        // forwards the view itself so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_points, "field 'll_points' and method 'onViewClicked'");
        target.ll_points = Utils.castView(view, R.id.ll_points, "field 'll_points'", LinearLayout.class);
        view7f0801cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jgys, "field 'll_jgys' and method 'onViewClicked'");
        target.ll_jgys = Utils.castView(view, R.id.ll_jgys, "field 'll_jgys'", LinearLayout.class);
        view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_jg and mRecyclerView only fill fields and take no clicks, so no private reference is
        // kept for them.
        target.ll_jg = Utils.findRequiredViewAsType(source, R.id.ll_jg, "field 'll_jg'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
        target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        view7f0801c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only get a click handler and no fragment field, so the private
        // reference is the only thing that lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        view7f080211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_score, "method 'onViewClicked'");
        view7f0801cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_devices, "method 'onViewClicked'");
        view7f0801c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_set, "method 'onViewClicked'");
        view7f0801db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
        view7f0801d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_type, "method 'onViewClicked'");
        view7f08039b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        view7f0801d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_car, "method 'onViewClicked'");
        view7f0801ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called once, after the fragment's view is no longer used.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws before any state is changed, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked as cleared before the fields are touched, so any later call hits the guard above.
        this.target = null;

        // Nulling the fragment fields stops the fragment from holding views after they are gone;
        // code reading them afterwards sees null.
        target.ivHead = null;
        target.userName = null;
        target.tv_user_type = null;
        target.tv_point = null;
        target.tv_devices = null;
        target.tv_jg = null;
        target.iv_qrcode = null;
        target.ll_points = null;
        target.ll_jgys = null;
        target.ll_jg = null;
        target.mRecyclerView = null;
        target.llHead = null;

        // Each anonymous listener captures the target, so each is detached before its reference is
        // dropped; after that a click no longer reaches the fragment.
        view7f080191.setOnClickListener(null);
        view7f080191 = null;
        view7f0801cd.setOnClickListener(null);
        view7f0801cd = null;
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f080211.setOnClickListener(null);
        view7f080211 = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f0801cb.setOnClickListener(null);
        view7f0801cb = null;
        view7f0801c0.setOnClickListener(null);
        view7f0801c0 = null;
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
        view7f0801d2.setOnClickListener(null);
        view7f0801d2 = null;
        view7f08039b.setOnClickListener(null);
        view7f08039b = null;
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
    }
}
