/*
 * Binds the views of a trouble upload screen's layout to fields of a TroubleUploadActivity and
 * routes clicks on six of them to that activity's onViewClicked. The constructor looks up each
 * view by id under a root view and assigns it to a field, and it keeps the clickable ones in its
 * own fields. unbind must be called at most once, after which the activity's view fields and those
 * click listeners are cleared. Every lookup is required, so a layout missing any of these ids
 * fails at binding time rather than later.
 */
package com.qd.jggl_app.ui.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TroubleUploadActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind, which is how a second unbind is
     * detected.
     */
    private TroubleUploadActivity target;

    /**
     * The six view fields hold the views that were given click listeners, so unbind can detach
     * exactly those; they are assigned only in the two-argument constructor.
     */
    private View view7f080116;

    private View view7f080117;

    private View view7f080421;

    private View view7f080420;

    private View view7f0801a0;

    private View view7f0800d3;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the first required lookup throws.
     */
    public TroubleUploadActivity_ViewBinding(TroubleUploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order and the first missing or wrongly typed view throws
     * IllegalStateException naming the field, leaving the earlier fields of target already
     * assigned.
     */
    public TroubleUploadActivity_ViewBinding(final TroubleUploadActivity target, View source) {
        this.target = target;

        // Reused local that holds the raw View for each clickable entry, since it is needed for
        // the field, the stored reference and the listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        // Clickable views are found and cast in two steps because the uncast View is also kept and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.et_select_position, "field 'etSelectPosition' and method 'onViewClicked'");
        target.etSelectPosition = Utils.castView(view, R.id.et_select_position, "field 'etSelectPosition'", AppCompatTextView.class);
        view7f080116 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across its instances, so
        // after a click on any of these views further clicks are ignored until a reset posted to
        // the view runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked and pass the clicked view, so the
                // activity has to tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_select_project, "field 'etSelectProject' and method 'onViewClicked'");
        target.etSelectProject = Utils.castView(view, R.id.et_select_project, "field 'etSelectProject'", AppCompatTextView.class);
        view7f080117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one call and are not kept in this
        // class.
        target.etInputDesc = Utils.findRequiredViewAsType(source, R.id.et_input_desc, "field 'etInputDesc'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
        target.llSelectTrouble = Utils.findRequiredViewAsType(source, R.id.ll_select_trouble, "field 'llSelectTrouble'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_trouble, "field 'tvSelectTrouble' and method 'onViewClicked'");
        target.tvSelectTrouble = Utils.castView(view, R.id.tv_select_trouble, "field 'tvSelectTrouble'", AppCompatTextView.class);
        view7f080421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Dividers are bound as plain View, so no type check is made for them.
        target.selectTroubleDivider = Utils.findRequiredView(source, R.id.select_trouble_divider, "field 'selectTroubleDivider'");
        target.llSelectDanger = Utils.findRequiredViewAsType(source, R.id.ll_select_danger, "field 'llSelectDanger'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_danger, "field 'tvSelectDanger' and method 'onViewClicked'");
        target.tvSelectDanger = Utils.castView(view, R.id.tv_select_danger, "field 'tvSelectDanger'", AppCompatTextView.class);
        view7f080420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectDangerDivider = Utils.findRequiredView(source, R.id.select_danger_divider, "field 'selectDangerDivider'");
        target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatTextView.class);
        // Of the rows layout1 to layout5 only layout1 gets a click listener; layout2 to layout5
        // are bound as fields only.
        view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
        target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        view7f0801a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTroubleTime = Utils.findRequiredViewAsType(source, R.id.tv_trouble_time, "field 'tvTroubleTime'", AppCompatTextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.tvTroubleCode = Utils.findRequiredViewAsType(source, R.id.tv_trouble_code, "field 'tvTroubleCode'", AppCompatTextView.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
        target.tvTroubleType = Utils.findRequiredViewAsType(source, R.id.tv_trouble_type, "field 'tvTroubleType'", AppCompatTextView.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
        target.tvTroubleContent = Utils.findRequiredViewAsType(source, R.id.tv_trouble_content, "field 'tvTroubleContent'", AppCompatTextView.class);
        target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
        // Likewise danger1 is the only one of danger1 to danger4 that gets a click listener.
        view = Utils.findRequiredView(source, R.id.danger1, "field 'danger1' and method 'onViewClicked'");
        target.danger1 = Utils.castView(view, R.id.danger1, "field 'danger1'", RelativeLayout.class);
        view7f0800d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDangerTime = Utils.findRequiredViewAsType(source, R.id.tv_danger_time, "field 'tvDangerTime'", AppCompatTextView.class);
        target.tvDangerLevel = Utils.findRequiredViewAsType(source, R.id.tv_danger_level, "field 'tvDangerLevel'", AppCompatTextView.class);
        target.danger2 = Utils.findRequiredViewAsType(source, R.id.danger2, "field 'danger2'", RelativeLayout.class);
        // tvDangerName is looked up under tv_danger_code and tvDangerDesc under tv_danger_type, so
        // renaming either id in the layout has to be matched here and not by field name.
        target.tvDangerName = Utils.findRequiredViewAsType(source, R.id.tv_danger_code, "field 'tvDangerName'", AppCompatTextView.class);
        target.danger3 = Utils.findRequiredViewAsType(source, R.id.danger3, "field 'danger3'", RelativeLayout.class);
        target.tvDangerDesc = Utils.findRequiredViewAsType(source, R.id.tv_danger_type, "field 'tvDangerDesc'", AppCompatTextView.class);
        target.danger4 = Utils.findRequiredViewAsType(source, R.id.danger4, "field 'danger4'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared so the rest of the method
        // can still reach the activity.
        TroubleUploadActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field stops the activity from holding on to views after unbinding;
        // code that touches these fields afterwards will see null.
        target.toolbar = null;
        target.etSelectPosition = null;
        target.etSelectProject = null;
        target.etInputDesc = null;
        target.recyclerView = null;
        target.btnCommit = null;
        target.llSelectTrouble = null;
        target.tvSelectTrouble = null;
        target.selectTroubleDivider = null;
        target.llSelectDanger = null;
        target.tvSelectDanger = null;
        target.selectDangerDivider = null;
        target.tvTroubleLevel = null;
        target.layout1 = null;
        target.tvTroubleTime = null;
        target.layout2 = null;
        target.tvTroubleCode = null;
        target.layout3 = null;
        target.tvTroubleType = null;
        target.layout4 = null;
        target.tvTroubleContent = null;
        target.layout5 = null;
        target.danger1 = null;
        target.tvDangerTime = null;
        target.tvDangerLevel = null;
        target.danger2 = null;
        target.tvDangerName = null;
        target.danger3 = null;
        target.tvDangerDesc = null;
        target.danger4 = null;

        // Each listener captures target, so removing it breaks the link from the view back to the
        // activity; the view reference is then dropped as well.
        view7f080116.setOnClickListener(null);
        view7f080116 = null;
        view7f080117.setOnClickListener(null);
        view7f080117 = null;
        view7f080421.setOnClickListener(null);
        view7f080421 = null;
        view7f080420.setOnClickListener(null);
        view7f080420 = null;
        view7f0801a0.setOnClickListener(null);
        view7f0801a0 = null;
        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
    }
}
