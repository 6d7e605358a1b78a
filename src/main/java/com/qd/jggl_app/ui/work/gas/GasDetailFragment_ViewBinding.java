/*
 * Connects the three text-view fields of GasDetailFragment to views in the fragment layout, and
 * disconnects them again. ButterKnife.bind(this, view) in the fragment creates this object and
 * returns it as the Unbinder that the fragment stores for onDestroyView.
 */
package com.qd.jggl_app.ui.work.gas;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class GasDetailFragment_ViewBinding implements Unbinder {
    private GasDetailFragment target;

    @UiThread
    public GasDetailFragment_ViewBinding(GasDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout and the field types must agree.
        target.tvWarningType = Utils.findRequiredViewAsType(source, R.id.tv_warning_type, "field 'tvWarningType'", AppCompatTextView.class);
        target.tvWarningDegree = Utils.findRequiredViewAsType(source, R.id.tv_warning_degree, "field 'tvWarningDegree'", AppCompatTextView.class);
        target.tvSuggestedDisposalPlan = Utils.findRequiredViewAsType(source, R.id.tv_suggested_disposal_plan, "field 'tvSuggestedDisposalPlan'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GasDetailFragment target = this.target;
        // Nulling target before clearing makes a second unbind fail at once instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWarningType = null;
        target.tvWarningDegree = null;
        target.tvSuggestedDisposalPlan = null;
    }
}
